package com.google.android.gms.dynamic;

import android.content.Context;

import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.data.DataUploadRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Minified helper: the base of the push SDK's client data upload callback (SmpSyncCallback). e()
 * makes sure the ids the upload needs are there, d() takes a successful answer, c() a failed one
 * and b() a failure before any request; m() and a() are the steps every success shares. The
 * fields are the subclass's: a_3 the context, b_3 the preferences, c_3 the app id, d_3 the smp id.
 */
public abstract class a_2 {
    public final int kind;
    public Object a_3;
    public Object b_3;
    public Object c_3;
    public Object d_3;

    public a_2(int kind) {
        this.kind = kind;
    }

    public abstract boolean e();

    public abstract void b(String status, String statusMessage);

    public abstract void d(DataUploadRequest request, String responseBody);

    public void c(int statusCode, String response) {
        g_2.i("a", "upload fail. " + statusCode + " " + response);
    }

    /** The upload went through: the fail count starts again. */
    public final void m(String responseBody) {
        g_2.z("a", "upload success. " + responseBody);
        SmpPreferences.obtain((Context) this.a_3).setUploadFailCount(0);
    }

    /**
     * Removes the uploaded records: the feedbacks of each marketing entry ("mid", "feedbacks"), the
     * sessions and the app starts.
     */
    public final void a(DataUploadRequest request) {
        SmpDatabase db = SmpDatabase.getInstance((Context) this.a_3);
        if (db == null) {
            g_2.i("a", "fail to remove uploaded data. db open fail");
            return;
        }
        try {
            JSONArray marketing = request.marketing;
            for (int i = 0; marketing != null && i < marketing.length(); i++) {
                JSONObject entry = marketing.getJSONObject(i);
                db.removeFeedbacks(entry.getString("mid"), entry.getJSONArray("feedbacks"));
            }
            if (request.session != null && request.session.length() > 0) {
                db.deleteSessions();
            }
            if (request.appStart != null && request.appStart.length() > 0) {
                db.deleteAppStarts();
            }
        } catch (Exception e) {
            g_2.i("a", "fail to remove uploaded data. " + e.toString());
        } finally {
            db.close();
        }
    }
}
