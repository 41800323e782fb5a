/*
 * Shows an About dialog with a version label and a close button. It opens the site address in a
 * browser when the logo or the about text is tapped. onCreateView inflates the layout, binds the
 * close button through ButterKnife, sets the title and version, and registers this fragment as the
 * click listener for the logo and the text.
 */
package com.prisaro.eating.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.eating.R;

public class DialogAbout extends DialogFragment implements View.OnClickListener {

  public static final String SITE_URL = "http://www.app-maker.example";

  private View frView;

  @OnClick(R.id.btnCloseAbout)
  public void btnCloseAboutClick() {
    dismiss();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    frView = inflater.inflate(R.layout.dialog_about, container, false);
    // Binding must follow inflation because it looks up btnCloseAbout inside frView.
    ButterKnife.bind(this, frView);

    // Sets the title on the dialog window, so this relies on the fragment being shown as a dialog.
    getDialog().setTitle(R.string.action_about);
    // set version
    TextView tv = frView.findViewById(R.id.txtVersion);
    tv.setText("v.1.9.10");
    frView.findViewById(R.id.imgLogo).setOnClickListener(this);
    frView.findViewById(R.id.txtAbout).setOnClickListener(this);
    return frView;
  }

  @Override
  public void onClick(View v) {
    // The logo and the about text share this listener; the id check sends both to the site.
    if (v.getId() == R.id.imgLogo || v.getId() == R.id.txtAbout) {
      goToSite();
    }
  }


  public void goToSite() {
    Uri uriUrl = Uri.parse(SITE_URL);
    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
    // startActivity throws ActivityNotFoundException if no installed app handles a VIEW intent for
    // this address.
    startActivity(launchBrowser);
  }

}
