/*
 * Reacts to sync outcomes in one of two modes fixed at construction. e checks for the needed
 * identifier and obtains it with a blocking type 0 ServerRequest. Mode 0 makes sure an smp id
 * exists, and any other mode makes sure a web id exists. d parses a response body and passes it
 * on. b and c handle errors: mode 0 forwards a status and message to f_2.g, while other modes
 * raise a stored upload fail count and may schedule a retry. The constructor copies the context,
 * preferences, app id and smp id into inherited fields that every later call reads, and e replaces
 * the smp id once one is issued.
 */
package com.samsung.android.sdk.smp.data;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.f_2;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.sdk.mobileservice.profile.NetworkResult;
import com.samsung.android.sdk.smp.common.constants.DurationConstants;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.common.network.ApiRequest;
import com.samsung.android.sdk.smp.common.preference.PreferenceCache;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;
import com.samsung.android.sdk.smp.marketing.MarketingFeedbackHelper;

import java.util.HashMap;

import org.json.JSONObject;

public final class SmpSyncCallback extends com.google.android.gms.dynamic.a_2 {

    /**
     * 0 selects the smp id issuing behavior in every method; any other value selects the web id
     * and retry behavior.
     */
    public final int mode;

    public SmpSyncCallback(Context context, int mode) {
        super(0);
        this.mode = mode;
        // a_3 holds the context, b_3 the preferences, c_3 the app id and d_3 the smp id as stored
        // now. The other methods cast them back to these types.
        this.a_3 = context;
        SmpPreferences prefs = SmpPreferences.obtain(context);
        this.b_3 = prefs;
        this.c_3 = PreferenceCache.getInstance().getAid(context);
        this.d_3 = prefs.getSmpId();
    }

