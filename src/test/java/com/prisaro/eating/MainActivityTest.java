/*
 * Drives ActivityMain end to end under Robolectric, with profiles seeded through the inherited
 * helpers. Tests click views or dialog buttons and let queued work run with idle(). They then
 * check the views, the stored Profile rows, EatingManager's eating in progress, Preference flags
 * and the intents the activity started. Covered here are the empty-state panel versus the tabs,
 * adding, editing and deleting a profile in its dialog, switching profiles, widget buttons, the
 * inverse setting, the about dialog, drawer links and the no-ads purchase. PurchaseStore.setPaid
 * is static, so the test that sets it restores it in a finally block.
 */
package com.prisaro.eating;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prisaro.eating.db.Profile;
import com.prisaro.eating.ui.activity.ActivityMain;
import com.prisaro.eating.ui.fragment.FragmentEatings;

import android.appwidget.AppWidgetManager;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.PurchaseStore;
import com.prisaro.eating.domain.EatingManager;
import com.prisaro.eating.domain.Params;
import com.prisaro.eating.domain.Preference;
import com.prisaro.eating.ui.dialog.DialogAbout;
import com.prisaro.eating.ui.fragment.FragmentPump;
import com.prisaro.eating.ui.widget.BaseEatingWidget;
import com.prisaro.eating.ui.widget.EatingWidget;
import com.prisaro.eating.ui.widget.EatingWidgetInverse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsAddPanelWithoutProfileAndTabsWithOne() {
        ActivityMain empty = startMain();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.frmAddChildProfile).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.viewPager).getVisibility());

        // 2628000 seconds is a twelfth of a 365-day year, so 3 * 2628000L * 1000 ms is three
        // average months; the extra DAY moves the birth just past that mark, and the subtitle
        // check below expects it to read "3 months".
        addProfile("Ann", now - (3 * 2628000L * 1000 + DAY));
        ActivityMain main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.frmAddChildProfile).getVisibility());
        // With a profile the pager holds four tabs; TabsTest reaches the pump, chart and
        // complementary-food tabs at positions 1 to 3.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals("Ann", main.getSupportActionBar().getTitle());
        assertEquals("3 months", main.getSupportActionBar().getSubtitle());
    }

    @Test
    public void addProfileFromDrawerWithNameBirthAndPickedPhoto() {
        ActivityMain main = startMain();
        // Clicking through the decor view finds the id anywhere in the window, drawer included.
        click(main.getWindow().getDecorView(), R.id.txtAddProfileAction);
        // The profile dialog is a fragment under the tag "profile", so its views are reached
        // through getView().
        View dialog = main.getSupportFragmentManager().findFragmentByTag("profile").getView();
        // The delete button stays hidden when the dialog adds a new profile; the edit test below
        // relies on it being shown for an existing one.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnProfileDelete).getVisibility());

        ((EditText) dialog.findViewById(R.id.edtProfileName)).setText("Bob");
        click(dialog, R.id.btnProfileBirth);
        // The latest dialog is the date picker that btnProfileBirth just opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 sets January 5th.
        picker.updateDate(2026, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The photo tap starts the picker for a result; Robolectric records the intent instead of
        // launching anything.
        click(dialog, R.id.imgProfilePhoto);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The result only has to carry a URI; a resource URI of a bundled drawable is used, and
        // the test expects it stored unchanged as the profile's photo.
        String photo = "android.resource://com.prisaro.eating/" + R.drawable.ic_bottle;
        // receiveResult feeds the reply to the activity's onActivityResult as if the picker had
        // returned RESULT_OK.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo)));

        click(dialog, R.id.btnProfileSave);
        // The table was empty before, so the saved profile is the only row.
        Profile bob = Profile.getAll().get(0);
        assertEquals("Bob", bob.name);
        assertEquals(photo, bob.photo);
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(bob.birth);
        assertEquals(2026, birth.get(Calendar.YEAR));
        assertEquals(5, birth.get(Calendar.DAY_OF_MONTH));
        // Saving refreshes the drawer list and the action bar, and hides the empty-state panel
        // without restarting the activity.
        assertEquals(1, ((ListView) main.findViewById(R.id.lvProfileSelect)).getCount());
        assertEquals("Bob", main.getSupportActionBar().getTitle());
        assertEquals(View.GONE, main.findViewById(R.id.frmAddChildProfile).getVisibility());
    }

    @Test
    public void editAndDeleteProfileFromDrawerRow() {
        Profile ann = addProfile("Ann", now);
        ActivityMain main = startMain();
        ListView list = main.findViewById(R.id.lvProfileSelect);

        // The edit icon sits inside the drawer row, so it is clicked on the row view rather than
        // through the list's item click.
        click(row(list, 0), R.id.imgListProfileEdit);
        View dialog = main.getSupportFragmentManager().findFragmentByTag("profile").getView();
        EditText name = dialog.findViewById(R.id.edtProfileName);
        assertEquals("Ann", name.getText().toString());
        name.setText("Anna");
        click(dialog, R.id.btnProfileSave);
        assertEquals("Anna", Profile.getById(ann.getId()).name);
        assertEquals("Anna", main.getSupportActionBar().getTitle());

        click(row(list, 0), R.id.imgListProfileEdit);
        dialog = main.getSupportFragmentManager().findFragmentByTag("profile").getView();
        // Delete asks for confirmation first; the profile is removed only after the AlertDialog's
        // positive button is pressed.
        click(dialog, R.id.btnProfileDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(Profile.getById(ann.getId()));
        // With the last profile gone, the list empties and the add panel comes back, as on a fresh
        // start.
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.frmAddChildProfile).getVisibility());
    }

    @Test
    public void switchingProfileMovesTabsTitleAndWidgetTarget() {
        Profile ann = addProfile("Ann", now);
        Profile bob = addProfile("Bob", now);
        ActivityMain main = startMain();
        // On start the first profile added is the one selected.
        assertEquals("Ann", main.getSupportActionBar().getTitle());

        ListView list = main.findViewById(R.id.lvProfileSelect);
        // performItemClick passes the row view, position 1 and its id, as a real tap on the second
        // row would.
        list.performItemClick(row(list, 1), 1, list.getItemIdAtPosition(1));
        idle();
        assertEquals("Bob", main.getSupportActionBar().getTitle());
        // The eatings fragment is rebuilt for the chosen profile, whose id arrives in its
        // arguments under "profile_id".
        assertEquals((long) bob.getId(), fragment(main, FragmentEatings.class).getArguments().getLong("profile_id"));

        // The widget action is handled against the profile selected now (Bob), not the first one
        // stored.
        start(ActivityMain.class, new Intent(main, ActivityMain.class).setAction(BaseEatingWidget.ACTION_WIDGET_CLICK_TIT_LEFT));
        assertEquals(Params.EATING_TYPE_TIT_LEFT, EatingManager.getInstance().getEatingInProgress(bob.getId()).type);
        assertNull(EatingManager.getInstance().getEatingInProgress(ann.getId()));
    }

    @Test
    public void widgetButtonsOpenMainWhichStartsThatEating() {
        Profile ann = addProfile("Ann", now);
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // The shadow creates a widget from the provider class and layout, and getViewFor returns
        // its inflated views, so its buttons can be clicked like normal views.
        View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(EatingWidget.class, R.layout.widget_layout));
        // A widget click fires its pending intent, which nextStarted() then picks up as the next
        // started activity.
        widget.findViewById(R.id.btnWgtStartBottle).performClick();
        Intent bottle = nextStarted();
        assertEquals(BaseEatingWidget.ACTION_WIDGET_CLICK_BOTTLE, bottle.getAction());

        // Starting ActivityMain with that intent is what begins the eating; the widget click alone
        // only produces the intent.
        start(ActivityMain.class, bottle);
        assertEquals(Params.EATING_TYPE_BOTTLE, EatingManager.getInstance().getEatingInProgress(ann.getId()).type);

        View inverse = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(EatingWidgetInverse.class, R.layout.widget_layout_inverse));
        inverse.findViewById(R.id.btnWgtStartTitRight).performClick();
        assertEquals(BaseEatingWidget.ACTION_WIDGET_CLICK_TIT_RIGHT, nextStarted().getAction());
        inverse.findViewById(R.id.btnWgtStartTitLeft).performClick();
        assertEquals(BaseEatingWidget.ACTION_WIDGET_CLICK_TIT_LEFT, nextStarted().getAction());
        inverse.findViewById(R.id.btnStartApp).performClick();
        // The app button starts ActivityMain by explicit component rather than by an action.
        assertEquals(ActivityMain.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void inverseSettingRebuildsEatingsAndPumpTabs() {
        addProfile("Ann", now);
        ActivityMain main = startMain();
        // The settings dialog is a fragment under the tag "settings".
        click(main.getWindow().getDecorView(), R.id.txtSettings);
        SwitchCompat inverse = main.getSupportFragmentManager().findFragmentByTag("settings").getView().findViewById(R.id.inverse);
        assertFalse(inverse.isChecked());
        // Toggling the switch stores the preference and rebuilds the tabs, which idle() lets
        // finish.
        inverse.setChecked(true);
        idle();
        assertTrue(Preference.isInverse());
        // The inverse layouts put the list first.
        assertEquals(R.id.lvEatings, ((ViewGroup) fragment(main, FragmentEatings.class).getView()).getChildAt(0).getId());
        // The pump tab follows the same inverse order as the eatings tab.
        assertEquals(R.id.lvEatings, ((ViewGroup) fragment(main, FragmentPump.class).getView()).getChildAt(0).getId());
    }

    @Test
    public void aboutShowsVersionOpensSiteAndCloses() {
        ActivityMain main = startMain();
        click(main.getWindow().getDecorView(), R.id.txtAboutApp);
        View about = main.getSupportFragmentManager().findFragmentByTag("about").getView();
        assertEquals("v.1.9.10", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
        // Tapping the logo starts a view intent for the site address.
        click(about, R.id.imgLogo);
        assertEquals(Uri.parse(DialogAbout.SITE_URL), nextStarted().getData());
        click(about, R.id.btnCloseAbout);
        // Closing dismisses the fragment, so its tag no longer resolves.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("about"));
    }

    @Test
    public void drawerLinksViewStoreAndSite() {
        ActivityMain main = startMain();
        View root = main.getWindow().getDecorView();
        click(root, R.id.txtReviewAction);
        Intent review = nextStarted();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        // The review link uses the market scheme with this app's package id.
        assertEquals("market://details?id=com.prisaro.eating", review.getDataString());
        click(root, R.id.txtOtherAppsAction);
        // Other apps and articles both open the same site address as the about logo.
        assertEquals(DialogAbout.SITE_URL, nextStarted().getDataString());
        click(root, R.id.txtAboutArticles);
        assertEquals(DialogAbout.SITE_URL, nextStarted().getDataString());
    }

    @Test
    public void noAdsPurchaseAnswersUnpaidUnlessPaid() {
        ActivityMain main = startMain();
        click(main.getWindow().getDecorView(), R.id.txtNoAdsAction);
        // Unpaid, the purchase ends in the purchase_failed toast and the no-ads action stays
        // visible.
        assertEquals(main.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNoAdsAction).getVisibility());

        PurchaseStore.setPaid(true);
        try {
            click(main.getWindow().getDecorView(), R.id.txtNoAdsAction);
            // Once the store reports paid, the action is hidden.
            assertEquals(View.GONE, main.findViewById(R.id.txtNoAdsAction).getVisibility());
        } finally {
            // Reset here so later tests run unpaid even if an assertion above fails.
            PurchaseStore.setPaid(false);
        }
    }
}
