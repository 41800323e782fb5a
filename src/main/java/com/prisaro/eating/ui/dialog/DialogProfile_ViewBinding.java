/*
 * Fills four view fields of DialogProfile: the name field, the birth button, the delete button and
 * the circular photo. It wires two click handlers: the birth button calls showProfileBirthDialog
 * with the clicked view, and the photo calls openImageIntent. The delete button is only assigned
 * to its field and gets no listener here. unbind nulls the fields, detaches both listeners, and
 * throws if it is called a second time.
 */
package com.prisaro.eating.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisaro.eating.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DialogProfile_ViewBinding implements Unbinder {
  private DialogProfile target;

  /**
   * This and profilePhotoView are held only so unbind can clear their listeners.
   */
  private View profileBirthView;

  private View profilePhotoView;

  @UiThread
  public DialogProfile_ViewBinding(final DialogProfile target, View source) {
    this.target = target;

    View view;
    target.edtProfileName = Utils.findRequiredViewAsType(source, R.id.edtProfileName, "field 'edtProfileName'", EditText.class);
    // A single lookup serves both the field and the click handler, so both refer to the same
    // button.
    view = Utils.findRequiredView(source, R.id.btnProfileBirth, "field 'btnProfileBirth' and method 'showProfileBirthDialog'");
    target.btnProfileBirth = Utils.castView(view, R.id.btnProfileBirth, "field 'btnProfileBirth'", Button.class);
    profileBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which is the btnProfileBirth button itself.
        target.showProfileBirthDialog(p0);
      }
    });
    target.btnProfileDelete = Utils.findRequiredViewAsType(source, R.id.btnProfileDelete, "field 'btnProfileDelete'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.imgProfilePhoto, "field 'imgProfilePhoto' and method 'openImageIntent'");
    // castView throws IllegalStateException with the quoted description if the view is not a
    // CircleImageView.
    target.imgProfilePhoto = Utils.castView(view, R.id.imgProfilePhoto, "field 'imgProfilePhoto'", CircleImageView.class);
    profilePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImageIntent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second unbind throws.
    DialogProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtProfileName = null;
    target.btnProfileBirth = null;
    target.btnProfileDelete = null;
    target.imgProfilePhoto = null;

    profileBirthView.setOnClickListener(null);
    profileBirthView = null;
    profilePhotoView.setOnClickListener(null);
    profilePhotoView = null;
  }
}
