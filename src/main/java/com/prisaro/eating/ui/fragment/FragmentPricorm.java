/*
 * Shows a complementary-feeding table for an age bracket picked in a spinner and opens an
 * explanation screen from a button. onCreate reads the profile id from the arguments. onCreateView
 * binds the views, loads the profile, fills the list for the youngest bracket and wires the
 * spinner so each choice reloads the adapter. It then preselects the bracket that matches the
 * profile's age in months. The bracket choice lives only in the spinner and the adapter; nothing
 * is saved to preferences.
 */
package com.prisaro.eating.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prisaro.eating.R;
import com.prisaro.eating.db.Profile;
import com.prisaro.eating.ui.activity.ActivityDialogEating;
import com.prisaro.eating.ui.activity.ActivityPricorm;
import com.prisaro.eating.ui.adapter.PricormAdapter;

import java.util.HashMap;

public class FragmentPricorm extends Fragment {
    static final String TAG = "FragmentPricorm";

    Context context;
    SharedPreferences prefs;
    /**
     * Read in onCreate from the arguments, or 0 if the key is absent; it is used only to load the
     * profile.
     */
    long profile_id;
    /**
     * Null when no profile matches the id, in which case the spinner keeps its first bracket.
     */
    Profile profile;

    @BindView(R.id.lvPricorm) ListView lvPricorm;
    /**
     * Created for the first bracket, then reloaded in place by the spinner listener rather than
     * replaced.
     */
    PricormAdapter adapter;

    @BindView(R.id.sprPricormAge) Spinner sprPricormAge;

    public static FragmentPricorm newInstance(long profile_id) {
        FragmentPricorm fragment = new FragmentPricorm();
        Bundle args = new Bundle();
        args.putLong("profile_id", profile_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.profile_id = this.getArguments().getLong("profile_id", 0);
    }

    private View frView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        frView = inflater.inflate(R.layout.fragment_pricorm, container, false);
        unbinder = ButterKnife.bind(this, frView);

        this.context = getActivity().getBaseContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        profile = Profile.getById(profile_id);

        // Spinner labels in bracket order; each position matches an entry in the map below and a
        // setSelection index used further down.
        final String[] typeArray = {
                getString(R.string.pricorm6),
                getString(R.string.pricorm7),
                getString(R.string.pricorm8),
                getString(R.string.pricorm9),
                getString(R.string.pricorm10_12)
        };

        // The list shows the first bracket's data from the start, before any spinner selection
        // arrives.
        adapter = new PricormAdapter(context, PricormAdapter.PricormAge.PRICORM6);
        lvPricorm.setAdapter(adapter);

        // Maps each label to its bracket, so the listener can find the bracket from the selected
        // text.
        final HashMap<String, PricormAdapter.PricormAge> typeMap = new HashMap<>();
        typeMap.put(typeArray[0], PricormAdapter.PricormAge.PRICORM6);
        typeMap.put(typeArray[1], PricormAdapter.PricormAge.PRICORM7);
        typeMap.put(typeArray[2], PricormAdapter.PricormAge.PRICORM8);
        typeMap.put(typeArray[3], PricormAdapter.PricormAge.PRICORM9);
        typeMap.put(typeArray[4], PricormAdapter.PricormAge.PRICORM10_12);

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, typeArray);
        typeAdapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        sprPricormAge.setAdapter(typeAdapter);

        sprPricormAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                final String filterName = sprPricormAge.getSelectedItem().toString();
                PricormAdapter.PricormAge age = typeMap.get(filterName);

                // The adapter's data is replaced, and notifyDataSetChanged makes the list redraw
                // the new rows.
                adapter.loadDataResources(age);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The preselection runs after the listener is set, so a changed selection reaches the
        // listener and reloads the adapter.
        if(profile != null) {
            int monthBirth = profile.getAgeInMonth();

            Log.d(TAG, "monthBirth " + monthBirth);

            // Ages 7, 8 and 9 pick positions 1 to 3, and 10 to 12 share position 4; any other age,
            // such as 6 or 14, leaves position 0 selected.
            switch(monthBirth) {
                case 7:
                    // Passing false selects the bracket without an animation.
                    sprPricormAge.setSelection(1, false);
                    break;
                case 8:
                    sprPricormAge.setSelection(2, false);
                    break;
                case 9:
                    sprPricormAge.setSelection(3, false);
                    break;
                case 10:
                case 11:
                case 12:
                    sprPricormAge.setSelection(4, false);
                    break;
            }
        }

        return frView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null.
        unbinder.unbind();
    }


    @OnClick(R.id.btnPricormNotice) public void pricormNotice() {
        startActivity(new Intent(getContext(), ActivityPricorm.class));
    }


    /**
     * Opens the eating dialog for the given id with FLAG_ACTIVITY_NEW_TASK, in the same way as
     * FragmentEatings.
     */
    public void showEatingDialog(long Id) {
        Intent i = new Intent(getActivity(), ActivityDialogEating.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(ActivityDialogEating.EXTRA_ID, Id);
        startActivity(i);
    }
}
