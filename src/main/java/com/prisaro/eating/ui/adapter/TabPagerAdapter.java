/*
 * Provides the ViewPager's tab pages, each created for one profile id. Position 0 gives the
 * eatings fragment, 1 the pump, 2 the chart and 3 the feeding fragment. Pairing setProfileId with
 * getItemPosition returning POSITION_NONE lets a data-change notification rebuild every page for a
 * newly chosen profile.
 */
package com.prisaro.eating.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prisaro.eating.ui.fragment.FragmentChart;
import com.prisaro.eating.ui.fragment.FragmentEatings;
import com.prisaro.eating.ui.fragment.FragmentPricorm;
import com.prisaro.eating.ui.fragment.FragmentPump;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Supplied by the caller; getItem has cases for positions 0 to 3 only and returns null for any
     * other position.
     */
    int mNumOfTabs;

    long profile_id;

    public TabPagerAdapter(FragmentManager fm, int NumOfTabs, long profile_id) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.profile_id = profile_id;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = FragmentEatings.newInstance(this.profile_id);
                break;
            case 1:
                fragment = FragmentPump.newInstance(this.profile_id);
                break;
            case 2:
                fragment = FragmentChart.newInstance(this.profile_id);
                break;
            case 3:
                fragment = FragmentPricorm.newInstance(this.profile_id);
                break;
        }

        return fragment;
    }
    /**
     * Only fragments created after this call get the new id; existing pages keep the old one until
     * the pager recreates them.
     */
    public void setProfileId(long profile_id) {
        this.profile_id = profile_id;
    }

    @Override
    public int getItemPosition(Object item) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys them
        // and calls getItem again with the current profile_id.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

}
