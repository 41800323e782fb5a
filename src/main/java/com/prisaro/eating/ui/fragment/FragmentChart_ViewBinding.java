/*
 * Connects FragmentChart's annotated view fields to the inflated layout and disconnects them
 * again. The constructor runs when ButterKnife.bind is called from onCreateView; it looks up each
 * id in the given view and stores the cast result in the fragment. unbind, called from
 * onDestroyView, drops those references. Each instance serves one bind and one unbind.
 */
package com.prisaro.eating.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaro.eating.R;
import com.hookedonplay.decoviewlib.DecoView;

public class FragmentChart_ViewBinding implements Unbinder {
  private FragmentChart target;

  /**
   * Every lookup is required: a missing id or a view of another type makes findRequiredViewAsType
   * throw, and the quoted field name appears in that error message.
   */
  @UiThread
  public FragmentChart_ViewBinding(FragmentChart target, View source) {
    this.target = target;

    target.decoAmount = Utils.findRequiredViewAsType(source, R.id.decoAmount, "field 'decoAmount'", DecoView.class);
    target.decoTime = Utils.findRequiredViewAsType(source, R.id.decoTime, "field 'decoTime'", DecoView.class);
    target.sprTotalDateFilter = Utils.findRequiredViewAsType(source, R.id.sprTotalDateFilter, "field 'sprTotalDateFilter'", Spinner.class);
    target.txtTotalCount = Utils.findRequiredViewAsType(source, R.id.txtTotalCount, "field 'txtTotalCount'", TextView.class);
    target.txtTotalTime = Utils.findRequiredViewAsType(source, R.id.txtTotalTime, "field 'txtTotalTime'", TextView.class);
    target.txtTotalTimeTits = Utils.findRequiredViewAsType(source, R.id.txtTotalTimeTits, "field 'txtTotalTimeTits'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.txtTotalAmountTits = Utils.findRequiredViewAsType(source, R.id.txtTotalAmountTits, "field 'txtTotalAmountTits'", TextView.class);
    target.txtTotalAmountPumps = Utils.findRequiredViewAsType(source, R.id.txtTotalAmountPumps, "field 'txtTotalAmountPumps'", TextView.class);
    target.txtTotalAmountPumpLeft = Utils.findRequiredViewAsType(source, R.id.txtTotalAmountPumpLeft, "field 'txtTotalAmountPumpLeft'", TextView.class);
    target.txtTotalAmountPumpRight = Utils.findRequiredViewAsType(source, R.id.txtTotalAmountPumpRight, "field 'txtTotalAmountPumpRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChart target = this.target;
    // The target reference doubles as a once-only flag: a second unbind throws, and clearing it
    // first leaves this instance holding no reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in FragmentChart, such as a late loadTotal, throws
    // NullPointerException.
    target.decoAmount = null;
    target.decoTime = null;
    target.sprTotalDateFilter = null;
    target.txtTotalCount = null;
    target.txtTotalTime = null;
    target.txtTotalTimeTits = null;
    target.txtTotalAmount = null;
    target.txtTotalAmountTits = null;
    target.txtTotalAmountPumps = null;
    target.txtTotalAmountPumpLeft = null;
    target.txtTotalAmountPumpRight = null;
  }
}
