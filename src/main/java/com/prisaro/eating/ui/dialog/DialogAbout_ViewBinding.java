/*
 * Attaches a debounced listener to the About dialog's close button that calls btnCloseAboutClick,
 * and detaches it again in unbind. No fields of the dialog are set here. Because unbind nulls
 * target before anything else, a second call throws IllegalStateException.
 */
package com.prisaro.eating.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisaro.eating.R;

public class DialogAbout_ViewBinding implements Unbinder {
  private DialogAbout target;

  /**
   * Kept only so unbind can remove the close button's listener.
   */
  private View closeAboutView;

  @UiThread
  public DialogAbout_ViewBinding(final DialogAbout target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no btnCloseAbout.
    view = Utils.findRequiredView(source, R.id.btnCloseAbout, "method 'btnCloseAboutClick'");
    closeAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseAboutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail fast.
    target = null;

    closeAboutView.setOnClickListener(null);
    closeAboutView = null;
  }
}
