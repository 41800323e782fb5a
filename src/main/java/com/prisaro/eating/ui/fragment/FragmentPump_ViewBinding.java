/*
 * Connects FragmentPump to its inflated layout: the constructor looks up six views by id, stores
 * them in the fragment's fields, and attaches click listeners that call the fragment's four button
 * methods. unbind reverses this by clearing the fields and listeners, and may run once per
 * binding.
 */
package com.prisaro.eating.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisaro.eating.R;

public class FragmentPump_ViewBinding implements Unbinder {
  private FragmentPump target;

  /**
   * Held only so unbind can detach the click listeners from these buttons.
   */
  private View viewStartPumpLeft;
  private View viewStartPumpRight;
  private View viewEatingStop;
  private View viewShowLegend;

  @UiThread
  public FragmentPump_ViewBinding(final FragmentPump target, View source) {
    this.target = target;

    // A required lookup, so a layout lacking this id, or holding a view of another type there,
    // makes the constructor throw with the field name in the message.
    target.lvEatings = Utils.findRequiredViewAsType(source, R.id.lvEatings, "field 'lvEatings'", ListView.class);
    target.frtEatingInProgress = Utils.findRequiredViewAsType(source, R.id.frtEatingInProgress, "field 'frtEatingInProgress'", FrameLayout.class);
    target.chrEatingProgress = Utils.findRequiredViewAsType(source, R.id.chrEatingProgress, "field 'chrEatingProgress'", Chronometer.class);
    target.sprEatingTypeFilter = Utils.findRequiredViewAsType(source, R.id.sprEatingTypeFilter, "field 'sprEatingTypeFilter'", Spinner.class);
    target.sprDateFilter = Utils.findRequiredViewAsType(source, R.id.sprDateFilter, "field 'sprDateFilter'", Spinner.class);
    target.txtTotalPumps = Utils.findRequiredViewAsType(source, R.id.txtTotalPumps, "field 'txtTotalPumps'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnStartPumpLeft, "method 'startEatingPumpLeft'");
    viewStartPumpLeft = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the main thread
    // has processed the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEatingPumpLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartPumpRight, "method 'startEatingPumpRight'");
    viewStartPumpRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEatingPumpRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEatingStop, "method 'endEating'");
    viewEatingStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endEating();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowLegend, "method 'showLegendDialog'");
    viewShowLegend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLegendDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPump target = this.target;
    // Clearing the target first makes a second call throw here instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a destroyed layout.
    target.lvEatings = null;
    target.frtEatingInProgress = null;
    target.chrEatingProgress = null;
    target.sprEatingTypeFilter = null;
    target.sprDateFilter = null;
    target.txtTotalPumps = null;

    // Removing the listeners drops the buttons' references back to the fragment.
    viewStartPumpLeft.setOnClickListener(null);
    viewStartPumpLeft = null;
    viewStartPumpRight.setOnClickListener(null);
    viewStartPumpRight = null;
    viewEatingStop.setOnClickListener(null);
    viewEatingStop = null;
    viewShowLegend.setOnClickListener(null);
    viewShowLegend = null;
  }
}
