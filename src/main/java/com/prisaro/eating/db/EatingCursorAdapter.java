/*
 * CursorAdapter that renders each record row of the Eating cursors into the element_eating layout.
 * bindView reads the columns by name and shows or hides the notice, amount and pause views. It
 * formats start with locale date and time formats built once in the constructor, and picks an icon
 * by type. It then peeks at the next row, which is the older record because rows are sorted by
 * start descending, to show the gap since that record ended, and steps back.
 */
package com.prisaro.eating.db;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisaro.eating.R;
import com.prisaro.eating.domain.Params;
import com.prisaro.eating.util.Util;

import java.text.DateFormat;
import java.util.Calendar;

public class EatingCursorAdapter extends CursorAdapter {
    DateFormat dateFormat;
    DateFormat timeFormat;
    public EatingCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
        // Both formats follow the device locale and its time setting, and are read once per
        // adapter.
        dateFormat = android.text.format.DateFormat.getLongDateFormat(context);
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.element_eating, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        long Id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        long start = cursor.getLong(cursor.getColumnIndexOrThrow("start"));
        long end = cursor.getLong(cursor.getColumnIndexOrThrow("end"));
        int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        int amount = cursor.getInt(cursor.getColumnIndexOrThrow("amount"));
        long pause = cursor.getLong(cursor.getColumnIndexOrThrow("pause"));
        String notice = cursor.getString(cursor.getColumnIndexOrThrow("notice"));

        // Stores the record id under a keyed tag so code holding the view can recover which record
        // it shows.
        view.setTag(R.id.TAG_EATING_ID,Id);

        TextView txtEatingStartDate = view.findViewById(R.id.txtEatingStartDate);
        TextView txtEatingStartTime = view.findViewById(R.id.txtEatingStartTime);
        TextView txtEatingDuration  = view.findViewById(R.id.txtEatingDuration);
        TextView txtEatingInterval  = view.findViewById(R.id.txtEatingInterval);
        TextView txtEatingNotice    = view.findViewById(R.id.txtEatingNotice);
        TextView txtEatingAmount    = view.findViewById(R.id.txtEatingAmount);
        TextView txtEatingPause    = view.findViewById(R.id.txtEatingPauseDuration);

        // A notice of only whitespace counts as empty, and the view is removed from the layout.
        if (notice!=null && !notice.trim().equals("")){
            txtEatingNotice.setVisibility(View.VISIBLE);
            txtEatingNotice.setText(notice);
        } else {
            txtEatingNotice.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the amount's space in the row when the amount is 0.
        if (amount != 0){
            txtEatingAmount.setVisibility(View.VISIBLE);
            txtEatingAmount.setText(context.getResources().getString(R.string.x_gr,amount));
        } else {
            txtEatingAmount.setVisibility(View.INVISIBLE);
        }

        // Duration excludes pauses: start 10:00, end 10:20 and a 5 minute pause give 15 minutes.
        // Rows lacking start or end get an empty duration.
        if (start > 0 && end > 0) {
            txtEatingDuration.setText(Util.millisToMinsOrSecs(context,end - start - pause));
        } else {
            txtEatingDuration.setText("");
        }

        if (start > 0) {
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(start);

            txtEatingStartTime.setText(timeFormat.format(date.getTime()));
            txtEatingStartDate.setText(dateFormat.format(date.getTime()));
        }

        if (pause > 0) {
            txtEatingPause.setVisibility(View.VISIBLE);
            txtEatingPause.setText(Util.millisToMinsOrSecs(context, pause));
        } else {
            txtEatingPause.setVisibility(View.GONE);
        }

        ImageView imgEatingType = view.findViewById(R.id.imgEatingType);

        switch (type) {
            case Params.EATING_TYPE_BOTTLE:
                imgEatingType.setImageResource(R.drawable.ic_bottle);
                break;
            case Params.EATING_TYPE_TIT_LEFT:
                imgEatingType.setImageResource(R.drawable.ic_tit_left);
                break;
            case Params.EATING_TYPE_TIT_RIGHT:
                imgEatingType.setImageResource(R.drawable.ic_tit_right);
                break;
            case Params.EATING_TYPE_PUMP_LEFT:
                imgEatingType.setImageResource(R.drawable.ic_pump_left);
                break;
            case Params.EATING_TYPE_PUMP_RIGHT:
                imgEatingType.setImageResource(R.drawable.ic_pump_right);
                break;
        }

        // The next row is the previous (older) eating, since rows are ordered by start descending
        if (cursor.moveToNext() ) {
            long prevEnd = cursor.getLong(cursor.getColumnIndexOrThrow("end"));

            if (start > 0 && prevEnd > 0) {
                // Gap from the end of the older record to the start of this one; for example, a
                // previous end of 10:30 and a start of 13:00 give 2 hours 30 minutes.
                long interval = start - prevEnd;
                txtEatingInterval.setVisibility(View.VISIBLE);
                txtEatingInterval.setText(Util.millisToHoursAndMins(context, interval));
            } else {
                txtEatingInterval.setVisibility(View.INVISIBLE);
            }

            // Moves back to this row so the cursor is left where the adapter positioned it before
            // calling bindView.
            cursor.moveToPrevious();
        } else {
            // The last row is the oldest record, so there is no earlier one to measure from.
            txtEatingInterval.setVisibility(View.INVISIBLE);
        }
    }
}
