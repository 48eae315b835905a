/*
 * Holds two static database routines and a small object that carries an integer type and
 * implements several unrelated callback interfaces. retryFailedRecords adds one failure to every
 * app start and session row and drops rows that reach three failures. storeSessionData appends new
 * app start and session records and trims both tables back to their limits. Both routines lock the
 * shared SmpDatabase instance around each statement and close it at the end. The instance methods
 * return constants, build new objects or pass their arguments through; only g depends on type.
 */
package com.samsung.android.sdk.smp.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.bumptech.glide.load.resource.bitmap.C;
import com.bumptech.glide.load.resource.bitmap.D;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.internal.i_2;
import com.google.android.gms.maps.internal.g_2;
import com.google.android.gms.wearable.internal.F;
import com.google.common.base.o_2;
import com.samsung.android.app.watchmanager.plugin.libinterface.settings.AccessibilitySettingsAccess;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.stanfy.gsonxml.e_2;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmpDataHelper implements D, com.google.android.gms.dynamite.b, i_2, o_2, com.google.gson.internal.i_2, AccessibilitySettingsAccess, e_2, org.bouncycastle.jcajce.provider.asymmetric.x509.a_2 {

    /**
     * Preset instances. With typeFive, g unwraps its argument; with typeSix, g returns the
     * argument unchanged.
     */
    public static final SmpDataHelper typeFive = new SmpDataHelper(5);
    public static final SmpDataHelper typeSix = new SmpDataHelper(6);
    public static SmpDataHelper current = null;

    public final int type;

    public SmpDataHelper(int type) {
        this.type = type;
    }

    /**
     * Raises the fail column of every app start row and every session row by one, then deletes
     * rows whose fail is 3 or more. A session row inserted with fail 0 is therefore removed on the
     * third call. Each of the four steps has its own try, so an error in one step is logged and
     * the later steps still run.
     */
    public static void retryFailedRecords(Context context) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        // When no database instance is available, nothing is changed or closed.
        if (db != null) {
            // Locking on the SmpDatabase object serializes each statement with other blocks that
            // lock the same instance.
            synchronized (db) {
                try {
                    SQLiteDatabase sqliteDatabase = (android.database.sqlite.SQLiteDatabase) db.database;
                    sqliteDatabase.execSQL("UPDATE " + "start" + " SET " + "fail" + "=" + "fail" + "+1");
                } catch (Exception exception) {
                    g_2.i("a", "error while handling app start. " + exception.toString());
                }
            }

            synchronized (db) {
                try {
                    SQLiteDatabase sqliteDatabase = (android.database.sqlite.SQLiteDatabase) db.database;
                    sqliteDatabase.delete("start", "fail>=?", new String[] {String.valueOf(3)});
                } catch (Exception exception) {
                    g_2.i("a", "delete max ack retry. database delete exception. " + exception.toString());
                }
            }

            synchronized (db) {
                try {
                    SQLiteDatabase sqliteDatabase = (android.database.sqlite.SQLiteDatabase) db.database;
                    sqliteDatabase.execSQL("UPDATE " + "session" + " SET " + "fail" + "=" + "fail" + "+1");
                } catch (Exception exception) {
                    g_2.i("a", "error while handling session. " + exception.toString());
                }
            }

            synchronized (db) {
                try {
                    SQLiteDatabase sqliteDatabase = (android.database.sqlite.SQLiteDatabase) db.database;
                    sqliteDatabase.delete("session", "fail>=?", new String[] {String.valueOf(3)});
                } catch (Exception exception) {
                g_2.i("a", "delete max ack retry. database delete exception. " + exception.toString());
                }
            }
            // Closed after all four steps, also when some of them threw.
            db.close();
        }
    }

    /**
     * Missing longs read as 0, so an app start record is written only when both app_start and
     * app_duration are positive. A session row is written only when sessions is non-empty.
     */
    public static void storeSessionData(Context context, Bundle stringBundle) {
        long appStart = stringBundle.getLong("app_start");
        long appDuration = stringBundle.getLong("app_duration");
        String sessionData = stringBundle.getString("sessions");

        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) return;
        
        if (appStart > 0 && appDuration > 0) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("dts", appStart);
                jsonObject.put("dur", appDuration);
                // A JSONException only skips this insert; the trim below still runs.
                db.insertAppStart(jsonObject);
            } catch (JSONException e) {
                g_2.i("d", e.toString());
            }

            synchronized (db) {
                try {
                    int appStartCount = db.countRows("start", "countAppStartData");
                    // Keeps the 100 rows with the highest _id. The subquery skips the first 100
                    // ids in descending order, LIMIT -1 means no upper bound in SQLite, and the
                    // remaining ids are deleted. Example: with 103 rows, the three lowest _ids are
                    // removed.
                    if (appStartCount > 100) {
                        SQLiteDatabase sqliteDatabase = (android.database.sqlite.SQLiteDatabase) db.database;
                        sqliteDatabase.execSQL("DELETE FROM start WHERE _id IN (SELECT _id FROM start ORDER BY _id DESC LIMIT -1 OFFSET 100)");
                    }
                } catch (Exception exception) {
                    g_2.i("a", "error while handling app start. " + exception.toString());
                }
            }
        }

        if (!TextUtils.isEmpty(sessionData)) {
            // session_count defaults to 25 when absent. It is stored as the row's count, which the
            // trim below subtracts.
            int sessionCount = stringBundle.getInt("session_count", 25);
            Cursor cursor= null;
            synchronized (db) {
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("session", sessionData);
                    contentValues.put("count", sessionCount);
                    contentValues.put("fail", 0);
                    SQLiteDatabase sqliteDatabase = (android.database.sqlite.SQLiteDatabase) db.database;
                    sqliteDatabase.insert("session", null, contentValues);
                } catch (Exception exception) {
                    g_2.i("a", "error while handling session. " + exception.toString());
                }
            }

            synchronized (db) {
                try {
                    // Starting from db.getSessionCount(), the oldest rows are walked in ascending
                    // _id order, and each row's count is subtracted until the total is 500 or
                    // less. Example: a total of 520 with oldest counts 10 and 15 goes to 510 and
                    // then 495, so 2 rows are deleted.
                    int limit = db.getSessionCount();
                    SQLiteDatabase sqliteDatabase = (android.database.sqlite.SQLiteDatabase) db.database;
                    cursor = sqliteDatabase.query("session", new String[] {"count"}, null, null, null, null, "_id asc");

                    int deleteNum = 0;
                    // If the rows run out first, the loop stops and every row that was read is
                    // deleted.
                    while (limit > 500 && cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        ++deleteNum;
                        limit -= count;
                    }

                    if (deleteNum > 0) {
                        g_2.f("a", "over max count of sessions. " + deleteNum + " row(s) will be deleted");
                        // Deletes exactly deleteNum rows with the lowest _id, the same rows the
                        // ascending cursor walked.
                        String rawQuery = "DELETE FROM session WHERE _id IN (SELECT _id FROM session ORDER BY _id ASC LIMIT " + deleteNum + ")";
                        SQLiteDatabase sqliteDatabase_ = (android.database.sqlite.SQLiteDatabase) db.database;
                        sqliteDatabase_.execSQL(rawQuery);

                    }
                } catch (Exception exception) {
                    g_2.i("a", "error while handling session. " + exception.toString());
                } finally {
                    // Runs whether or not the query or the delete threw.
                    SmpDatabase.closeCursor(cursor);
                }
            }
        }
        db.close();
    }

    @Override
    public com.android.volley.c c(Context context, String moduleId, com.google.android.gms.dynamite.a_2 moduleLoader) {
        com.android.volley.c result = new com.android.volley.c();

        result.a = moduleLoader.k(context, moduleId);
        result.b = moduleLoader.b(context, moduleId, true);

        if (result.a == 0 && result.b == 0) {
            result.c = 0;
        } else if (result.a >= result.b) {
            result.c = -1;
        } else {
            result.c = 1;
        }

        return result;
    }

    @Override
    public String getEnabledServicesSetting() {
        return "font_size";
    }

    @Override
    public Object create() {
        return new com.stanfy.gsonxml.g_2();
    }

    @Override
    public String getAccessibilityEnabledSetting() {
        return "0";
    }

    @Override
    public boolean isTouchExplorationEnabled(AccessibilityManager accessibilityManager) {
        // Always false; the AccessibilityManager argument is not consulted.
        return false;
    }

    @Override
    public String getAccessibilityServiceName() {
        return "0";
    }

    @Override
    public Object g(p apiResult) {
        switch (this.type) {
            case 5:
                return ((F) apiResult).b;
            default:
                return apiResult;
        }
    }

    @Override
    public String getAccessibilityButtonSetting() {
        return "0";
    }

    @Override
    public void i(MediaMetadataRetriever mediaMetadataRetriever, Object byteBuffer) {
        mediaMetadataRetriever.setDataSource(new C((ByteBuffer) byteBuffer));
    }

    @Override
    public String getTouchExplorationSetting() {
        return "easy_interaction";
    }

    @Override
    public String getDisplayMagnificationSetting() {
        return "0";
    }

    @Override
    public Object apply_2(Object paramObject) {
        return Collections.unmodifiableMap((Map) paramObject);
    }

    @Override
    public Object s() {
        return new LinkedHashMap<Object, Object>();
    }

}
