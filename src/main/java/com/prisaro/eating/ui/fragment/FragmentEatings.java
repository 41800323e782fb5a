/*
 * Shows one profile's eatings as a filtered list, a running "time since last eating" timer and,
 * while an eating is under way, a progress panel with pause/resume and stop controls. onCreate
 * reads the profile id from the arguments, and onCreateView binds the views and builds the list
 * adapter, the type and period spinners and both chronometers. The fragment listens to the
 * EatingManager singleton only between onStart and onStop, and the manager's callbacks show, hide
 * or pause the progress panel or reload the list. typeKey and periodKey hold the current filter,
 * so every reload from a spinner, onResume or a manager update keeps the user's choice.
 */
package com.prisaro.eating.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prisaro.eating.R;
import com.prisaro.eating.db.Eating;
import com.prisaro.eating.db.EatingCursorAdapter;
import com.prisaro.eating.domain.EatingManager;
import com.prisaro.eating.domain.Params;
import com.prisaro.eating.domain.Preference;
import com.prisaro.eating.ui.activity.ActivityDialogEating;
import com.prisaro.eating.util.Util;

import java.util.HashMap;

public class FragmentEatings extends Fragment implements EatingManager.EatingManagerListener {
    static final String TAG = "FragmentEatings";
    /**
     * Preference key; once it is stored as true, every later onCreateView hides the hint straight
     * away.
     */
    final static String HIDE_HINT = "eatings_hide_hint";

    Context context;
    SharedPreferences prefs;
    /**
     * Set in onCreate from the arguments, or 0 if the key is absent; it scopes every query and
     * every EatingManager call made here.
     */
    long profile_id;

    @BindView(R.id.lvEatings) ListView lvEatings;

    @BindView(R.id.txtEatingHint) TextView txtEatingHint;
    @BindView(R.id.btnEatingHintClose) Button btnEatingHintClose;

    @BindView(R.id.frtEatingInProgress) FrameLayout frtEatingInProgress;
    @BindView(R.id.chrEatingProgress) Chronometer chrEatingProgress;
    @BindView(R.id.chrTillLastEating) Chronometer chrTillLastEating;

    @BindView(R.id.sprEatingTypeFilter) Spinner sprEatingTypeFilter;
    @BindView(R.id.sprDateFilter) Spinner sprDateFilter;

    /**
     * Created in onCreateView, its cursor is replaced by swapCursor and released in onDestroyView
     * through changeCursor(null).
     */
    EatingCursorAdapter adapter;

    @BindView(R.id.btnEatingStop) Button stopEatingButton;

    @BindView(R.id.txtPauseNotice) TextView pauseEatingNotice;
    @BindView(R.id.tglPauseResume) ToggleButton pauseResumeToggleButton;

    /**
     * Current filter keys, written by the spinner listeners and read by every swapCursor call;
     * they start as all types over the last 24 hours.
     */
    int typeKey = Params.FILTER_ALL;
    int periodKey = Params.PERIOD_KEY_LAST_24HOUR;

