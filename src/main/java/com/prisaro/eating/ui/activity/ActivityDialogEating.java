/*
 * Shows one eating in a form for editing or adding: onCreate loads the record and fills the form,
 * the start and end buttons open date and time pickers that edit calendarStart and calendarEnd in
 * place, and Save copies the form into the record, saves it and tells EatingManager listeners to
 * refresh. Delete, shown only for an existing eating, removes the record after a confirmation and
 * notifies the same way. The two calendars are the only source of the times written on save.
 */
package com.prisaro.eating.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.eating.R;
import com.prisaro.eating.db.Eating;
import com.prisaro.eating.db.Profile;
import com.prisaro.eating.domain.EatingManager;
import com.prisaro.eating.domain.Params;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Edits the eating given by EXTRA_ID, or shows the add form when no eating has that id; the form
 * then adds an eating for the profile given as "profile_id".
 */
public class ActivityDialogEating extends AppCompatActivity {
    public static final String EXTRA_ID = "com.prisaro.eating.Id";
    private static final String TAG = "ActivityDialogEating";
    @BindView(R.id.edtEatingNotice)
    EditText edtEatingNotice;
    @BindView(R.id.edtEatingAmount)
    EditText edtEatingAmount;
    @BindView(R.id.btnEatingDelete)
    ImageButton btnEatingDelete;
    @BindView(R.id.btnEatingStart)
    Button btnEatingStart;
    @BindView(R.id.btnEatingSave)
    Button btnEatingSave;
    @BindView(R.id.btnEatingEnd)
    Button btnEatingEnd;
    @BindView(R.id.rdoBottle)
    RadioButton rdoBottle;
    @BindView(R.id.rdoTitLeft)
    RadioButton rdoTitLeft;
    @BindView(R.id.rdoTitRight)
    RadioButton rdoTitRight;
    @BindView(R.id.rdoPumpLeft)
    RadioButton rdoPumpLeft;
    @BindView(R.id.rdoPumpRight)
    RadioButton rdoPumpRight;
    /**
     * True when no eating was found in onCreate; it selects the add texts for the title and the
     * Save button.
     */
    boolean isNew = false;
    /**
     * Hold the times the form will save; the picker callbacks change them in place.
     */
    Calendar calendarStart;
    Calendar calendarEnd;
    Context context;
    Eating eating;
    DateFormat timeFormat;
    DateFormat dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.dialog_eating);
        ButterKnife.bind(this);

        dateFormat = android.text.format.DateFormat.getLongDateFormat(context);
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);

        if (getIntent().getExtras() != null) {
            // Bundle.getLong returns 0 when EXTRA_ID is absent, and the activity enters add mode
            // only if Eating.getById finds no record for the id.
            long Id = getIntent().getExtras().getLong(EXTRA_ID);
            eating = Eating.getById(Id);
        }

        // Both start at the current time, so an untouched add form saves start and end as the
        // moment it opened.
        calendarStart = Calendar.getInstance();
        calendarEnd = Calendar.getInstance();

        if (eating != null) {
            btnEatingDelete.setVisibility(View.VISIBLE);
            btnEatingDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(v.getContext())
                            .setMessage(context.getString(R.string.eating_delete_confirm))
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Deletes before notifying, so listeners that reload the list
                                    // no longer see the record.
                                    eating.delete();
                                    sendSwapCursorMessage();

                                    finish();
                                }
                            })
                            .setNegativeButton(context.getResources().getString(R.string.cancel), null)
                            .show();
                }
            });

            calendarStart.setTimeInMillis(eating.start);
            // An eating still in progress has end 0, so calendarEnd starts at the epoch and is
            // saved back as 0 unless the user picks a date or time for it, which gives it an end
            // and makes EatingManager stop treating it as in progress.
            calendarEnd.setTimeInMillis(eating.end);

            updateStartButton();
            updateEndButton();

            edtEatingNotice.setText(eating.notice);
            // An amount of 0 or less leaves the field empty rather than showing 0.
            if (eating.amount > 0)
                edtEatingAmount.setText(String.valueOf(eating.amount));
            // At most one button matches; a type outside 0 to 4 leaves the buttons as the layout
            // sets them.
            if (eating.type == Params.EATING_TYPE_BOTTLE) rdoBottle.setChecked(true);
            if (eating.type == Params.EATING_TYPE_TIT_LEFT) rdoTitLeft.setChecked(true);
            if (eating.type == Params.EATING_TYPE_TIT_RIGHT) rdoTitRight.setChecked(true);
            if (eating.type == Params.EATING_TYPE_PUMP_LEFT) rdoPumpLeft.setChecked(true);
            if (eating.type == Params.EATING_TYPE_PUMP_RIGHT) rdoPumpRight.setChecked(true);

        } else {
            isNew = true;
        }

        int okButtonRes = (isNew) ? R.string.add : R.string.save;
        int titleRes = (isNew) ? R.string.add_title : R.string.save_title;

        setTitle(titleRes);
        btnEatingSave.setText(okButtonRes);
    }

    @OnClick(R.id.btnEatingCancel)
    public void eatingDialogCancel() {
        finish();

    }

    @OnClick(R.id.btnEatingSave)
    public void eatingDialogSave() {
        if (eating == null) {
            eating = new Eating();
            // A missing profile_id extra gives 0, which is passed to Profile.getById as is.
            eating.profile = Profile.getById(getIntent().getLongExtra("profile_id", 0));
        }

        eating.notice = edtEatingNotice.getText().toString();
        eating.start = calendarStart.getTimeInMillis();
        eating.end = calendarEnd.getTimeInMillis();

        // Empty input keeps the current amount; text that is not an integer, e.g. "12a", is caught
        // and also keeps it, while " 120 " is trimmed and stored as 120.
        String amountString = edtEatingAmount.getText().toString().trim();
        if (!amountString.equals("")) {
            try {
                eating.amount = Integer.valueOf(amountString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Checked in order, so if several were checked the last wins; with none checked the type
        // is left unchanged.
        if (rdoBottle.isChecked()) eating.type = Params.EATING_TYPE_BOTTLE;
        if (rdoTitLeft.isChecked()) eating.type = Params.EATING_TYPE_TIT_LEFT;
        if (rdoTitRight.isChecked()) eating.type = Params.EATING_TYPE_TIT_RIGHT;
        if (rdoPumpLeft.isChecked()) eating.type = Params.EATING_TYPE_PUMP_LEFT;
        if (rdoPumpRight.isChecked()) eating.type = Params.EATING_TYPE_PUMP_RIGHT;

        eating.save();

        // Runs after save so listeners that reload see the new data; the activity then closes.
        sendSwapCursorMessage();
        finish();
    }

    /**
     * Sets start time button text.
     */
    private void updateStartButton() {
        // Shows only the time of day, not the date.
        btnEatingStart.setText(timeFormat.format(calendarStart.getTime()));
    }

    /**
     * Sets end time button text.
     */
    private void updateEndButton() {
        btnEatingEnd.setText(timeFormat.format(calendarEnd.getTime()));
    }

    @OnClick(R.id.btnEatingStart)
    public void btnEatingStartClick() {
        showDateTimeDialogs(calendarStart);
    }

    @OnClick(R.id.btnEatingEnd)
    public void btnEatingEndClick() {
        showDateTimeDialogs(calendarEnd);
        updateEndButton();
    }

    /**
     * Opens the date picker and then the time picker right away, both preset from calendar; each
     * callback sets only its own fields on that calendar, e.g. picking 14:05 changes hour and
     * minute but keeps the day and seconds.
     */
    public void showDateTimeDialogs(final Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored without
                // adjustment.
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // The callback does not know which calendar it edits, so both buttons are redrawn.
                updateStartButton();
                updateEndButton();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();

        // The time picker uses the 24-hour view.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);

                updateStartButton();
                updateEndButton();
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

        timePickerDialog.show();
    }


    /**
     * Only onEatingsUpdate reaches listeners here; no eating-specific callback is sent.
     */
    private void sendSwapCursorMessage() {
        EatingManager.getInstance().notifyEatingsUpdate();
    }
}
