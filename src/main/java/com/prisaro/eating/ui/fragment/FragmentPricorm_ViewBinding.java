/*
 * Connects FragmentPricorm to its layout: the constructor finds the list and the spinner, and it
 * routes clicks on the notice button to pricormNotice through a debouncing listener. unbind throws
 * if it is called a second time; on the first call it nulls both fields and detaches the button's
 * listener.
 */
package com.prisaro.eating.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisaro.eating.R;

public class FragmentPricorm_ViewBinding implements Unbinder {
  private FragmentPricorm target;

  private View btnPricormNoticeView;

  @UiThread
  public FragmentPricorm_ViewBinding(final FragmentPricorm target, View source) {
    this.target = target;

    View view;
    target.lvPricorm = Utils.findRequiredViewAsType(source, R.id.lvPricorm, "field 'lvPricorm'", ListView.class);
    target.sprPricormAge = Utils.findRequiredViewAsType(source, R.id.sprPricormAge, "field 'sprPricormAge'", Spinner.class);
    // The button is kept only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnPricormNotice, "method 'pricormNotice'");
    btnPricormNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pricormNotice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPricorm target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPricorm = null;
    target.sprPricormAge = null;

    btnPricormNoticeView.setOnClickListener(null);
    btnPricormNoticeView = null;
  }
}
