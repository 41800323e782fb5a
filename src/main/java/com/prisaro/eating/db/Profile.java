/*
 * ActiveAndroid model for a profile with a name, a birth time in epoch milliseconds and a photo
 * string. It adds lookups and two age helpers that work from the whole seconds elapsed since
 * birth.
 */
package com.prisaro.eating.db;

import android.content.Context;
import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.prisaro.eating.R;

import java.util.Calendar;
import java.util.List;

@Table(name = "PROFILE")
public class Profile extends Model {

    private static final String TAG = "Profile";

    @Column(name = "name")
    public String         name;

    @Column(name = "birth")
    public long           birth;

    @Column(name = "photo")
    public String        photo;


    public static Profile getById(long id) {
        return new Select().from(Profile.class).where("Id = ?", id).executeSingle();
    }

    public static List<Profile> getAll() {
        return new Select().from(Profile.class).execute();
    }

    /**
     * Adds the _id alias that CursorAdapter needs; without an ORDER BY, rows come in no set order.
     */
    public static Cursor fetchCursorForAll() {
        String table = Cache.getTableInfo(Profile.class).getTableName();
        String sql = new Select(table + ".*, " + table + ".Id as _id").from(Profile.class).toSql();
        return Cache.openDatabase().rawQuery(sql, null);
    }

    public String getAge(Context context) {
        Calendar currentDate = Calendar.getInstance();

        Calendar birthdate = Calendar.getInstance();
        birthdate.setTimeInMillis(this.birth);


        Long seconds = currentDate.getTimeInMillis()/1000 - birthdate.getTimeInMillis()/1000;

        // Years use 365-day units and months one twelfth of that, 2,628,000 seconds. So 400 days
        // old gives 1 year, while 200 days falls to the months branch as 6.
        int years = Math.round(seconds) / (365 * 24 * 60 * 60);
        int months = Math.round(seconds - (365 * 24 * 60 * 60) * years) / (365 * 24 * 60 * 60 / 12);

        if (years > 0) {
            return context.getResources().getQuantityString(R.plurals.years, years, years);
        } else {
            return context.getResources().getQuantityString(R.plurals.months, months, months);
        }
    }
    public int getAgeInMonth() {
        Calendar currentDate = Calendar.getInstance();

        Calendar birthdate = Calendar.getInstance();
        birthdate.setTimeInMillis(this.birth);

        Long seconds = currentDate.getTimeInMillis()/1000 - birthdate.getTimeInMillis()/1000;

        // Counts total months in the same units, so 200 days gives 6 and 400 days gives 13.
        int months = Math.round(seconds) / (365 * 24 * 60 * 60 / 12);

        return months;

    }
}