    /**
     * The profile id goes into the arguments bundle rather than a field, because Android restores
     * a fragment's arguments when it recreates the fragment.
     */
    public static FragmentEatings newInstance(long profile_id) {
        FragmentEatings fragment = new FragmentEatings();
        Bundle args = new Bundle();
        args.putLong("profile_id", profile_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listening starts here and stops in onStop; the callbacks touch bound views, which exist
        // only between onCreateView and onDestroyView.
        EatingManager.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EatingManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requeries on each resume so the list and the last-eating timer reflect anything changed
        // while the fragment was not visible.
        swapCursor(typeKey, periodKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be built through newInstance.
        this.profile_id = this.getArguments().getLong("profile_id", 0);
    }

    private View frView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        int layout = R.layout.fragment_eatings;

        // Either layout must contain every ID the binding requires, since a missing one makes
        // binding fail.
        if(Preference.isInverse())
            layout = R.layout.fragment_eatings_inverse;

        frView = inflater.inflate(layout, container, false);
        unbinder = ButterKnife.bind(this, frView);

        this.context = getActivity().getBaseContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        if(prefs.getBoolean(HIDE_HINT, false))
            hideHint();

        Log.d(TAG, "profile_id: " + this.profile_id);

        // Starts with an unfiltered cursor for the profile; onResume and the spinner listeners
        // replace it with a cursor filtered by type and period.
        adapter = new EatingCursorAdapter(this.context, Eating.fetchCursorForProfileId(this.profile_id));
        lvEatings.setAdapter(adapter);

        lvEatings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Log.d(TAG, "onItemClick lvEatings");

                // The eating id comes from a tag the adapter puts on each row view, not from the
                // id argument, so every row must carry R.id.TAG_EATING_ID.
                long Id = (Long) view.getTag(R.id.TAG_EATING_ID);
                showEatingDialog(Id);

            }
        });

        // Label order sets spinner positions and the map entries below; the first entry is shown
        // first and is selected by default.
        final String[] typeArray = {
                getString(R.string.filter_all_types),
                getString(R.string.filter_bottles),
                getString(R.string.filter_tits),
                getString(R.string.filter_tit_left),
                getString(R.string.filter_tit_right),
                getString(R.string.filter_all_types_and_pumps)
        };

        // Maps each displayed label to a filter key; "all types" selects bottles and both sides,
        // while the last label also includes pumps.
        final HashMap<String, Integer> typeMap = new HashMap<>();
        typeMap.put(typeArray[0], Params.FILTER_TITS_BOTTLE);
        typeMap.put(typeArray[1], Params.FILTER_BOTTLE);
        typeMap.put(typeArray[2], Params.FILTER_TITS); // both tit
        typeMap.put(typeArray[3], Params.FILTER_TIT_LEFT);
        typeMap.put(typeArray[4], Params.FILTER_TIT_RIGHT);
        typeMap.put(typeArray[5], Params.FILTER_ALL); // all types and pumps

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, typeArray);
        typeAdapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        sprEatingTypeFilter.setAdapter(typeAdapter);

        sprEatingTypeFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                final String filterName = sprEatingTypeFilter.getSelectedItem().toString();
                // The selected label is looked up in the map, and the result is stored so that
                // later reloads keep this type filter.
                typeKey = typeMap.get(filterName);

                swapCursor(typeKey, periodKey);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        final String[] dateArray = {
                getString(R.string.filter_date_last_24_hour),
                getString(R.string.filter_date_last_week),
                getString(R.string.filter_date_last_month),
                getString(R.string.filter_date_all)
        };

        // Maps the period labels to keys the same way, e.g. the second label maps to the last 7
        // days.
        final HashMap<String, Integer> dateMap = new HashMap<>();
        dateMap.put(dateArray[0], Params.PERIOD_KEY_LAST_24HOUR);
        dateMap.put(dateArray[1], Params.PERIOD_KEY_LAST_7DAYS);
        dateMap.put(dateArray[2], Params.PERIOD_KEY_LAST_30DAYS);
        dateMap.put(dateArray[3], Params.PERIOD_KEY_ALL);

        ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, dateArray);
        dateAdapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        sprDateFilter.setAdapter(dateAdapter);

        sprDateFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                final String filterName = sprDateFilter.getSelectedItem().toString();
                periodKey = dateMap.get(filterName);

                swapCursor(typeKey, periodKey);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Replaces the chronometer's default clock text with hours and minutes, recomputed from
        // the base on every tick.
        chrTillLastEating.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                long time = SystemClock.elapsedRealtime() - cArg.getBase();
                cArg.setText(Util.millisToHoursAndMins(context, time));
            }
        });

        // The base is set before start() so the first tick already counts from the last eating.
        updateTillLastEatingChronometer();
        chrTillLastEating.start();

        Eating inProgress = EatingManager.getInstance().getEatingInProgress(profile_id);
        if(inProgress != null) {
            showEatingProgress();
            // Converts the eating's wall-clock start into an elapsedRealtime base: an eating
            // started 10 minutes ago gives base = now − 600000, so the timer shows 10 minutes and
            // not 0.
            chrEatingProgress.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - inProgress.start));
            // Restores the toggle, the pause notice and the stop button to the manager's paused
            // state when the view is rebuilt during an eating.
            updatePauseResumeUIState();
        }

        return frView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the list's last cursor.
        adapter.changeCursor(null);
        // After unbinding, the bound view fields are null; the manager listener is already removed
        // in onStop, which runs before this method.
        unbinder.unbind();
    }

    /**
     * Moves the timer's base to the end of the last eating, or to its start when end is 0, then
     * writes the text at once instead of waiting for the next tick.
     */
    public void updateTillLastEatingChronometer() {
        Eating le = Eating.getLast(this.profile_id);

        // With no eating recorded, the base is left as it is and only the text is refreshed.
        if (le != null) {
            long time;
            if (le.end > 0) {
                time = le.end;
            } else {
                time = le.start;
            }
            // Example: an eating that ended 90 minutes ago gives base = elapsedRealtime − 5400000,
            // so the timer shows 1 h 30 min.
            chrTillLastEating.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - time));
        }

        long time = SystemClock.elapsedRealtime() - chrTillLastEating.getBase();

        // Splits the milliseconds into whole hours and minutes: 3900000 ms gives h = 1 and m =
        // (3900000 − 3600000) / 60000 = 5, which is padded to "05" below.
        int h = (int) (time / 3600000);
        int m = (int) (time - h * 3600000) / 60000;

        String hh = h + "";
        String mm = m < 10 ? "0" + m : m + "";

        chrTillLastEating.setText(getString(R.string.n_hrs_n_min, hh, mm));
    }

    public void showEatingDialog(long Id) {
        Intent i = new Intent(getActivity(), ActivityDialogEating.class);
        // The dialog activity is launched with FLAG_ACTIVITY_NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(ActivityDialogEating.EXTRA_ID, Id);
        startActivity(i);
    }

    @OnClick(R.id.btnEatingHintClose) public void btnEatingHintCloseClick() {
        hideHint();
        // Stored so the hint stays hidden in every later onCreateView, not just in this view.
        prefs.edit().putBoolean(HIDE_HINT, true).apply();
    }

    public void hideHint() {
        txtEatingHint.setVisibility(View.GONE);
        btnEatingHintClose.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnStartBottle) public void startEatingBottle() {
        startEating(Params.EATING_TYPE_BOTTLE);
    }

    @OnClick(R.id.btnStartTitLeft) public void startEatingTitLeft() {
        startEating(Params.EATING_TYPE_TIT_LEFT);
    }

    @OnClick(R.id.btnStartTitRight) public void startEatingTitRight() {
        startEating(Params.EATING_TYPE_TIT_RIGHT);
    }


    /**
     * Only asks the manager to act; the panel is shown or hidden later by onEatingStart and
     * onEatingEnd.
     */
    public void startEating(int type) {
        EatingManager.getInstance().startEating(type, this.profile_id);
    }

    @OnClick(R.id.btnEatingStop) public void endEating() {
        EatingManager.getInstance().endEating(this.profile_id);
    }


    /**
     * The parameters shadow the fields of the same names, and callers pass the fields.
     * changeCursor closes the previous cursor, and the last-eating timer is refreshed because the
     * latest eating may have changed.
     */
    public void swapCursor(int typeKey, int periodKey) {
        adapter.changeCursor(Eating.fetchCursorForTypeAndPeriod(this.profile_id, typeKey, periodKey));
        updateTillLastEatingChronometer();
    }

    @OnClick(R.id.btnShowLegend)
    public void showLegendDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity());

        // A null listener makes OK just dismiss the dialog.
        dialogBuilder.setPositiveButton("OK", null);

        View dialogView = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_legend, null);
        dialogBuilder.setView(dialogView);

        AlertDialog alertDialog = dialogBuilder.create();

        alertDialog.show();
    }

    @OnClick(R.id.tglPauseResume)
    public void togglePauseResumeEating() {
        // The decision comes from the manager's state, not from the toggle; the toggle's checked
        // state is then set by onEatingPaused and onEatingResumed.
        if(EatingManager.getInstance().isPaused(this.profile_id))
            EatingManager.getInstance().resume(this.profile_id);
        else
            EatingManager.getInstance().pause(this.profile_id);
    }

    private void updatePauseResumeUIState(){
        if(EatingManager.getInstance().isPaused(this.profile_id)) {
            pauseEatingProgress();
        } else {
            resumeEatingProgress();
        }
    }

    /**
     * Shows the panel and the toggle and starts the progress timer; hideEatingProgress hides only
     * the panel and stops the timer.
     */
    private void showEatingProgress() {
        frtEatingInProgress.setVisibility(View.VISIBLE);
        pauseResumeToggleButton.setVisibility(View.VISIBLE);
        // The progress timer counts from the moment the panel is shown; onCreateView then moves it
        // back to the eating's recorded start.
        chrEatingProgress.setBase(SystemClock.elapsedRealtime());
        chrEatingProgress.start();
    }

    private void hideEatingProgress() {
        frtEatingInProgress.setVisibility(View.GONE);
        chrEatingProgress.stop();
    }

    /**
     * While paused, the toggle is checked, the notice is shown and Stop is disabled;
     * resumeEatingProgress reverses all three.
     */
    private void pauseEatingProgress() {
        pauseResumeToggleButton.setChecked(true);

        pauseEatingNotice.setVisibility(View.VISIBLE);
        stopEatingButton.setEnabled(false);
    }

    private void resumeEatingProgress() {
        pauseResumeToggleButton.setChecked(false);

        pauseEatingNotice.setVisibility(View.GONE);
        stopEatingButton.setEnabled(true);
    }

    /**
     * The manager callbacks do not consult eatingId; each one only updates this fragment's views.
     */
    @Override
    public void onEatingStart(Long eatingId) {
        showEatingProgress();
    }

    @Override
    public void onEatingEnd(Long eatingId) {
        hideEatingProgress();
    }

    @Override
    public void onEatingPaused(Long eatingId) {
        pauseEatingProgress();
    }

    @Override
    public void onEatingResumed(Long eatingId) {
        resumeEatingProgress();
    }

    /**
     * Reloads with the current filters, so a manager update does not reset the spinners' choice.
     */
    @Override
    public void onEatingsUpdate() {
        swapCursor(typeKey, periodKey);
    }
}
