/*
 * UI tests of eating timing, browsing, editing and adding through ActivityMain's eatings tab and
 * the ActivityDialogEating form, with checks on the values that reach the database. Each test
 * starts ActivityMain or the form through AppTest.start and drives it by clicking views, choosing
 * spinner positions and clicking menu items. The last test binds rows from an EatingCursorAdapter
 * on a detached ListView to check the row texts.
 */
package com.prisaro.eating;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.prisaro.eating.db.Eating;
import com.prisaro.eating.db.EatingCursorAdapter;
import com.prisaro.eating.db.Profile;
import com.prisaro.eating.domain.EatingManager;
import com.prisaro.eating.domain.Params;
import com.prisaro.eating.ui.activity.ActivityDialogEating;
import com.prisaro.eating.ui.activity.ActivityMain;
import com.prisaro.eating.ui.fragment.FragmentEatings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EatingsTest extends AppTest {

    /**
     * Text of a TextView found by id under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void timingAnEatingShowsProgressPauseAndStop() {
        Profile ann = addProfile("Ann", now);
        View tab = fragment(startMain(), FragmentEatings.class).getView();

        // Starting a left-breast eating from the tab makes it the profile's eating in progress and
        // adds its row to the list.
        click(tab, R.id.btnStartTitLeft);
        Eating eating = EatingManager.getInstance().getEatingInProgress(ann.getId());
        assertEquals(Params.EATING_TYPE_TIT_LEFT, eating.type);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.frtEatingInProgress).getVisibility());
        assertEquals(1, ((ListView) tab.findViewById(R.id.lvEatings)).getCount());

        click(tab, R.id.tglPauseResume);
        assertTrue(EatingManager.getInstance().isPaused(ann.getId()));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.txtPauseNotice).getVisibility());
        // Stop is disabled while paused, so an eating cannot end in the middle of a pause.
        assertFalse(tab.findViewById(R.id.btnEatingStop).isEnabled());

        click(tab, R.id.tglPauseResume);
        assertEquals(View.GONE, tab.findViewById(R.id.txtPauseNotice).getVisibility());
        click(tab, R.id.btnEatingStop);
        // Stopping hides the in-progress panel and stores an end time.
        assertEquals(View.GONE, tab.findViewById(R.id.frtEatingInProgress).getVisibility());
        assertNull(EatingManager.getInstance().getEatingInProgress(ann.getId()));
        assertTrue(Eating.getById(eating.getId()).end > 0);
    }

    @Test
    public void browsingFiltersRowsRunsTimerKeepsHintClosedAndShowsLegend() {
        Profile ann = addProfile("Ann", now);
        // A right breast three days ago, a 10-minute bottle of 120 two hours ago, and a left pump
        // of 80 that ended 20 minutes ago.
        addEating(ann, Params.EATING_TYPE_TIT_RIGHT, now - 3 * DAY, now - 3 * DAY + 10 * MINUTE, 0);
        addEating(ann, Params.EATING_TYPE_BOTTLE, now - 2 * HOUR, now - 110 * MINUTE, 120);
        addEating(ann, Params.EATING_TYPE_PUMP_LEFT, now - 30 * MINUTE, now - 20 * MINUTE, 80);
        View tab = fragment(startMain(), FragmentEatings.class).getView();
        ListView list = tab.findViewById(R.id.lvEatings);

        // Breasts and bottle of the last 24 hours at first.
        assertEquals(1, list.getCount());
        assertEquals("120 g", text(row(list, 0), R.id.txtEatingAmount));
        ((Spinner) tab.findViewById(R.id.sprDateFilter)).setSelection(3);
        idle();
        assertEquals(2, list.getCount());
        ((Spinner) tab.findViewById(R.id.sprEatingTypeFilter)).setSelection(5);
        idle();
        assertEquals(3, list.getCount());
        ((Spinner) tab.findViewById(R.id.sprEatingTypeFilter)).setSelection(4);
        idle();
        assertEquals(1, list.getCount());

        // 20 minutes matches the pump's end, the latest end of the three.
        assertEquals("0 h 20 min", text(tab, R.id.chrTillLastEating));

        click(tab, R.id.btnEatingHintClose);
        assertEquals(View.GONE, tab.findViewById(R.id.txtEatingHint).getVisibility());
        // A second start of the main screen still hides the hint, so closing it is remembered.
        View again = fragment(startMain(), FragmentEatings.class).getView();
        assertEquals(View.GONE, again.findViewById(R.id.txtEatingHint).getVisibility());

        click(tab, R.id.btnShowLegend);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowOpensEditFormWhichSavesAndDeletes() {
        Profile ann = addProfile("Ann", now);
        Eating eating = addEating(ann, Params.EATING_TYPE_BOTTLE, now - HOUR, now - 50 * MINUTE, 100);
        ActivityMain main = startMain();
        ListView list = fragment(main, FragmentEatings.class).getView().findViewById(R.id.lvEatings);
        // A row click starts the edit form, with the eating's id as the EXTRA_ID extra.
        list.performItemClick(row(list, 0), 0, list.getItemIdAtPosition(0));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals((long) eating.getId(), edit.getLongExtra(ActivityDialogEating.EXTRA_ID, 0));

        ActivityDialogEating form = start(ActivityDialogEating.class, edit);
        assertEquals("100", text(form.getWindow().getDecorView(), R.id.edtEatingAmount));
        assertTrue(((RadioButton) form.findViewById(R.id.rdoBottle)).isChecked());
        ((EditText) form.findViewById(R.id.edtEatingAmount)).setText("150");
        ((RadioButton) form.findViewById(R.id.rdoTitRight)).setChecked(true);
        click(form.getWindow().getDecorView(), R.id.btnEatingSave);
        // Saving finishes the form and stores the new amount and type.
        assertTrue(form.isFinishing());
        assertEquals(150, Eating.getById(eating.getId()).amount);
        assertEquals(Params.EATING_TYPE_TIT_RIGHT, Eating.getById(eating.getId()).type);

        form = start(ActivityDialogEating.class, edit);
        click(form.getWindow().getDecorView(), R.id.btnEatingDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(Eating.getById(eating.getId()));
        // The main screen's list, still open, drops the deleted row.
        assertEquals(0, list.getCount());
    }

    @Test
    public void addItemOpensAddFormThatSavesForCurrentProfile() {
        addProfile("Ann", now);
        Profile bob = addProfile("Bob", now);
        ActivityMain main = startMain();
        ListView profiles = main.findViewById(R.id.lvProfileSelect);
        // Row 1 of the drawer is Bob, so Bob becomes the current profile before the add item is
        // used.
        profiles.performItemClick(row(profiles, 1), 1, profiles.getItemIdAtPosition(1));
        idle();

        shadowOf(main).clickMenuItem(R.id.action_add);
        ActivityDialogEating form = start(ActivityDialogEating.class, shadowOf(main).getNextStartedActivity());
        // An add form has no delete button, and its save button reads "add".
        assertEquals(View.GONE, form.findViewById(R.id.btnEatingDelete).getVisibility());
        assertEquals(form.getString(R.string.add), ((Button) form.findViewById(R.id.btnEatingSave)).getText().toString());
        ((EditText) form.findViewById(R.id.edtEatingAmount)).setText("90");
        click(form.getWindow().getDecorView(), R.id.btnEatingSave);

        Eating added = Eating.getLast(bob.getId());
        assertEquals(90, added.amount);
        // The new eating belongs to the profile that was current when the add item was tapped.
        assertEquals(bob.getId(), added.profile.getId());
    }

    @Test
    public void blankOrNonNumericAmountKeepsStoredAmount() {
        Profile ann = addProfile("Ann", now);
        // Whitespace-only and non-numeric input are both checked against a fresh eating of 80.
        for (String input : new String[]{"  ", "a lot"}) {
            Eating eating = addEating(ann, Params.EATING_TYPE_BOTTLE, now - HOUR, now, 80);
            ActivityDialogEating form = start(ActivityDialogEating.class,
                    new Intent().putExtra(ActivityDialogEating.EXTRA_ID, (long) eating.getId()));
            ((EditText) form.findViewById(R.id.edtEatingAmount)).setText(input);
            click(form.getWindow().getDecorView(), R.id.btnEatingSave);
            assertEquals(80, Eating.getById(eating.getId()).amount);
        }
    }

    @Test
    public void rowShowsDurationLessPauseAndIntervalFromOlderEnd() {
        Profile ann = addProfile("Ann", now);
        addEating(ann, Params.EATING_TYPE_BOTTLE, now - 5 * HOUR, now - 270 * MINUTE, 0);
        // The newer eating runs from 60 to 40 minutes ago: 20 minutes less 5 paused shows as 15.
        Eating newer = addEating(ann, Params.EATING_TYPE_TIT_LEFT, now - HOUR, now - 40 * MINUTE, 0);
        newer.pauseDuration = 5 * MINUTE;
        newer.save();

        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new EatingCursorAdapter(RuntimeEnvironment.getApplication(), Eating.fetchCursorForProfileId(ann.getId())));
        View row = row(list, 0);
        assertEquals("15 min", text(row, R.id.txtEatingDuration));
        assertEquals("5 min", text(row, R.id.txtEatingPauseDuration));
        // The interval runs from the older eating's end to the newer one's start: 270 - 60 = 210
        // minutes, shown as 3 h 30 min.
        assertEquals("3 h 30 min", text(row, R.id.txtEatingInterval));
        // The oldest row has no earlier eating, so its interval is hidden.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.txtEatingInterval).getVisibility());

        // A running eating bound into the recycled row shows no duration.
        addEating(ann, Params.EATING_TYPE_TIT_RIGHT, now - 10 * MINUTE, 0, 0);
        list.setAdapter(new EatingCursorAdapter(RuntimeEnvironment.getApplication(), Eating.fetchCursorForProfileId(ann.getId())));
        // Binding into the row that showed "15 min" must clear the duration, not leave the old
        // text.
        assertEquals("", text(list.getAdapter().getView(0, row, list), R.id.txtEatingDuration));
    }
}
