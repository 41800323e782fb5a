/*
 * CursorAdapter that binds profile rows with Id, name and photo columns into the element_profile
 * layout. It shows the photo and name and wires an edit icon. Clicking the icon reports the row's
 * profile id to an optional OnProfileEditClickListener set by the owner.
 */
package com.prisaro.eating.db;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisaro.eating.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileCursorAdapter extends CursorAdapter {

    public interface OnProfileEditClickListener {
        void OnProfileEditClick(long profileId);
    }

    static final String TAG = "ProfileCursorAdapter";

    /**
     * While this is null, edit clicks are ignored. It is read at click time, so it may be set
     * after rows are bound.
     */
    OnProfileEditClickListener mProfileEditClickCallback;

    public void setProfileEditClickListener(OnProfileEditClickListener l) {
        mProfileEditClickCallback = l;
    }

    public ProfileCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.element_profile, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // Find fields to populate in inflated template
        final long Id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        // The row view's tag holds the profile id as a Long, so code holding the view can tell
        // which profile it shows.
        view.setTag(Id);

        CircleImageView imgListProfilePhoto = view.findViewById(R.id.imgListProfilePhoto);
        String photo = cursor.getString(cursor.getColumnIndexOrThrow("photo"));
        // The photo column holds a URI string and is loaded only when present.
        if (photo != null) {
            Uri photoUri = Uri.parse(photo);
            if (photoUri != null) {
                imgListProfilePhoto.setImageURI(photoUri);
            }
        }

        TextView txtListProfileName = view.findViewById(R.id.txtListProfileName);
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        txtListProfileName.setText(name);

        ImageView imgListProfileEdit = view.findViewById(R.id.imgListProfileEdit);
        imgListProfileEdit.setTag(Id);
        // A fresh listener per bind captures this row's final Id, so a recycled view reports the
        // profile it currently shows.
        imgListProfileEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProfileEditClickCallback != null) {
                    mProfileEditClickCallback.OnProfileEditClick(Id);
                }
            }
        });
    }
}
