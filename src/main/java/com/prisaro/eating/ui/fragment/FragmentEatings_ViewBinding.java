/*
 * Connects FragmentEatings to its inflated layout through ButterKnife. The constructor looks up
 * each required view by ID, stores it in the fragment's fields and attaches click listeners that
 * call the fragment's handler methods. unbind reverses this once: it nulls the fragment's view
 * fields and detaches and drops every clickable view it kept. Calling unbind a second time throws,
 * so the fragment must call it exactly once per binding.
 */
package com.prisaro.eating.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisaro.eating.R;

/**
 * Holds the fragment until unbind; a null target means the bindings are already cleared.
 */
public class FragmentEatings_ViewBinding implements Unbinder {
  private FragmentEatings target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners; the start buttons and
   * the legend button have no field in the fragment.
   */
  private View btnEatingHintCloseView;
  private View btnEatingStopView;
  private View tglPauseResumeView;
  private View btnStartBottleView;
  private View btnStartTitLeftView;
  private View btnStartTitRightView;
  private View btnShowLegendView;

  /**
   * Must run on the UI thread; each required lookup throws if the ID is missing or the view has
   * the wrong type, and the quoted description names the field or method in that error.
   */
  @UiThread
  public FragmentEatings_ViewBinding(final FragmentEatings target, View source) {
    this.target = target;

    View view;
    target.lvEatings = Utils.findRequiredViewAsType(source, R.id.lvEatings, "field 'lvEatings'", ListView.class);
    target.txtEatingHint = Utils.findRequiredViewAsType(source, R.id.txtEatingHint, "field 'txtEatingHint'", TextView.class);
    // One view serves both as a bound field and as a click target, so it is found once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.btnEatingHintClose, "field 'btnEatingHintClose' and method 'btnEatingHintCloseClick'");
    target.btnEatingHintClose = Utils.castView(view, R.id.btnEatingHintClose, "field 'btnEatingHintClose'", Button.class);
    btnEatingHintCloseView = view;
    // Each click goes through ButterKnife's debouncing listener, so rapid repeated taps do not
    // call the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEatingHintCloseClick();
      }
    });
    target.frtEatingInProgress = Utils.findRequiredViewAsType(source, R.id.frtEatingInProgress, "field 'frtEatingInProgress'", FrameLayout.class);
    target.chrEatingProgress = Utils.findRequiredViewAsType(source, R.id.chrEatingProgress, "field 'chrEatingProgress'", Chronometer.class);
    target.chrTillLastEating = Utils.findRequiredViewAsType(source, R.id.chrTillLastEating, "field 'chrTillLastEating'", Chronometer.class);
    target.sprEatingTypeFilter = Utils.findRequiredViewAsType(source, R.id.sprEatingTypeFilter, "field 'sprEatingTypeFilter'", Spinner.class);
    target.sprDateFilter = Utils.findRequiredViewAsType(source, R.id.sprDateFilter, "field 'sprDateFilter'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnEatingStop, "field 'stopEatingButton' and method 'endEating'");
    target.stopEatingButton = Utils.castView(view, R.id.btnEatingStop, "field 'stopEatingButton'", Button.class);
    btnEatingStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endEating();
      }
    });
    target.pauseEatingNotice = Utils.findRequiredViewAsType(source, R.id.txtPauseNotice, "field 'pauseEatingNotice'", TextView.class);
    // Clicks on the toggle go to togglePauseResumeEating; the toggle's checked state is then set
    // by the fragment's pause and resume callbacks.
    view = Utils.findRequiredView(source, R.id.tglPauseResume, "field 'pauseResumeToggleButton' and method 'togglePauseResumeEating'");
    target.pauseResumeToggleButton = Utils.castView(view, R.id.tglPauseResume, "field 'pauseResumeToggleButton'", ToggleButton.class);
    tglPauseResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePauseResumeEating();
      }
    });
    // This button is not stored in any fragment field; it exists here only as a click target.
    view = Utils.findRequiredView(source, R.id.btnStartBottle, "method 'startEatingBottle'");
    btnStartBottleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEatingBottle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartTitLeft, "method 'startEatingTitLeft'");
    btnStartTitLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEatingTitLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartTitRight, "method 'startEatingTitRight'");
    btnStartTitRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEatingTitRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowLegend, "method 'showLegendDialog'");
    btnShowLegendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLegendDialog();
      }
    });
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentEatings target = this.target;
    // A second call throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call fails at the
    // check above.
    this.target = null;

    target.lvEatings = null;
    target.txtEatingHint = null;
    target.btnEatingHintClose = null;
    target.frtEatingInProgress = null;
    target.chrEatingProgress = null;
    target.chrTillLastEating = null;
    target.sprEatingTypeFilter = null;
    target.sprDateFilter = null;
    target.stopEatingButton = null;
    target.pauseEatingNotice = null;
    target.pauseResumeToggleButton = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through their click listeners.
    btnEatingHintCloseView.setOnClickListener(null);
    btnEatingHintCloseView = null;
    btnEatingStopView.setOnClickListener(null);
    btnEatingStopView = null;
    tglPauseResumeView.setOnClickListener(null);
    tglPauseResumeView = null;
    btnStartBottleView.setOnClickListener(null);
    btnStartBottleView = null;
    btnStartTitLeftView.setOnClickListener(null);
    btnStartTitLeftView = null;
    btnStartTitRightView.setOnClickListener(null);
    btnStartTitRightView = null;
    btnShowLegendView.setOnClickListener(null);
    btnShowLegendView = null;
  }
}
