package kotlin.reflect.full;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryAlbumInfo;
import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryContract;
import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryImageInfo;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Minified helper: H() tells whether the platform is new enough for the SE library's wrappers
 * (Android 9 and later); older platforms get the SDL library's. D, m, n, o and q read the watch
 * gallery for the photo faces: images, an album, an image's file and size, a story cover. v hands
 * the starting application to the holder of the app context. r runs a task of the push SDK.
 */
public final class a_2 {
    private static final String TAG = "GalleryData";

    /** The rows of the apps screen's view type popup showing now; the item listener refreshes them. */
    public static android.widget.ArrayAdapter<?> b_3;

    /** The apps screen's view type popup showing now; the item listener closes it. */
    public static android.widget.ListPopupWindow c_3;

    private a_2() {
    }

    public static void v(Application application) {
        AppResourcesHolder.init(application);
    }

    public static boolean H() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /** The gallery images that the selection picks; none when the gallery can't be read. */
    public static ArrayList<GalleryImageInfo> D(Context context, String selection, String[] selectionArgs) {
        ArrayList<GalleryImageInfo> images = new ArrayList<>();
        String[] projection = {GalleryContract.ID, GalleryContract.MIME_TYPE};
        try (Cursor cursor = context.getContentResolver().query(GalleryContract.GALLERY_URI, projection, selection,
                selectionArgs, null)) {
            if (cursor != null) {
                int idIndex = cursor.getColumnIndex(GalleryContract.ID);
                int mimeIndex = cursor.getColumnIndex(GalleryContract.MIME_TYPE);
                while (cursor.moveToNext()) {
                    GalleryImageInfo image = new GalleryImageInfo();
                    image.id = cursor.getLong(idIndex);
                    image.uri = GalleryContract.imageUri(image.id);
                    image.mimeType = mimeIndex < 0 ? null : cursor.getString(mimeIndex);
                    images.add(image);
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "gallery images not read: " + e);
        }
        return images;
    }

    /** The gallery album with the id, in a list of one, or an empty list. */
    public static ArrayList<GalleryAlbumInfo> m(Context context, long albumId) {
        ArrayList<GalleryAlbumInfo> albums = new ArrayList<>();
        String[] projection = {GalleryContract.ID, GalleryContract.TITLE, GalleryContract.IS_EXTERNAL, GalleryContract.COVER_ID};
        try (Cursor cursor = context.getContentResolver().query(GalleryContract.ALBUM_URI, projection,
                GalleryContract.ID + "=?", new String[]{Long.toString(albumId)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                GalleryAlbumInfo album = new GalleryAlbumInfo();
                album.id = cursor.getLong(cursor.getColumnIndex(GalleryContract.ID));
                int titleIndex = cursor.getColumnIndex(GalleryContract.TITLE);
                album.title = titleIndex < 0 ? null : cursor.getString(titleIndex);
                int externalIndex = cursor.getColumnIndex(GalleryContract.IS_EXTERNAL);
                album.isExternal = externalIndex >= 0 && cursor.getInt(externalIndex) == 1;
                int coverIndex = cursor.getColumnIndex(GalleryContract.COVER_ID);
                album.coverId = coverIndex < 0 ? 0L : cursor.getLong(coverIndex);
                albums.add(album);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "gallery album not read: " + e);
        }
        return albums;
    }

    /** The file of a gallery image, opened for reading, or null when it can't be opened. */
    public static ParcelFileDescriptor n(Context context, long imageId) {
        try {
            return context.getContentResolver().openFileDescriptor(GalleryContract.imageUri(imageId), "r");
        } catch (FileNotFoundException | RuntimeException e) {
            Log.w(TAG, "gallery image " + imageId + " not opened: " + e);
            return null;
        }
    }

    /** The size in bytes of a gallery image, or -1 when it is unknown. */
    public static long o(Context context, long imageId) {
        String[] projection = {GalleryContract.SIZE};
        try (Cursor cursor = context.getContentResolver().query(GalleryContract.imageUri(imageId), projection, null,
                null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "gallery image size not read: " + e);
        }
        return -1L;
    }

    /** The gallery image id of a story cover, or -1 when the cover image is not in the gallery. */
    public static long q(Context context, long coverId) {
        String[] projection = {GalleryContract.ID};
        try (Cursor cursor = context.getContentResolver().query(GalleryContract.GALLERY_URI, projection,
                GalleryContract.ID + "=? and is_deleted=0", new String[]{Long.toString(coverId)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "story cover not read: " + e);
        }
        return -1L;
    }

    /**
     * Runs a task of the push SDK (from its alarms, SmpService and its controller thread) with the
     * SDK's handling of that action; an action it has no handling for is logged and dropped.
     */
    public static void r(Context context, com.samsung.android.sdk.smp.task.CommonTask task) {
        if (context == null || task == null) {
            com.google.android.gms.maps.internal.g_2.i("c", "fail to run task. invalid params");
            return;
        }
        com.google.android.gms.maps.internal.g_2.z("c", "run - " + task);
        if (task instanceof com.samsung.android.sdk.smp.task.MarketingTask) {
            String mid = ((com.samsung.android.sdk.smp.task.MarketingTask) task).marketingId;
            switch ((com.samsung.android.sdk.smp.task.STask.MarketingAction) task.action) {
                case BASIC:
                    com.samsung.android.sdk.smp.marketing.MarketingManager.runBasicTask(context,
                            (android.os.Bundle) task.bundle, mid, false);
                    return;
                case CHECK_NOTIFICATION_CLEARED:
                    com.samsung.android.sdk.smp.marketing.MarketingManager.checkNotificationCleared(context, mid);
                    return;
                case CLEAR:
                    try {
                        com.samsung.android.sdk.smp.marketing.MarketingManager.getMarketing(context, mid).clear(context);
                    } catch (Exception e) {
                        com.samsung.android.sdk.smp.marketing.MarketingManager.handleException(e, context, mid);
                    }
                    return;
                default:
                    break;
            }
        } else {
            switch ((com.samsung.android.sdk.smp.task.STask.CommonAction) task.action) {
                case HANDLE_APP_UPDATE_EVENT:
                    com.samsung.android.sdk.smp.marketing.MarketingManager.handleBootOrUpdate(context, false);
                    return;
                case HANDLE_BOOT_COMPLETED_EVENT:
                    com.samsung.android.sdk.smp.marketing.MarketingManager.handleBootOrUpdate(context, true);
                    return;
                case HANDLE_INCOMP_MARKETING_REQUESTS:
                    com.samsung.android.sdk.smp.marketing.MarketingManager.doIncompleteRequest(context);
                    return;
                case UPLOAD_EXTERNAL_FEEDBACK:
                    com.samsung.android.sdk.smp.marketing.MarketingFeedbackHelper.sendExternalFeedbacks(context);
                    return;
                case FCM_SERVICE_COMPLEMENTARY_EVENT:
                    // The real-time handling did not finish in time: the marketings still marked
                    // running are finished here.
                    for (String mid : new ArrayList<>(com.samsung.android.sdk.smp.common.sharedvariable.SharedVariables.getInstance(context).k())) {
                        com.samsung.android.sdk.smp.marketing.MarketingManager.finishRealTimeMarketing(context, mid);
                    }
                    return;
                case SEND_ACK:
                    sendAcks(context);
                    return;
                case UPLOAD_CLIENTS:
                    uploadClients(context, 1);
                    return;
                case INITIALIZE:
                    initialize(context);
                    return;
                case DEACTIVATE:
                    deactivate(context);
                    return;
                default:
                    break;
            }
        }
        com.google.android.gms.maps.internal.g_2.R("c", "no handling for task " + task);
    }

    /**
     * Initializes the SDK: a push token is registered when none is (FCM, where the device can take
     * it), then the initializing upload issues the smp id and reports the init result.
     */
    private static void initialize(Context context) {
        com.samsung.android.sdk.smp.common.preference.SmpPreferences preferences =
                com.samsung.android.sdk.smp.common.preference.SmpPreferences.obtain(context);
        if (preferences.isDeactivated()) {
            com.google.android.gms.maps.internal.g_2.y("c", "smp is deactivated. skip initialization");
            com.bumptech.glide.f_2.g(context, "SMP_0401", "smp is deactivated");
            return;
        }
        com.samsung.android.sdk.smp.push.PushRegistrationManager manager =
                com.samsung.android.sdk.smp.push.PushRegistrationManager.getInstance();
        if (!com.samsung.android.sdk.smp.push.PushRegistrationManager.isRegistered(context)
                && manager.isPushEnabled(context)) {
            try {
                String token = com.google.android.gms.tasks.Tasks.await(
                        com.google.firebase.iid.FirebaseInstanceId.getInstance().getInstanceId(), 30,
                        java.util.concurrent.TimeUnit.SECONDS).getToken();
                if (android.text.TextUtils.isEmpty(token)) {
                    manager.handlePushRegistrationFail(context, "fcm", "SMP_5003", "FCM error. FCM Token is empty");
                } else {
                    manager.handlePushRegistrationSuccess(context, "fcm", token);
                }
            } catch (Exception e) {
                manager.handlePushRegistrationFail(context, "fcm", "SMP_5003", "FCM error. " + e);
            }
        }
        uploadClients(context, 0);
    }

    /**
     * The push service deactivated the SDK (its flag is already stored): every card is cleared
     * (its display, tasks and files), the stored records and the push info removed, and no more
     * uploads are set.
     */
    private static void deactivate(Context context) {
        com.samsung.android.sdk.smp.common.database.SmpDatabase db =
                com.samsung.android.sdk.smp.common.database.SmpDatabase.getInstance(context);
        if (db == null) {
            com.google.android.gms.maps.internal.g_2.i("c", "fail to deactivate. db open fail");
            return;
        }
        ArrayList<String> mids = new ArrayList<>();
        synchronized (db) {
            Cursor cursor = null;
            try {
                cursor = ((android.database.sqlite.SQLiteDatabase) db.database).query("card", new String[]{"mid"},
                        null, null, null, null, null);
                while (cursor.moveToNext()) {
                    mids.add(cursor.getString(0));
                }
            } catch (Exception e) {
                com.google.android.gms.maps.internal.g_2.i("c", "db error. " + e);
            } finally {
                com.samsung.android.sdk.smp.common.database.SmpDatabase.closeCursor(cursor);
            }
        }
        for (String mid : mids) {
            com.samsung.android.sdk.smp.marketing.MarketingManager.clearData(context, mid);
        }
        db.deleteCards();
        db.deleteFeedbacks();
        db.deleteSessions();
        db.deleteAppStarts();
        db.deleteAppReferrers();
        db.deleteAppFilters();
        db.deleteExternalFeedbacks();
        db.deleteAckData();
        db.close();
        com.sec.ims.extensions.DimensionUtils.cancelTask(context, new com.samsung.android.sdk.smp.task.CommonTask(
                com.samsung.android.sdk.smp.task.STask.CommonAction.UPLOAD_CLIENTS, null));
        com.samsung.android.sdk.smp.common.preference.SmpPreferences.obtain(context).removePushInfo();
        com.google.android.gms.maps.internal.g_2.y("c", "smp is deactivated");
    }

    /**
     * Uploads the client's data to the push server: its basic info with the stored app referrer
     * keys, app starts, sessions and the marketings' waiting feedbacks. The callback's mode 0 is
     * the initializing upload (its smp id issued first, the init result reported), others the
     * regular ones (a missing web id asked for first, failures retried later).
     */
    private static void uploadClients(Context context, int mode) {
        com.samsung.android.sdk.smp.data.SmpSyncCallback callback =
                new com.samsung.android.sdk.smp.data.SmpSyncCallback(context, mode);
        if (!callback.e()) {
            return;
        }
        String appId = (String) callback.c_3;
        String smpId = (String) callback.d_3;
        if (android.text.TextUtils.isEmpty(appId) || android.text.TextUtils.isEmpty(smpId)) {
            callback.b("SMP_0401", "Internal error");
            return;
        }
        com.samsung.android.sdk.smp.common.database.SmpDatabase db =
                com.samsung.android.sdk.smp.common.database.SmpDatabase.getInstance(context);
        if (db == null) {
            callback.b("SMP_0401", "db open fail");
            return;
        }
        com.samsung.android.sdk.smp.data.DataUploadRequest request;
        try {
            org.json.JSONArray marketing = new org.json.JSONArray();
            for (java.util.Map.Entry<String, org.json.JSONArray> entry : db.getWaitingFeedbacks().entrySet()) {
                org.json.JSONObject item = new org.json.JSONObject();
                item.put("mid", entry.getKey());
                item.put("feedbacks", entry.getValue());
                marketing.put(item);
            }
            request = new com.samsung.android.sdk.smp.data.DataUploadRequest(context, appId, smpId,
                    basicInfo(context), new org.json.JSONObject(), db.getAppReferrerKeys(), db.getAppStarts(),
                    db.getSessions(), marketing, null);
        } catch (org.json.JSONException e) {
            callback.b("SMP_0401", "Internal error");
            return;
        } finally {
            db.close();
        }
        com.samsung.android.sdk.mobileservice.profile.NetworkResult result =
                com.samsung.android.sdk.smp.common.network.ApiRequest.execute(context, request, 60);
        if (result.success) {
            callback.d(request, result.message);
        } else {
            callback.c(result.code, result.message);
        }
    }

    /** The client's basic info: its push type and token, app version, device, network and locale. */
    private static org.json.JSONObject basicInfo(Context context) throws org.json.JSONException {
        com.samsung.android.sdk.smp.common.preference.SmpPreferences preferences =
                com.samsung.android.sdk.smp.common.preference.SmpPreferences.obtain(context);
        org.json.JSONObject basic = new org.json.JSONObject();
        basic.put("pushtype", preferences.getPushType());
        basic.put("pid", preferences.getPid());
        basic.put("uid", preferences.getUid());
        try {
            basic.put("appv", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            com.google.android.gms.maps.internal.g_2.i("c", "no package info. " + e);
        }
        basic.put("model", Build.MODEL);
        basic.put("osv", Build.VERSION.SDK_INT);
        basic.put("network", com.samsung.android.sdk.smp.common.util.CommonUtils2.getNetworkType(context));
        basic.put("country", com.samsung.android.sdk.smp.common.util.CommonUtils2.getCountryIsoCode());
        basic.put("locale", com.samsung.android.sdk.smp.common.util.CommonUtils2.getLocaleCode());
        return basic;
    }

    /** Sends the stored acks; sent ones are deleted, failed ones count a failure (over five are dropped). */
    private static void sendAcks(Context context) {
        com.samsung.android.sdk.smp.common.database.SmpDatabase db =
                com.samsung.android.sdk.smp.common.database.SmpDatabase.getInstance(context);
        if (db == null) {
            com.google.android.gms.maps.internal.g_2.i("c", "fail to send acks. db open fail");
            return;
        }
        try {
            ArrayList<com.samsung.android.sdk.smp.common.database.entity.AckEntity> acks = db.getAcks();
            if (acks.isEmpty()) {
                return;
            }
            com.samsung.android.sdk.mobileservice.profile.NetworkResult result =
                    com.samsung.android.sdk.smp.common.network.ApiRequest.execute(context,
                            new com.samsung.android.sdk.smp.data.ServerRequest(context,
                                    com.samsung.android.sdk.smp.common.preference.PreferenceCache.getInstance().getAid(context), acks), 30);
            synchronized (db) {
                db.performTransaction(new com.samsung.android.sdk.smp.common.database.SmpDatabase(db, acks,
                        result.success ? 0 : 1), "send ack");
                db.deleteMaxRetryAcks();
            }
        } finally {
            db.close();
        }
    }
}
