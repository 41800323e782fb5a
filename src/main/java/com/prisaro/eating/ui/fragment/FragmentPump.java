/*
 * Shows one profile's pump sessions as a filtered list with a running total, and lets the user
 * start, stop and open sessions. The profile id travels through the fragment arguments into
 * onCreate; onCreateView then inflates one of two layouts, binds views and wires the two filter
 * spinners. Every refresh goes through swapCursor, which is called with the current typeKey and
 * periodKey on resume, on each spinner selection and on the EatingManager update callback. The
 * manager listener is registered only between onStart and onStop, so changes made while the
 * fragment is stopped are picked up by the next onResume instead.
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
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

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

/**
 * Registers with the EatingManager singleton to hear about changed eatings; of the listener
 * callbacks, only onEatingsUpdate acts.
 */
public class FragmentPump extends Fragment
        implements EatingManager.EatingManagerListener{

    static final String TAG = "FragmentPump";

    @BindView(R.id.lvEatings)
    ListView lvEatings;

    @BindView(R.id.frtEatingInProgress)
    FrameLayout frtEatingInProgress;

    @BindView(R.id.chrEatingProgress)
    Chronometer chrEatingProgress;

    @BindView(R.id.sprEatingTypeFilter)
    Spinner sprEatingTypeFilter;

    @BindView(R.id.sprDateFilter)
    Spinner sprDateFilter;

    @BindView(R.id.txtTotalPumps)
    TextView txtTotalPumps;

    Context context;
    SharedPreferences prefs;
    EatingCursorAdapter adapter;
    long profile_id;
    static final String HIDE_HINT = "eatings_hide_hint";
    private View frView;
    Unbinder unbinder;

    /**
     * Current filter state shared by both spinners and the manager callback; each spinner handler
     * overwrites one of these and then reloads with both.
     */
    int typeKey = Params.FILTER_ALL;
    int periodKey = Params.PERIOD_KEY_LAST_24HOUR;

    public FragmentPump() {

    }

    public static FragmentPump newInstance(long profile_id) {
        FragmentPump fragment = new FragmentPump();

        // Необходимые параметры передаются в аргументах
        Bundle args = new Bundle();
        // Kept in the arguments rather than only in a field so the id survives the fragment being
        // recreated by the system.
        args.putLong("profile_id", profile_id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the argument is absent.
        this.profile_id = getArguments().getLong("profile_id", 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removeListener in onStop so the singleton holds no reference to a stopped
        // fragment.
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
        // Reloads with the current filters, so changes made while the fragment was stopped, such
        // as in the edit screen, show up on return.
        this.swapCursor(typeKey, periodKey);
    }

    /**
     * Инфлейтит разметку для этого фрагмента
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Кэшируем нужные объекты
        int layout = R.layout.fragment_pump;
        // Both layouts must contain every view id bound below, because the binding throws on any
        // missing one.
        if (Preference.isInverse()){
            layout = R.layout.fragment_pump_inverse;
        }
        frView = inflater.inflate(layout,
                container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, frView);

        context =  getActivity().getBaseContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        //Инициализируем адаптер для ListView
        Log.d(TAG, "profile_id: " + profile_id);

        // This first cursor covers the whole profile without filters; swapCursor replaces it once
        // the fragment resumes or a spinner reports a selection.
        adapter = new EatingCursorAdapter(context, Eating.fetchCursorForProfileId(profile_id));
        lvEatings.setAdapter(adapter);

        //Вешаем слушатель на ListView
        lvEatings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemClick lvEatings");
                // Uses the id stored as a tag on the row view, not the id argument; the tag must
                // hold a Long or the cast throws.
                long Id = (long) view.getTag(R.id.TAG_EATING_ID);
                showEatingDialog(Id);

            }
        });

        String[] typeArray = {getString(R.string.filter_all_types_pump),
                getString(R.string.filter_tit_left),
                getString(R.string.filter_tit_right)};
        // Keyed by the displayed label, so each label in one spinner must differ from the others
        // to map to its own filter key.
        final HashMap<String, Integer> typeMap = new HashMap<String, Integer>();
        typeMap.put(typeArray[0],Params.FILTER_PUMPS);
        typeMap.put(typeArray[1],Params.FILTER_PUMP_LEFT);
        typeMap.put(typeArray[2],Params.FILTER_PUMP_RIGHT);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(
                context, android.R.layout.simple_spinner_item, typeArray);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sprEatingTypeFilter.setAdapter(typeAdapter);
        sprEatingTypeFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the label back from the spinner and turns it into a filter key through the
                // map, leaving periodKey unchanged.
                String filterName = sprEatingTypeFilter.getSelectedItem().toString();
                typeKey = typeMap.get(filterName);
                swapCursor(typeKey, periodKey);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        String[] dateArray = {getString(R.string.filter_date_last_24_hour),
                getString(R.string.filter_date_last_week),
                getString(R.string.filter_date_last_month),
                getString(R.string.filter_date_all)};
        final HashMap<String, Integer> dateMap = new HashMap<String, Integer>();
        dateMap.put(dateArray[0],Params.PERIOD_KEY_LAST_24HOUR);
        dateMap.put(dateArray[1],Params.PERIOD_KEY_LAST_7DAYS);
        dateMap.put(dateArray[2],Params.PERIOD_KEY_LAST_30DAYS);
        dateMap.put(dateArray[3],Params.PERIOD_KEY_ALL);
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(
                context, android.R.layout.simple_spinner_item, dateArray);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sprDateFilter.setAdapter(dateAdapter);
        sprDateFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String filterName = sprDateFilter.getSelectedItem().toString();
                // Same lookup as the type filter but for the period; typeKey is kept so both
                // filters apply together.
                periodKey = dateMap.get(filterName);
                swapCursor(typeKey, periodKey);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        return frView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the list's last cursor.
        adapter.changeCursor(null);
        // After this the bound view fields are null, so nothing may touch them until onCreateView
        // binds again; the manager listener is already gone since onStop.
        unbinder.unbind();
    }


    /**
     * Запускаем диалоговое окно для редактирования кормления
     */
    public void showEatingDialog(long Id) {
        Intent i = new Intent(getActivity(), ActivityDialogEating.class);
        // Opens the edit screen with the new-task flag; that screen receives only the eating id
        // through EXTRA_ID.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(ActivityDialogEating.EXTRA_ID, Id);
        startActivity(i);
    }

    @OnClick(R.id.btnStartPumpLeft)
    public void startEatingPumpLeft(){
        startEating(Params.EATING_TYPE_PUMP_LEFT);
    }

    @OnClick(R.id.btnStartPumpRight)
    public void startEatingPumpRight(){
        startEating(Params.EATING_TYPE_PUMP_RIGHT);
    }

    /**
     * Запускаем секундомер и таймер
     */
    public void startEating(int type){
        //Показываем хинт и таймер
        frtEatingInProgress.setVisibility(View.VISIBLE);
        //Запускаем таймер
        chrEatingProgress.setBase(SystemClock.elapsedRealtime());
        // The base was just set to the current elapsedRealtime, so the display counts up from
        // zero.
        chrEatingProgress.start();

        // The manager records the session for this profile; the list refreshes when the manager
        // later reports onEatingsUpdate.
        EatingManager.getInstance().startEating(type, profile_id);
    }

    /**
     * При нажатии на кнопку остановки кормления
     */
    @OnClick(R.id.btnEatingStop)
    public void endEating(){
        //Прячем хинт и таймер
        frtEatingInProgress.setVisibility(View.GONE);
        //Останавливаем таймер
        chrEatingProgress.stop();
        // Passes only the profile id; which session ends is left to the manager.
        EatingManager.getInstance().endEating(profile_id);
    }

    /**
     * The parameters shadow the fields of the same name, and every caller passes the fields.
     * changeCursor swaps in the filtered cursor and closes the old one; then the total for the
     * same profile, type and period is converted with Util.mlToLitres and written into the summary
     * text. Example: picking the last-week label sets periodKey to PERIOD_KEY_LAST_7DAYS, so both
     * the list and the total cover that period with the type filter unchanged.
     */
    public void swapCursor(int typeKey, int periodKey){
        adapter.changeCursor(Eating.fetchCursorForTypeAndPeriod(profile_id, typeKey, periodKey));
        int amountPumps = Eating.getTotalAmountByTypeAndPeriod(profile_id, typeKey, periodKey);
        txtTotalPumps.setText(
                getString(R.string.pupms_x_litres, Util.mlToLitres(context, amountPumps))
        );

    }

    @OnClick(R.id.btnShowLegend)
    public void showLegendDialog(){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        // A null listener makes OK simply dismiss the dialog.
        dialogBuilder.setPositiveButton("OK", null);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the dialog supplies its own container through setView.
        View dialogView = inflater.inflate(R.layout.dialog_legend, null);

        dialogBuilder.setView(dialogView);

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

    }


    /**
     * Start, end, pause and resume events change nothing in this fragment; only onEatingsUpdate
     * refreshes the list.
     */
    @Override
    public void onEatingStart(Long eatingId) {

    }

    @Override
    public void onEatingEnd(Long eatingId) {

    }

    @Override
    public void onEatingPaused(Long eatingId) {

    }

    @Override
    public void onEatingResumed(Long eatingId) {

    }

    @Override
    public void onEatingsUpdate() {
        // Runs whenever the manager reports changed data, reloading with the filters the user last
        // chose.
        swapCursor(typeKey, periodKey);
    }
}
