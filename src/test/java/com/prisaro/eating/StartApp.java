package com.prisaro.eating;

import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisaro.eating.ui.activity.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of starting the app here: Robolectric launches ActivityMain with the real App
 * and manifest, and this prints what the first screen shows. Run it as the README says; the test
 * run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ActionBar actionBar = activity.getSupportActionBar();
        System.out.println("Action bar: " + actionBar.getTitle()
                + (actionBar.getSubtitle() == null ? "" : " (" + actionBar.getSubtitle() + ")"));
        if (activity.findViewById(R.id.frmAddChildProfile).getVisibility() == View.VISIBLE) {
            System.out.println("Panel: " + ((TextView) activity.findViewById(R.id.btnAddChildProfile)).getText());
        } else {
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("Tab: " + tabs.getTabAt(i).getText());
            }
        }
        ViewGroup drawer = (ViewGroup) activity.findViewById(R.id.txtAboutApp).getParent();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if (drawer.getChildAt(i) instanceof TextView) {
                System.out.println("Drawer: " + ((TextView) drawer.getChildAt(i)).getText());
            }
        }
    }
}
