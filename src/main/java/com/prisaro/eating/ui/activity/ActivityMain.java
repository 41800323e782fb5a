/*
 * Builds the main screen: a drawer that lists the stored profiles and the app's actions, and a
 * four-page tab pager for the current profile. updateProfiles is the one refresh point. It reloads
 * the drawer list and picks the current profile from the stored id, falling back to the first
 * profile. It then switches between the add-profile panel and the tabs, sets the action bar, and
 * passes the profile id to the pager. The profile and settings dialogs call it back after each
 * change. onCreate builds the pager adapter before the first updateProfiles and handles the widget
 * action last, so that action already sees the current profile.
 */
package com.prisaro.eating.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.vending.billing.PurchaseStore;
import com.prisaro.eating.R;
import com.prisaro.eating.db.Profile;
import com.prisaro.eating.db.ProfileCursorAdapter;
import com.prisaro.eating.domain.EatingManager;
import com.prisaro.eating.domain.Params;
import com.prisaro.eating.domain.Preference;
import com.prisaro.eating.ui.adapter.TabPagerAdapter;
import com.prisaro.eating.ui.dialog.DialogAbout;
import com.prisaro.eating.ui.dialog.DialogProfile;
import com.prisaro.eating.ui.dialog.DialogSettings;
import com.prisaro.eating.ui.widget.BaseEatingWidget;

import java.util.List;

/**
 * The app's start: the drawer with the profiles and the app's actions, and the tabs of the current
 * profile. The widget buttons open it with an action that starts an eating.
 */
public class ActivityMain extends AppCompatActivity {
    /**
     * Product id passed to PurchaseStore.purchase when the no-ads item is tapped.
     */
    static final String NO_ADS_PRODUCT_ID = "no_ads";
    /**
     * Must match the four tabs added in onCreate, since the pager adapter is built with this page
     * count.
     */
    static final int NUM_OF_TABS = 4;

