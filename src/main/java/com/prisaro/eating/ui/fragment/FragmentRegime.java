/*
 * Inflates a layout for one profile and keeps the profile id, the context and the default
 * preferences; the id comes from the arguments set by newInstance and is read in onCreate.
 * showEatingDialog opens the eating editor for a given id, the same way as in FragmentPump.
 */
package com.prisaro.eating.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.prisaro.eating.R;
import com.prisaro.eating.ui.activity.ActivityDialogEating;

public class FragmentRegime extends Fragment{


    Context context;
    SharedPreferences prefs;
    long profile_id;
    private View frView;

    public FragmentRegime() {

    }

    public static FragmentRegime newInstance(long profile_id) {
        FragmentRegime fragment = new FragmentRegime();

        // Необходимые параметры передаются в аргументах
        Bundle args = new Bundle();
        // Passed in the arguments so the value outlives recreation of the fragment.
        args.putLong("profile_id", profile_id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id back, giving 0 if the arguments lack it.
        this.profile_id = getArguments().getLong("profile_id", 0);
    }


    /**
     * Инфлейтит разметку для этого фрагмента
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Кэшируем нужные объекты
        frView = inflater.inflate(R.layout.fragment_regime,
                container, false);
        ButterKnife.bind(this, frView);

        // Taken from the hosting activity, so this needs the fragment attached to an activity.
        context =  getActivity().getBaseContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);


        return frView;
    }



    /**
     * Запускаем диалоговое окно для редактирования кормления
     */
    public void showEatingDialog(long Id) {
        // Launches the edit activity with the new-task flag; the activity receives only the eating
        // id through EXTRA_ID.
        Intent i = new Intent(getActivity(), ActivityDialogEating.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(ActivityDialogEating.EXTRA_ID, Id);
        startActivity(i);
    }




}
