/*
 * Tests the pump, chart and complementary-food tabs of ActivityMain against eatings stored through
 * the inherited addEating helper, plus the age text that Profile produces. The tab helper moves
 * the ViewPager to a page and runs idle() before the fragment is looked up and its view returned.
 * The pump test also checks that a data change replaces the list's cursor. The complementary-food
 * tests tie a profile's age in months to the preselected spinner position.
 */
package com.prisaro.eating;

import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.prisaro.eating.db.Eating;
import com.prisaro.eating.db.Profile;
import com.prisaro.eating.domain.EatingManager;
import com.prisaro.eating.domain.Params;
import com.prisaro.eating.ui.activity.ActivityMain;
import com.prisaro.eating.ui.activity.ActivityPricorm;
import com.prisaro.eating.ui.fragment.FragmentChart;
import com.prisaro.eating.ui.fragment.FragmentPricorm;
import com.prisaro.eating.ui.fragment.FragmentPump;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pump, chart and complementary-food tabs.
 */
public class TabsTest extends AppTest {

    /**
     * Casts the view found by id to TextView, so the id must name a TextView in that tree.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Positions used below: 1 is the pump tab, 2 the chart and 3 complementary food.
     */
    View tab(ActivityMain main, int position, Class<? extends android.support.v4.app.Fragment> type) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(position);
        idle();
        return fragment(main, type).getView();
    }

    @Test
    public void pumpTimesAndTotalsInLitresForTheFilter() {
        Profile ann = addProfile("Ann", now);
        addEating(ann, Params.EATING_TYPE_PUMP_RIGHT, now - 2 * HOUR, now - HOUR, 500);
        // The bottle row checks that pump totals and the pump list leave out non-pump eatings.
        addEating(ann, Params.EATING_TYPE_BOTTLE, now - 2 * HOUR, now - HOUR, 300);
        View tab = tab(startMain(), 1, FragmentPump.class);

        // Starting the left pump creates an eating in progress of type PUMP_LEFT and shows the
        // in-progress frame.
        click(tab, R.id.btnStartPumpLeft);
        Eating pump = EatingManager.getInstance().getEatingInProgress(ann.getId());
        assertEquals(Params.EATING_TYPE_PUMP_LEFT, pump.type);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.frtEatingInProgress).getVisibility());
        click(tab, R.id.btnEatingStop);
        assertEquals(View.GONE, tab.findViewById(R.id.frtEatingInProgress).getVisibility());
        // The row is reloaded because stopping changed it; 1000 ml is then written directly into
        // the database.
        pump = Eating.getById(pump.getId());
        pump.amount = 1000;
        pump.save();
        // The list's cursor is captured before the update so its closing can be checked.
        Cursor shown = ((CursorAdapter) ((ListView) tab.findViewById(R.id.lvEatings)).getAdapter()).getCursor();
        EatingManager.getInstance().notifyEatingsUpdate();
        // After notifyEatingsUpdate the adapter moves to a fresh cursor and the old one is closed.
        assertTrue(shown.isClosed());

        // 500 ml right plus 1000 ml left gives 1500 ml, shown as "1.5 l"; the 300 ml bottle is
        // left out.
        assertEquals("Pumped: 1.5 l", text(tab, R.id.txtTotalPumps));
        assertEquals(2, ((ListView) tab.findViewById(R.id.lvEatings)).getCount());
        ((Spinner) tab.findViewById(R.id.sprEatingTypeFilter)).setSelection(1);
        // Filter position 1 keeps only the left pump: one row and 1000 ml, shown as "1 l".
        idle();
        assertEquals("Pumped: 1 l", text(tab, R.id.txtTotalPumps));
        assertEquals(1, ((ListView) tab.findViewById(R.id.lvEatings)).getCount());
    }

    @Test
    public void chartShowsTotalsAndFeedsBothRings() {
        Profile ann = addProfile("Ann", now);
        addEating(ann, Params.EATING_TYPE_BOTTLE, now - 5 * HOUR, now - 5 * HOUR + 10 * MINUTE, 100);
        addEating(ann, Params.EATING_TYPE_TIT_LEFT, now - 4 * HOUR, now - 4 * HOUR + 20 * MINUTE, 50);
        addEating(ann, Params.EATING_TYPE_TIT_RIGHT, now - 3 * HOUR, now - 3 * HOUR + 10 * MINUTE, 50);
        addEating(ann, Params.EATING_TYPE_PUMP_LEFT, now - 2 * HOUR, now - HOUR, 300);
        View tab = tab(startMain(), 2, FragmentChart.class);

        // Bottle and both breasts count as eatings (3); the pump does not.
        assertEquals("3 eatings", text(tab, R.id.txtTotalCount));
        // 10 + 20 + 10 minutes for all eatings gives 40 min; the two breasts alone give 20 + 10 =
        // 30 min.
        assertEquals("40 min", text(tab, R.id.txtTotalTime));
        assertEquals("30 min", text(tab, R.id.txtTotalTimeTits));
        // 100 ml bottle plus 50 + 50 ml breasts is 200 ml, "0.2 l"; breasts alone give 100 ml,
        // "0.1 l"; all 300 ml of pumping is on the left.
        assertEquals("0.2 l", text(tab, R.id.txtTotalAmount));
        assertEquals("0.1 l", text(tab, R.id.txtTotalAmountTits));
        assertEquals("0.3 l", text(tab, R.id.txtTotalAmountPumps));
        assertEquals("0.3 l", text(tab, R.id.txtTotalAmountPumpLeft));
        assertEquals("0 l", text(tab, R.id.txtTotalAmountPumpRight));

        // Back, right, bottle and left, each drawn up to its running share.
        List<SeriesItem> amount = ((DecoView) tab.findViewById(R.id.decoAmount)).getSeries();
        // Of 200 ml, left is 50 (25%), bottle plus left is 150 (75%) and right, bottle and left
        // make 100%, hence the values 25, 75 and 100.
        assertEquals(4, amount.size());
        assertEquals(100f, amount.get(1).getInitialValue(), 0);
        assertEquals(75f, amount.get(2).getInitialValue(), 0);
        assertEquals(25f, amount.get(3).getInitialValue(), 0);
        assertEquals("0.1 l", amount.get(2).getSeriesLabel().getText());
        List<SeriesItem> time = ((DecoView) tab.findViewById(R.id.decoTime)).getSeries();
        assertEquals(4, time.size());
        // Of 40 minutes, left is 20 (50%) and bottle plus left is 30 (75%); the right ring, at
        // 100%, is not checked.
        assertEquals(75f, time.get(2).getInitialValue(), 0);
        assertEquals(50f, time.get(3).getInitialValue(), 0);
        assertEquals("20 min", time.get(3).getSeriesLabel().getText());
    }

    @Test
    public void pricormPreselectsAgeListsFoodsAndOpensNotice() {
        addProfile("Ann", now - (8 * 2628000L * 1000 + DAY));
        ActivityMain main = startMain();
        View tab = tab(main, 3, FragmentPricorm.class);

        // Eight months maps to spinner position 2.
        assertEquals(2, ((Spinner) tab.findViewById(R.id.sprPricormAge)).getSelectedItemPosition());
        ListView foods = tab.findViewById(R.id.lvPricorm);
        String[] names = main.getResources().getStringArray(R.array.pricorms);
        // The rows come from the amounts array for this age, and their names from pricorms at the
        // same index.
        String[] amounts = main.getResources().getStringArray(R.array.prikorm8);
        assertEquals(amounts.length, foods.getCount());
        assertEquals(names[2], text(row(foods, 2), R.id.txtPricormName));
        assertEquals(amounts[2], text(row(foods, 2), R.id.txtPricormVal));

        click(tab, R.id.btnPricormNotice);
        // The notice button opens ActivityPricorm.
        assertEquals(ActivityPricorm.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pricormPreselectionFollowsAgeInMonths() {
        Profile ann = addProfile("Ann", now);
        // Pairs of {age in months, expected position}: 6 to 12 months give months minus 6, and 13
        // months falls back to position 0.
        int[][] monthsToPosition = {{6, 0}, {7, 1}, {12, 4}, {13, 0}};
        for (int[] pair : monthsToPosition) {
            ann.birth = now - (pair[0] * 2628000L * 1000 + DAY);
            // The birth is saved and a fresh activity is started on each pass, so the preselection
            // is worked out again from the new age.
            ann.save();
            View tab = tab(startMain(), 3, FragmentPricorm.class);
            assertEquals("age " + pair[0], pair[1], ((Spinner) tab.findViewById(R.id.sprPricormAge)).getSelectedItemPosition());
        }
    }

    @Test
    public void ageIsInYearsFromOneYearElseInMonths() {
        Profile child = new Profile();
        // 400 days is about 13.2 average months (400 / 30.42), shown in years as "1 year", with
        // getAgeInMonth giving 13.
        child.birth = now - 400 * DAY;
        assertEquals("1 year", child.getAge(RuntimeEnvironment.getApplication()));
        assertEquals(13, child.getAgeInMonth());
        child.birth = now - 100 * DAY;
        // 100 days is about 3.3 months, so "3 months"; 10 days stays under one month and reads "0
        // months".
        assertEquals("3 months", child.getAge(RuntimeEnvironment.getApplication()));
        child.birth = now - 10 * DAY;
        assertEquals("0 months", child.getAge(RuntimeEnvironment.getApplication()));
    }
}