    @BindView(R.id.lvProfileSelect) ListView lvProfileSelect;
    @BindView(R.id.nav_view) NavigationView navigationView;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.txtAboutArticles) TextView menuItemAboutArticles;
    @BindView(R.id.frmAddChildProfile) FrameLayout frmAddChildProfile;

    DrawerLayout drawerLayout;
    /**
     * Serves the action-bar home button in onOptionsItemSelected, opening and closing the drawer.
     */
    ActionBarDrawerToggle drawerToggle;
    ProfileCursorAdapter profileAdapter;
    TabPagerAdapter tabPagerAdapter;

    /**
     * The current profile, or null while there is none.
     */
    Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Run after the listener and the home button are set up, so the drawer icon starts in step
        // with the drawer's state.
        drawerToggle.syncState();

        // updateProfiles gives the adapter its cursor.
        profileAdapter = new ProfileCursorAdapter(this, null);
        profileAdapter.setProfileEditClickListener(new ProfileCursorAdapter.OnProfileEditClickListener() {
            @Override
            public void OnProfileEditClick(long profileId) {
                // The dialog opens in edit mode for this id and calls updateProfiles after a save
                // or delete.
                DialogProfile.newInstance(profileId).show(getSupportFragmentManager(), "profile");
            }
        });
        lvProfileSelect.setAdapter(profileAdapter);
        // The row id is the profile's _id.
        lvProfileSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before updateProfiles, which reads the current profile back from this
                // preference.
                Preference.setProfileId(id);
                updateProfiles();
                drawerLayout.closeDrawers();
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_eatings));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_pump));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_chart));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_pricorm));
        // These two listeners keep the tab strip and the pager in step both ways: a swipe selects
        // the tab, and a tab tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Starts with profile id 0; updateProfiles sets the real id.
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), NUM_OF_TABS, 0);
        // Runs before setAdapter, so the adapter already holds the resolved profile id when the
        // pager first asks it for pages.
        updateProfiles();
        viewPager.setAdapter(tabPagerAdapter);

        // A normal launch has no widget action or a launcher action, and startWidgetEating ignores
        // both.
        startWidgetEating(getIntent().getAction());
    }

    /**
     * Reloads the drawer list and the current profile, and makes the tabs anew for it. Called
     * whenever a profile or the layout setting changes.
     */
    public void updateProfiles() {
        // Gives the drawer list a fresh cursor over all profiles, so added, renamed or deleted
        // profiles show at once.
        profileAdapter.changeCursor(Profile.fetchCursorForAll());

        // An id with no profile behind it, such as that of a deleted profile, yields null here and
        // falls through to the check below.
        profile = Profile.getById(Preference.getProfileId());
        if (profile == null) {
            // The first profile is the current one until the user picks another.
            List<Profile> profiles = Profile.getAll();
            // The fallback is not written back to the preference. For example, after the current
            // one of three profiles is deleted, the first of the remaining two is chosen again on
            // every call until the user picks one.
            profile = profiles.isEmpty() ? null : profiles.get(0);
        }

        boolean hasProfile = profile != null;
        // With no profile only the add-profile panel shows; with one, only the tabs and the pager
        // show.
        frmAddChildProfile.setVisibility(hasProfile ? View.GONE : View.VISIBLE);
        tabLayout.setVisibility(hasProfile ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(hasProfile ? View.VISIBLE : View.GONE);

        getSupportActionBar().setTitle(hasProfile ? profile.name : getString(R.string.app_name));
        // A null subtitle clears any age left over from an earlier profile.
        getSupportActionBar().setSubtitle(hasProfile ? profile.getAge(this) : null);

        // 0 stands for no profile; notifyDataSetChanged asks the pager to refresh its pages for
        // the new id.
        tabPagerAdapter.setProfileId(hasProfile ? profile.getId() : 0);
        tabPagerAdapter.notifyDataSetChanged();
        // Reruns onCreateOptionsMenu, so the add item's visibility follows whether a profile now
        // exists.
        invalidateOptionsMenu();
    }

    /**
     * Starts the eating that a widget button asked for, for the current profile.
     */
    void startWidgetEating(String action) {
        // A widget press with no profile, or an intent with no action, starts nothing.
        if (profile == null || action == null) {
            return;
        }
        // Each widget action maps to one eating type for the current profile; any other action is
        // ignored.
        switch (action) {
            case BaseEatingWidget.ACTION_WIDGET_CLICK_BOTTLE:
                EatingManager.getInstance().startEating(Params.EATING_TYPE_BOTTLE, profile.getId());
                break;
            case BaseEatingWidget.ACTION_WIDGET_CLICK_TIT_LEFT:
                EatingManager.getInstance().startEating(Params.EATING_TYPE_TIT_LEFT, profile.getId());
                break;
            case BaseEatingWidget.ACTION_WIDGET_CLICK_TIT_RIGHT:
                EatingManager.getInstance().startEating(Params.EATING_TYPE_TIT_RIGHT, profile.getId());
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Hidden while there is no profile, so the add branch in onOptionsItemSelected can only
        // run with a profile set.
        menu.findItem(R.id.action_add).setVisible(profile != null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle claims the home button first, to open or close the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.action_add) {
            Intent i = new Intent(this, ActivityDialogEating.class);
            // The form attaches the new eating to the profile id passed in this extra.
            i.putExtra("profile_id", profile.getId());
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.txtAddProfileAction)
    public void addProfileAction() {
        // A dialog without arguments opens in add mode.
        new DialogProfile().show(getSupportFragmentManager(), "profile");
    }

    @OnClick(R.id.btnAddChildProfile)
    public void addProfileButtonAction() {
        addProfileAction();
    }

    @OnClick(R.id.txtSettings)
    public void showSettingsDialog() {
        new DialogSettings().show(getSupportFragmentManager(), "settings");
    }

    @OnClick(R.id.txtAboutApp)
    public void aboutAppAction() {
        new DialogAbout().show(getSupportFragmentManager(), "about");
    }

    @OnClick(R.id.txtReviewAction)
    public void reviewAction() {
        // Opens the app store's page for this package.
        viewUri("market://details?id=" + getPackageName());
    }

    @OnClick(R.id.txtOtherAppsAction)
    public void otherAppsAction() {
        viewUri(DialogAbout.SITE_URL);
    }

    @OnClick(R.id.txtAboutArticles)
    public void aboutArticlesAction() {
        viewUri(DialogAbout.SITE_URL);
    }

    private void viewUri(String uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * Buys "no ads" from the store. Paid, the item hides; otherwise the user is told.
     */
    @OnClick(R.id.txtNoAdsAction)
    public void startPurchase() {
        if (PurchaseStore.purchase(this, NO_ADS_PRODUCT_ID)) {
            // The no-ads entry is hidden only after purchase reports success.
            findViewById(R.id.txtNoAdsAction).setVisibility(View.GONE);
        } else {
            Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
