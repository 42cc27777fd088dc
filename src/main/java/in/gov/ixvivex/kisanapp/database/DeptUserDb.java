/*
 * Opens a version-1 SQLite database with one village table and searches it by village name,
 * through a single shared helper.
 */
package in.gov.ixvivex.kisanapp.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.gov.ixvivex.kisanapp.activities.department.dto.VillageDto;

import java.util.ArrayList;

/**
 * The department user's database: the villages of the user's area.
 */
public class DeptUserDb extends SQLiteOpenHelper {
    public static final String TABLE_VILLAGE = "village";
    private static DeptUserDb instance;
    private final Context context;

    private DeptUserDb(Context context) {
        super(context, "dept_user.db", null, 1);
        this.context = context;
    }

    /** The one database of the application. */
    public static synchronized DeptUserDb getInstance(Context context) {
        // The helper is rebuilt when the application context differs by reference from the stored
        // one, and it always holds the application context, never an activity.
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new DeptUserDb(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // villagecode is the primary key, so the table holds at most one row per village code.
        db.execSQL("CREATE TABLE " + TABLE_VILLAGE + " (villagecode TEXT PRIMARY KEY, villagename TEXT)");
    }

    /**
     * Empty: the schema has only version 1, so nothing is migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The villages whose name holds the filter (all for an empty one), by name. */
    public ArrayList<VillageDto> getVillageRecord(String filter) {
        ArrayList<VillageDto> list = new ArrayList<>();
        // The filter is wrapped in % on both sides, so "pur" matches "Rampur" and an empty filter
        // matches every non-null name. Results are sorted by name, and the try block closes the
        // cursor.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT villagecode, villagename FROM " + TABLE_VILLAGE
                + " WHERE villagename LIKE ? ORDER BY villagename", new String[]{"%" + filter + "%"})) {
            while (c.moveToNext())
                list.add(new VillageDto(c.getString(0), c.getString(1)));
        }
        return list;
    }
}
