/*
 * Shows a form for a child profile's name, birth date and photo. onCreateView loads the profile
 * named by the "profile_id" argument; when there is none it makes a blank Profile, so save always
 * has an object to write. The chosen birth date and photo URI are held in fields until save copies
 * them and the name into the profile. Save and delete both end in profileChanged, which refreshes
 * the hosting ActivityMain and dismisses the dialog. The photo comes from a content-picker intent
 * whose result returns through onActivityResult.
 */
package com.prisaro.eating.ui.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.eating.R;
import com.prisaro.eating.db.Profile;
import com.prisaro.eating.ui.activity.ActivityMain;

import java.text.DateFormat;
import java.util.Calendar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Adds a child profile, or edits or deletes the one given by newInstance. Nothing is written until
 * save.
 */
public class DialogProfile extends DialogFragment {

  /**
   * Request code that matches the picker result in onActivityResult.
   */
  static final int REQUEST_IMAGE = 1;

  @BindView(R.id.edtProfileName) EditText edtProfileName;
  @BindView(R.id.btnProfileBirth) Button btnProfileBirth;
  @BindView(R.id.btnProfileDelete) ImageButton btnProfileDelete;
  @BindView(R.id.imgProfilePhoto) CircleImageView imgProfilePhoto;

  private View frView;
  Profile profile;
  Calendar birth;
  String photo;

  /**
   * Edit entry point; the plain constructor opens the dialog in add mode.
   */
  public static DialogProfile newInstance(long profileId) {
    DialogProfile dialog = new DialogProfile();
    Bundle args = new Bundle();
    args.putLong("profile_id", profileId);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    frView = inflater.inflate(R.layout.dialog_profile, container, false);
    ButterKnife.bind(this, frView);

    if (getArguments() != null) {
      // An id that matches no row leaves profile null, so the dialog falls back to add mode.
      profile = Profile.getById(getArguments().getLong("profile_id"));
    }

    // For a new profile the birth date defaults to now, so the button first shows today's date.
    birth = Calendar.getInstance();
    if (profile != null) {
      getDialog().setTitle(R.string.edit);
      edtProfileName.setText(profile.name);
      birth.setTimeInMillis(profile.birth);
      // The photo is kept as a URI string; the image is set only when one is stored.
      photo = profile.photo;
      if (photo != null) {
        imgProfilePhoto.setImageURI(Uri.parse(photo));
      }
      btnProfileDelete.setVisibility(View.VISIBLE);
      btnProfileDelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new AlertDialog.Builder(v.getContext())
                  .setMessage(R.string.profile_delete_confirm)
                  .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                      profile.delete();
                      profileChanged();
                    }
                  })
                  .setNegativeButton(R.string.cancel, null)
                  .show();
        }
      });
    } else {
      getDialog().setTitle(R.string.add_profile);
      // An unsaved profile, so save inserts a new row.
      profile = new Profile();
    }
    updateBirthButton();

    frView.findViewById(R.id.btnProfileSave).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Spaces around the name are trimmed before it is stored.
        profile.name = edtProfileName.getText().toString().trim();
        profile.birth = birth.getTimeInMillis();
        profile.photo = photo;
        profile.save();
        profileChanged();
      }
    });
    frView.findViewById(R.id.btnProfileCancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    return frView;
  }

  private void profileChanged() {
    ((ActivityMain) getActivity()).updateProfiles();
    dismiss();
  }

  private void updateBirthButton() {
    // Formats the date with the default locale's date style.
    btnProfileBirth.setText(DateFormat.getDateInstance().format(birth.getTime()));
  }

  @OnClick(R.id.btnProfileBirth)
  public void showProfileBirthDialog(View v) {
    new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker's zero-based month matches Calendar's, and the time of day already in birth
        // is kept.
        birth.set(year, monthOfYear, dayOfMonth);
        updateBirthButton();
      }
    }, birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH)).show();
  }

  @OnClick(R.id.imgProfilePhoto)
  public void openImageIntent() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    // Started from the fragment, so the result comes back to this fragment's onActivityResult.
    startActivityForResult(intent, REQUEST_IMAGE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or empty pick leaves the current photo as it was.
    if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
      // Only the URI string is kept; it reaches the profile only when save runs.
      photo = data.getData().toString();
      imgProfilePhoto.setImageURI(data.getData());
    }
  }
}
