/*
 * Connects ActivityDialogEating to its layout: the constructor looks up each required view by id,
 * stores it in the activity's field and sets click listeners that call the activity's handler
 * methods, while unbind undoes all of this. Views that only have a handler, such as the cancel
 * button, are kept in a private field so their listener can be cleared later. It needs the layout
 * already set, and unbind may run only once.
 */
package com.prisaro.eating.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisaro.eating.R;

public class ActivityDialogEating_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds null and throws.
   */
  private ActivityDialogEating target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View btnEatingStartView;

  private View btnEatingSaveView;

  private View btnEatingEndView;

  private View btnEatingCancelView;

  @UiThread
  public ActivityDialogEating_ViewBinding(ActivityDialogEating target) {
    // Searches the activity's whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDialogEating_ViewBinding(final ActivityDialogEating target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.edtEatingNotice = Utils.findRequiredViewAsType(source, R.id.edtEatingNotice, "field 'edtEatingNotice'", EditText.class);
    target.edtEatingAmount = Utils.findRequiredViewAsType(source, R.id.edtEatingAmount, "field 'edtEatingAmount'", EditText.class);
    target.btnEatingDelete = Utils.findRequiredViewAsType(source, R.id.btnEatingDelete, "field 'btnEatingDelete'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btnEatingStart, "field 'btnEatingStart' and method 'btnEatingStartClick'");
    target.btnEatingStart = Utils.castView(view, R.id.btnEatingStart, "field 'btnEatingStart'", Button.class);
    btnEatingStartView = view;
    // The debouncing listener ignores further clicks until the previous one's reset has been
    // handled on the main thread, so two taps in quick succession can reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEatingStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEatingSave, "field 'btnEatingSave' and method 'eatingDialogSave'");
    target.btnEatingSave = Utils.castView(view, R.id.btnEatingSave, "field 'btnEatingSave'", Button.class);
    btnEatingSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eatingDialogSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEatingEnd, "field 'btnEatingEnd' and method 'btnEatingEndClick'");
    target.btnEatingEnd = Utils.castView(view, R.id.btnEatingEnd, "field 'btnEatingEnd'", Button.class);
    btnEatingEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEatingEndClick();
      }
    });
    target.rdoBottle = Utils.findRequiredViewAsType(source, R.id.rdoBottle, "field 'rdoBottle'", RadioButton.class);
    target.rdoTitLeft = Utils.findRequiredViewAsType(source, R.id.rdoTitLeft, "field 'rdoTitLeft'", RadioButton.class);
    target.rdoTitRight = Utils.findRequiredViewAsType(source, R.id.rdoTitRight, "field 'rdoTitRight'", RadioButton.class);
    target.rdoPumpLeft = Utils.findRequiredViewAsType(source, R.id.rdoPumpLeft, "field 'rdoPumpLeft'", RadioButton.class);
    target.rdoPumpRight = Utils.findRequiredViewAsType(source, R.id.rdoPumpRight, "field 'rdoPumpRight'", RadioButton.class);
    // The delete button gets no handler here; the activity sets its listener itself in onCreate.
    view = Utils.findRequiredView(source, R.id.btnEatingCancel, "method 'eatingDialogCancel'");
    btnEatingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eatingDialogCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDialogEating target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds these views.
    target.edtEatingNotice = null;
    target.edtEatingAmount = null;
    target.btnEatingDelete = null;
    target.btnEatingStart = null;
    target.btnEatingSave = null;
    target.btnEatingEnd = null;
    target.rdoBottle = null;
    target.rdoTitLeft = null;
    target.rdoTitRight = null;
    target.rdoPumpLeft = null;
    target.rdoPumpRight = null;

    // Each listener captures the activity, so removing it stops the views from reaching the
    // activity.
    btnEatingStartView.setOnClickListener(null);
    btnEatingStartView = null;
    btnEatingSaveView.setOnClickListener(null);
    btnEatingSaveView = null;
    btnEatingEndView.setOnClickListener(null);
    btnEatingEndView = null;
    btnEatingCancelView.setOnClickListener(null);
    btnEatingCancelView = null;
  }
}
