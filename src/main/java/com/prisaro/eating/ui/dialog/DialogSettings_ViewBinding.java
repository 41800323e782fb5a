/*
 * Binds the SwitchCompat with id inverse into DialogSettings.inverseSwitch and clears it again in
 * unbind. There are no listeners, so unbind only nulls that field. A second unbind call throws
 * because target is already null.
 */
package com.prisaro.eating.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaro.eating.R;

public class DialogSettings_ViewBinding implements Unbinder {
  private DialogSettings target;

  @UiThread
  public DialogSettings_ViewBinding(DialogSettings target, View source) {
    this.target = target;

    // Throws IllegalStateException if R.id.inverse is missing from the source or is not a
    // SwitchCompat.
    target.inverseSwitch = Utils.findRequiredViewAsType(source, R.id.inverse, "field 'inverseSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSettings target = this.target;
    // A null target means unbind already ran, so the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inverseSwitch = null;
  }
}
