/*
 * Creates the app's three SQLite tables on first open, then reads from or deletes in them. It
 * returns the user's khasras in insertion order, the crop-record area total of one khasra for one
 * money-collected value, and the single registration row. Each query closes its cursor through
 * try-with-resources.
 */
package in.gov.ixvivex.kisanapp.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.gov.ixvivex.kisanapp.model.RegistrationDetail;
import in.gov.ixvivex.kisanapp.model.web.KhasraInfo;

import java.util.ArrayList;

/**
 * The app's database: the user's khasras, the crop records saved for them (with whether money was
 * collected, "Yes" or "No") and the registration.
 */
public class MyDatabase extends SQLiteOpenHelper {
    public static final String TABLE_USER_KHASRA = "user_khasra";
    public static final String TABLE_CROP_RECORD = "crop_record";
    public static final String TABLE_REGISTRATION = "registration";

    public MyDatabase(Context context) {
        super(context, "kisan.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // khasraid is the primary key, so a khasra id appears at most once.
        db.execSQL("CREATE TABLE " + TABLE_USER_KHASRA + " (khasraid TEXT PRIMARY KEY, khasranumber TEXT,"
                + " village_name TEXT, landownername TEXT, landtype TEXT, areainha TEXT, bhucode TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CROP_RECORD + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " khasraid TEXT, area REAL, money_collected TEXT)");
        // There is no key, so nothing here prevents several rows, and getRegistrationDetail reads
        // just one of them.
        db.execSQL("CREATE TABLE " + TABLE_REGISTRATION + " (user_mobile TEXT, village_name TEXT,"
                + " imei_number_one TEXT)");
    }

    /**
     * Empty: only schema version 1 exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<KhasraInfo> getUsersKhasra() {
        ArrayList<KhasraInfo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT khasraid, khasranumber, village_name,"
                + " landownername, landtype, areainha, bhucode FROM " + TABLE_USER_KHASRA + " ORDER BY rowid", null)) {
            // The columns are passed to KhasraInfo in the same order as the select list.
            while (c.moveToNext())
                list.add(new KhasraInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6)));
        }
        return list;
    }

    /** The number of khasras deleted. */
    public int deleteUserKhasra(KhasraInfo khasraInfo) {
        // Returns 0 when no row has that id and at most 1 otherwise, since khasraid is the key.
        return getWritableDatabase().delete(TABLE_USER_KHASRA, "khasraid = ?", new String[]{khasraInfo.getKhasraid()});
    }

    /** The total area of the khasra's crop records whose money-collected flag is the given one. */
    public String getTotalAreaOfSavedCropRecordFromKhasraId(String khasraId, String moneyCollected) {
        // TOTAL gives 0.0 rather than NULL when no rows match, so the result is "0.0" and never
        // empty. For example, records with areas 1.5 and 2.0 flagged "Yes" give "3.5" when asked
        // for "Yes".
        try (Cursor c = getReadableDatabase().rawQuery("SELECT TOTAL(area) FROM " + TABLE_CROP_RECORD
                + " WHERE khasraid = ? AND money_collected = ?", new String[]{khasraId, moneyCollected})) {
            // An aggregate query always yields exactly one row, so moveToFirst succeeds.
            c.moveToFirst();
            return String.valueOf(c.getDouble(0));
        }
    }

    /** The registered user, or null before registration. */
    public RegistrationDetail getRegistrationDetail() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT user_mobile, village_name, imei_number_one FROM "
                + TABLE_REGISTRATION + " LIMIT 1", null)) {
            // With several rows, LIMIT 1 without ORDER BY takes whichever row SQLite returns
            // first.
            return c.moveToFirst() ? new RegistrationDetail(c.getString(0), c.getString(1), c.getString(2)) : null;
        }
    }
}
