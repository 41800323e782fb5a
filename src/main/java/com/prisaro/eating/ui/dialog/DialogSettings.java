/*
 * Shows a single switch for the stored inverse flag. Each toggle stores the new value and calls
 * the hosting ActivityMain's updateProfiles, so the tabs are rebuilt with it. The dialog must be
 * shown from ActivityMain for that cast to hold.
 */
package com.prisaro.eating.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisaro.eating.R;
import com.prisaro.eating.domain.Preference;
import com.prisaro.eating.ui.activity.ActivityMain;

/**
 * The inverse switch puts the eatings and pump controls the other way round; the tabs are made
 * anew on each change.
 */
public class DialogSettings extends DialogFragment {

  @BindView(R.id.inverse) SwitchCompat inverseSwitch;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View frView = inflater.inflate(R.layout.dialog_settings, container, false);
    ButterKnife.bind(this, frView);

    getDialog().setTitle(R.string.settings);
    // Checked before the listener is attached, so setting the starting state does not store the
    // value again or refresh the screen.
    inverseSwitch.setChecked(Preference.isInverse());
    inverseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored first, because the rebuilt tabs read the flag from Preference.
        Preference.setInverse(isChecked);
        ((ActivityMain) getActivity()).updateProfiles();
      }
    });
    return frView;
  }
}
