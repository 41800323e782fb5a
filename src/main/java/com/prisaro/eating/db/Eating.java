/*
 * ActiveAndroid model for one feeding or pumping record that belongs to a profile, plus static
 * query helpers. Single-row lookups use ActiveAndroid Select. The list cursors and the totals
 * build SQL whose WHERE clause is the bound profile id, followed by a type fragment and then a
 * period fragment, both appended as literal text. Cursors add Id as _id, the column CursorAdapter
 * needs. List rows come newest first by start, which EatingCursorAdapter relies on to find the
 * previous record.
 */
package com.prisaro.eating.db;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;
import com.prisaro.eating.domain.Params;

import java.util.Calendar;
import java.util.List;

@Table(name = "EATING")
public class Eating extends Model {

    private static final String TAG = "Eating";

    @Column(name = "profile_id")
    public Profile         profile;

    /**
     * Epoch milliseconds, compared against Calendar.getTimeInMillis in the period filter; the
     * duration and interval code treats 0 as unset.
     */
    @Column(name = "start")
    public long           start;

    @Column(name = "end")
    public long           end;

    /**
     * Kind of record: the filters map 0 to bottle, 1 and 2 to left and right breast, and 3 and 4
     * to left and right pump.
     */
    @Column(name = "type")
    public int            type;

    @Column(name = "amount")
    public int            amount;

    @Column(name = "notice")
    public String         notice;

    /**
     * Milliseconds of pause, subtracted from end minus start when the list shows a duration.
     */
    @Column(name = "pause")
    public long           pauseDuration;

    @Column(name = "pauseStart")
    public long           pauseStart;

    public static Eating getById(long id) {
        return new Select().from(Eating.class).where("Id = ?", id).executeSingle();
    }

    public static Eating getLast() {
        return new Select().from(Eating.class).orderBy("start DESC").executeSingle();
    }
    public static Eating getLast(long profile_id) {
        return new Select().from(Eating.class).where("profile_id = ?", profile_id).orderBy("start DESC").executeSingle();
    }

    public static List<Eating> getAll() {
        return new Select().from(Eating.class).execute();
    }

    public static Cursor fetchCursorForProfileId(long profile_id){
        String sql = new Select(getTableName() +".*, "+getTableName()+".Id as _id").from(Eating.class).where("profile_id = ?").orderBy("start DESC").toSql();
        return Cache.openDatabase().rawQuery(sql, new String[]{String.valueOf(profile_id)});
    }

    public static Cursor fetchCursorForTypeAndPeriod(long profile_id, int typeKey, int periodKey){
        String sql = new Select(getTableName() +".*, "+getTableName()+".Id as _id").from(Eating.class).where("profile_id = ? "+getPeriodTypeCondition(typeKey,periodKey)).orderBy("start DESC").toSql();
        return Cache.openDatabase().rawQuery(sql, new String[]{String.valueOf(profile_id)});
    }

    private static String getTypeCondition(int typeKey) {
        // Starts as a blank, so an unknown key adds nothing and only the profile filter applies.
        // Every fragment begins with "and" so it can follow profile_id = ? directly; for example,
        // FILTER_TITS yields and (type = 1 or type = 2).
        String typeWhere = " ";
        if (typeKey == Params.FILTER_ALL){ // Show ALL
            typeWhere = "";
        }
        if (typeKey == Params.FILTER_BOTTLE){ // Bottle only
            typeWhere = " and type = 0";
        }
        if (typeKey == Params.FILTER_TIT_LEFT){ // Left breast only
            typeWhere = " and type = 1";
        }
        if (typeKey == Params.FILTER_TIT_RIGHT){ // Right breast only
            typeWhere = " and type = 2";
        }
        if (typeKey == Params.FILTER_TITS){ // Both breasts
            typeWhere = " and (type = 1 or  type = 2)";
        }
        if (typeKey == Params.FILTER_TITS_BOTTLE){ // Breasts and bottle
            typeWhere = " and (type = 1 or  type = 2 or  type = 0)";
        }
        if (typeKey == Params.FILTER_PUMP_LEFT){ // Pump left only
            typeWhere = " and type = 3";
        }
        if (typeKey == Params.FILTER_PUMP_RIGHT){ // Pump right only
            typeWhere = " and type = 4";
        }
        if (typeKey == Params.FILTER_PUMPS){ // Pump only
            typeWhere = " and (type = 3 or  type = 4)";
        }
        return typeWhere;
    }

    private static String getPeriodCondition(int periodKey) {
        String periodWhere = " ";
        // Cutoffs count back calendar days from now. For PERIOD_KEY_LAST_7DAYS the fragment is and
        // start >= the millis of this moment seven days ago. An unknown key again adds only a
        // blank.
        Calendar instance = Calendar.getInstance();
        if (periodKey == Params.PERIOD_KEY_ALL){ // Show ALL
            periodWhere = "";
        }
        if (periodKey == Params.PERIOD_KEY_LAST_24HOUR){ // Last day
            instance.add(Calendar.DAY_OF_YEAR, -1);
            periodWhere = " and start >= "+instance.getTimeInMillis();
        }
        if (periodKey == Params.PERIOD_KEY_LAST_7DAYS){ // Last week
            instance.add(Calendar.DAY_OF_YEAR, -7);
            periodWhere = " and start >= "+instance.getTimeInMillis();
        }
        if (periodKey == Params.PERIOD_KEY_LAST_30DAYS){ // Last month
            instance.add(Calendar.DAY_OF_YEAR, -30);
            periodWhere = " and start >= "+instance.getTimeInMillis();
        }
        return periodWhere;
    }

    private static String getTableName(){
        return Cache.getTableInfo(Eating.class).getTableName();
    }

    private static String getPeriodTypeCondition(int typeKey,int periodKey) {
        // Type comes first, then period: FILTER_BOTTLE with PERIOD_KEY_LAST_24HOUR gives and type
        // = 0 and start >= the cutoff one day back.
        return getTypeCondition(typeKey)+getPeriodCondition(periodKey);
    }

    public static int getTotalCountByTypeAndPeriod(long profile_id, int typeKey, int periodKey) {
        return SQLiteUtils.intQuery("SELECT COUNT(*) FROM " + getTableName() + "  where profile_id = ? "+ getPeriodTypeCondition(typeKey, periodKey), new String[]{String.valueOf(profile_id)});
    }
    public static int getTotalAmountByTypeAndPeriod(long profile_id, int typeKey, int periodKey) {
        return SQLiteUtils.intQuery("SELECT SUM(amount) FROM " + getTableName() + "  where profile_id = ? "+ getPeriodTypeCondition(typeKey, periodKey), new String[]{String.valueOf(profile_id)});
    }
    public static long getTotalTimeInMillisByTypeAndPeriod(long profile_id, int typeKey, int periodKey) {
        // Sums end minus start only over rows whose start and end are both set, so open records do
        // not add a negative span.
        return DatabaseUtils.longForQuery(Cache.openDatabase(), "SELECT SUM(end-start) FROM " + getTableName() + "  where profile_id = ? "+ getPeriodTypeCondition(typeKey, periodKey) + " AND start > 0 AND end > 0 " , new String[]{String.valueOf(profile_id)});
    }
}