    @Override
    public final void b(String status, String statusMessage) {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.a_3;
                SmpDataHelper.retryFailedRecords(context);
                f_2.g(context, status, statusMessage);
                break;
            default:
                SmpDataHelper.retryFailedRecords((Context) this.a_3);
                SmpPreferences prefs = (SmpPreferences) this.b_3;
                int failCount;
                // upload_fail_count is read under the preferences lock, then written back one
                // higher through setUploadFailCount.
                synchronized (prefs) {
                    failCount = prefs.e(0, "upload_fail_count");
                }

                int newCount = failCount + 1;
                prefs.setUploadFailCount(newCount);
                scheduleRetry(newCount);
                break;
        }
    }

    @Override
    public final void c(int statusCode, String response) {
        String errorStatus = "SMP_0501";
        String errorMsg = "Internal server error";
        switch (this.mode) {
            case 0:
                super.c(statusCode, response);
                if (statusCode < 1000) {
                    errorMsg = androidx.constraintlayout.widget.a_2.g(statusCode, "Internal server error - ", ":", response);
                } else if (statusCode == 1002 || statusCode == 1003 || statusCode == 1010) {
                    errorMsg = "Network is not available";
                    errorStatus = "SMP_0301";
                } else if (statusCode == 1015) {
                    errorMsg = "Invalid server response";
                    errorStatus = "SMP_0502";
                } else {
                    errorMsg = "Internal error";
                    errorStatus = "SMP_0401";
                }

                f_2.g((android.content.Context)com.samsung.android.sdk.smp.data.SmpSyncCallback.this.a_3, errorStatus, errorMsg);
                break;

            default:
                super.c(statusCode, response);
                g_2.R("a", "response code : " + statusCode + ", msg : " + response);
                SmpPreferences prefs = (SmpPreferences) this.b_3;
                int failCount;
                synchronized (prefs) {
                    failCount = prefs.e(0, "upload_fail_count");
                }

                int newCount = failCount + 1;
                prefs.setUploadFailCount(newCount);
                // Retries are scheduled only outside 400 to 499. For example, 404 counts a failure
                // without a retry, while 503 or 1015 gets one.
                if (statusCode < 400 || statusCode >= 500) {
                    scheduleRetry(newCount);
                }
                break;
        }
    }

    @Override
    public final void d(DataUploadRequest request, String responseBody) {
        switch (this.mode) {
            case 0:
                if (((SmpPreferences) this.b_3).getFirstUploadTime() > 0) {
                    g_2.z("a", "already have first upload time. skip setting firstUploadTime");
                } else {
                    try {
                        JSONObject response = new JSONObject(responseBody);
                        long firstUploadTime = response.getLong("initsts");
                        final com.bumptech.glide.load.model.stream.d originalSource = (SmpPreferences) this.b_3;
                        synchronized (originalSource) {
                            originalSource.s("smp_first_upload_time", firstUploadTime);
                        }
                    } catch (Exception e) {
                        WatchFaceUtils.logException(e, new StringBuilder("invalid server response. "), "a");
                        f_2.g((Context)com.samsung.android.sdk.smp.data.SmpSyncCallback.this.a_3, "SMP_0502", "Invalid server response");
                        return;
                    }
                }
                // Reached in mode 0 once the first upload time is stored or already known. Other
                // modes reach the same m and a calls directly, without f_2.h.
                m(responseBody);
                a(request);
                f_2.h((Context)com.samsung.android.sdk.smp.data.SmpSyncCallback.this.a_3, true);
                break;
            default:
                m(responseBody);
                a(request);
                break;
        }
    }

    @Override
    public final boolean e() {
        switch (this.mode) {
            case 0:
                SmpPreferences prefs;
                Context context = (Context) this.a_3;
                // Without an app id, nothing is requested.
                if (TextUtils.isEmpty((String) this.c_3)) {
                    g_2.i("a", "request fail. appid null");
                    f_2.g(context, "SMP_0401", "Internal error");
                } else {
                    // For the SPP package, the random_smpid_generated flag decides whether to skip
                    // issuing. Otherwise a non-empty smp id read at construction is enough to skip
                    // it.
                    boolean sppPackage = CommonUtils2.isSppPackage(context);
                    if (sppPackage) {
                        prefs = SmpPreferences.obtain(context);
                        boolean generated;
                        synchronized (prefs) {
                            generated = prefs.b("random_smpid_generated");
                        }
                        if (generated) {
                            g_2.z("a", "already have random smpid. skip generation");
                            return true;
                        }
                    } else if (!TextUtils.isEmpty((String) this.d_3)) {
                        g_2.z("a", "already have smpid. skip generation");
                        return true;
                    }
                    // Only the SPP package reads a stored deviceid to send, and issuing stops
                    // early when it is empty. Other packages send null, so the body carries no
                    // did.
                    String storedString = sppPackage ? com.samsung.context.sdk.samsunganalytics.internal.sender.a_2.R(context, "deviceid") : null;
                    if (sppPackage && TextUtils.isEmpty(storedString)) {
                        g_2.i("a", "request fail. seed null");
                        f_2.g(context, "SMP_0102", "Fail to create smp id. Device Id is not available");
                    } else {
                        // A null smp id in the type 0 request leaves smpid out of the body.
                        NetworkResult executeRequest = ApiRequest.execute(context, new ServerRequest((String) this.c_3, storedString, null, 0), 30);
                        String response = executeRequest.message;
                        if (executeRequest.success) {
                            com.bumptech.glide.load.model.stream.d idStore = (SmpPreferences) this.b_3;
                            try {
                                JSONObject responseJson = new JSONObject(response);
                                // The issued device id is stored before the smp id
                                if (CommonUtils2.isSppPackage(context)) {
                                    String deviceId = responseJson.getString("deviceid");
                                    if (TextUtils.isEmpty(deviceId)) {
                                        g_2.i("a", "invalid server response. sps deviceid null");
                                        f_2.g(context, "SMP_0502", "Invalid server response");
                                        return false;
                                    }
                                    // If the returned device id cannot be stored, the smp id is
                                    // not stored either and false is returned.
                                    if (!com.samsung.context.sdk.samsunganalytics.internal.sender.a_2.T(context, deviceId)) {
                                        g_2.i("a", "fail to set sps deviceid");
                                        f_2.g(context, "SMP_0401", "Internal error");
                                        return false;
                                    }
                                }
                                // getString throws when smpid is absent, and the catch below then
                                // reports SMP_0502. An empty value reports the same error without
                                // throwing.
                                String newSmpId = responseJson.getString("smpid");
                                if (!TextUtils.isEmpty(newSmpId)) {
                                    synchronized (idStore) {
                                        idStore.t("smpid", newSmpId);
                                    }
                                    // Later methods of this instance read the new id from d_3.
                                    this.d_3 = newSmpId;
                                    // optString gives an empty string when webid is missing, and
                                    // nothing is stored in that case.
                                    String webId = responseJson.optString("webid");
                                    if (!TextUtils.isEmpty(webId)) {
                                        synchronized (idStore) {
                                            idStore.t("webid", webId);
                                        }
                                    }
                                    return true;
                                }
                                g_2.i("a", "invalid server response. smpid is null");
                                f_2.g(context, "SMP_0502", "Invalid server response");
                            } catch (Exception e) {
                                WatchFaceUtils.logException(e, new StringBuilder("invalid server response. "), "a");
                                f_2.g(context, "SMP_0502", "Invalid server response");
                            }
                        } else {
                            // A failed request goes through c, so mode 0 maps its code to an error
                            // status.
                            c(executeRequest.code, response);
                        }
                    }
                }
                return false;
            default:
                SmpPreferences prefs2 = (SmpPreferences) this.b_3;
                // Only an empty stored web id triggers a request; otherwise e returns true at
                // once.
                if (TextUtils.isEmpty(prefs2.getWebId())) {
                    g_2.z("a", "webid is empty. request to issue");
                    String smpId = (String) this.d_3;
                    String appId = (String) this.c_3;
                    if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(smpId)) {
                        String seed = null;
                        Context context2 = (Context) this.a_3;
                        // seed stays null for packages that are not SPP, so no did is sent. For
                        // SPP, an empty device id goes to c as 1008, which counts a failure and,
                        // being outside 400 to 499, schedules a retry.
                        if (CommonUtils2.isSppPackage(context2) && TextUtils.isEmpty(seed = com.samsung.context.sdk.samsunganalytics.internal.sender.a_2.R(context2, "deviceid"))) {
                            c(1008, "webid request fail. sps seed is empty");
                            return false;
                        } else {
                            String responseBody;
                            // Reuses the type 0 issue request, this time with the existing smp id,
                            // and reads only webid from the response.
                            NetworkResult networkResponse = ApiRequest.execute(context2, new ServerRequest(appId, seed, smpId, 0), 30);
                            responseBody = networkResponse.message;
                            if (networkResponse.success) {
                                try {
                                    String webId = new JSONObject(responseBody).optString("webid");
                                    if (TextUtils.isEmpty(webId)) {
                                        // An empty or missing webid leaves the switch, so e still
                                        // returns true and nothing is stored.
                                        break;
                                    }
                                    synchronized (prefs2) {
                                        prefs2.t("webid", webId);
                                    }
                                } catch (Exception responseBody_1) {
                                    WatchFaceUtils.logException(responseBody_1, new StringBuilder("invalid server response. "), "a");
                                    // A body that is not JSON is reported to c as 1015, which
                                    // counts a failure and schedules a retry.
                                    c(1015, "server response error");
                                    return false;
                                }
                            } else {
                                c(networkResponse.code, responseBody);
                                return false;
                            }
                        }
                    } else {
                        c(1008, "webid request fail. appid/smpid is empty");
                        return false;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Chooses the next time passed to c.X0 from failCount. If no database is available or no
     * feedbacks are waiting, only the first three failures get a retry three minutes ahead; from
     * the fourth failure on, nothing is scheduled.
     */
    public void scheduleRetry(int failCount) {
        int none = MarketingFeedbackHelper.NONE;
        Context context = (Context)com.samsung.android.sdk.smp.data.SmpSyncCallback.this.a_3;
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db != null) {
            HashMap waitingFeedbacks = db.getWaitingFeedbacks();
            // The database is closed right after the waiting feedbacks are read, before any time
            // is computed.
            db.close();
            // While feedbacks are waiting, the delay grows with the fail count in a cycle of seven steps
            if (waitingFeedbacks.size() > 0) {
                // Example: failCount 9 gives (8 % 7 + 1) = 2 hours, and failCount 8 gives 1 hour,
                // which starts the cycle again.
                long retryInterval = ((failCount - 1) % 7 + 1) * DurationConstants.hour;
                com.hadoopz.MyDroidLib.orm.core.c.X0(context, System.currentTimeMillis() + retryInterval);
                return;
            }
        }

        // Reached when no database is available or no feedbacks are waiting; failCount values 1 to
        // 3 get the short delay.
        if (failCount <= 3) {
            com.hadoopz.MyDroidLib.orm.core.c.X0(context, System.currentTimeMillis() + DurationConstants.threeMinutes);
        }
    }
}
