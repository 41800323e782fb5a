/*
 * Connects ActivityMain to its layout: the constructor finds each required view by id under the
 * source view, stores six of them in the activity's fields, and attaches debounced click listeners
 * to eight views that call the matching activity methods. Each clicked view is also kept in a
 * field here so that unbind can detach its listener later. unbind clears the activity fields and
 * listeners, and it can run only once per binding because the target reference serves as the
 * marker that bindings are still live.
 */
package com.prisaro.eating.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisaro.eating.R;

public class ActivityMain_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private ActivityMain target;

  /**
   * This and the other View fields are held only so unbind can remove their click listeners.
   */
  private View aboutArticlesView;

  private View noAdsActionView;

  private View addProfileActionView;

  private View addChildProfileButtonView;

  private View settingsView;

  private View aboutAppView;

  private View reviewActionView;

  private View otherAppsActionView;

  @UiThread
  public ActivityMain_ViewBinding(ActivityMain target) {
    // Searches the window's decor view, so the activity's content must already be inflated;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMain_ViewBinding(final ActivityMain target, View source) {
    this.target = target;

    // Reused as the temporary holder for each view that gets a click listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type.
    target.lvProfileSelect = Utils.findRequiredViewAsType(source, R.id.lvProfileSelect, "field 'lvProfileSelect'", ListView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.txtAboutArticles, "field 'menuItemAboutArticles' and method 'aboutArticlesAction'");
    target.menuItemAboutArticles = Utils.castView(view, R.id.txtAboutArticles, "field 'menuItemAboutArticles'", TextView.class);
    aboutArticlesView = view;
    // The debounced listener ignores a click that arrives right after another, so a double tap
    // runs the action once; the anonymous class captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutArticlesAction();
      }
    });
    target.frmAddChildProfile = Utils.findRequiredViewAsType(source, R.id.frmAddChildProfile, "field 'frmAddChildProfile'", FrameLayout.class);
    // The no-ads view has a click handler but no field, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.txtNoAdsAction, "method 'startPurchase'");
    noAdsActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPurchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAddProfileAction, "method 'addProfileAction'");
    addProfileActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProfileAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddChildProfile, "method 'addProfileButtonAction'");
    addChildProfileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProfileButtonAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSettings, "method 'showSettingsDialog'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSettingsDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAboutApp, "method 'aboutAppAction'");
    aboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutAppAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtReviewAction, "method 'reviewAction'");
    reviewActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reviewAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtOtherAppsAction, "method 'otherAppsAction'");
    otherAppsActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherAppsAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of clearing twice.
    ActivityMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvProfileSelect = null;
    target.navigationView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.menuItemAboutArticles = null;
    target.frmAddChildProfile = null;

    // Removing each listener drops the anonymous listener that still references the activity, so
    // the views no longer keep it reachable.
    aboutArticlesView.setOnClickListener(null);
    aboutArticlesView = null;
    noAdsActionView.setOnClickListener(null);
    noAdsActionView = null;
    addProfileActionView.setOnClickListener(null);
    addProfileActionView = null;
    addChildProfileButtonView.setOnClickListener(null);
    addChildProfileButtonView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    aboutAppView.setOnClickListener(null);
    aboutAppView = null;
    reviewActionView.setOnClickListener(null);
    reviewActionView = null;
    otherAppsActionView.setOnClickListener(null);
    otherAppsActionView = null;
  }
}
