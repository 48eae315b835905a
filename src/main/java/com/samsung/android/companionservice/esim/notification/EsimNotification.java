/*
 * Builds, posts and cancels the Android notifications for eSIM activation and background profile
 * download, keeping one shared instance per notification kind. Callers fetch an instance with
 * getInstance, call create with a device id, chain the setters and putExtra calls, and then call
 * show or hide. create clears the earlier device, carrier and extras and makes sure the silent
 * high-importance channel exists. show turns the stored fields into a builder whose title, text,
 * ongoing flag and tap broadcast depend on the kind. The tap intent targets
 * EsimNotificationManager and carries the device id, the kind's name and the extras.
 */
package com.samsung.android.companionservice.esim.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.aidl.esim.server.WebviewDataCookies;
import com.samsung.android.companionservice.aidl.esim.server.WebviewDataHeaders;
import com.samsung.android.companionservice.esim.backend.polling.PollingManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.waterplugin.utils.UIUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class EsimNotification {
    private static final String TAG = "EsimNotification";

    /**
     * Every kind posts to this one channel; create registers it only when it is not already
     * present.
     */
    private static final String ESIM_NOTIFICATION_CHANNEL_ID =
            "com.samsung.android.hostmanager.service.HostManager.ESIM_NOTIFICATION_CHANNEL_ID";
    /**
     * Holds the single instance of each kind; the concurrent map lets getInstance run from several
     * threads without losing an instance.
     */
    private final static ConcurrentMap<Type, EsimNotification> instances =
            new ConcurrentHashMap<>();

    /**
     * Cleared by reset and filled by create, or by show's fallback to the latest device id when it
     * is still null or empty.
     */
    private String mDeviceId;
    /**
     * The ACTIVATE_COMPLETED and ACTIVATION_FAILED kinds need this value; without it getBuilder
     * returns null and nothing is posted.
     */
    private String mCarrier;
    /**
     * reset always puts a fresh empty Bundle here, so after construction this is never null and
     * can be read without a check.
     */
    private Bundle mExtra;
    /**
     * Per-instance record that show posted a builder; hide clears it.
     */
    private boolean mNotified;
    private final Type mType;
    /**
     * reset does not clear this field or the three below, so they keep their last values across
     * create calls until they are set again.
     */
    private String mProfileId;
    private String mReason;
    private String mEsErrCode;
    private int mResultCode;

    /**
     * Each constant's id is used both as the notification id and as the PendingIntent request
     * code, so posting the same kind again replaces the earlier notification. The showing flag
     * lives on the constant itself and is shared by the whole process; every constant starts with
     * it false.
     */
    public enum Type {
        ACTIVATING(863518, false),
        ACTIVATE_COMPLETED(863519, false),
        SIM_CHANGE(863520, false),
        ACTIVATION_FAILED(863522, false),
        SETUP_NETWORK(863523, false),
        REGISTER_ESIM_CHINA_APP(863524, false),
        ESIM_TEST_MODE(863525, false),
        BG_DOWNLOAD_PREPARING(863528, false),
        BG_DOWNLOAD_ADDING(863526, false),
        BG_DOWNLOAD_ADDED(863527, false),
        BG_DOWNLOAD_RECONNECT(863529, false),
        BG_DOWNLOAD_ERROR(863531, false),
        BG_DOWNLOAD_ES_ERROR(863530, false),
        PHONE_SWITCHING(863532, false);

        private final int notificationId;
        private boolean showing;

        Type(int resId, boolean showing) {
            notificationId = resId;
            this.showing = showing;
        }

        /**
         * Static forms of the per-constant accessors, used by the instance methods below.
         */
        public static int getNotificationId(Type type) {
            return type.notificationId;
        }

        public static boolean isTypeShowing(Type type) {
            return type.showing;
        }

        public boolean isShowing() {
            return showing;
        }

        public void setShowing(boolean showing) {
            this.showing = showing;
        }
    }

    /**
     * The polling runnable in getBuilder calls these static readers, so it sees the device and
     * profile ids as they are when it runs, not when it was scheduled.
     */
    public static String getDeviceId(EsimNotification notification) {
        return notification.mDeviceId;
    }

    public static String getProfileId(EsimNotification notification) {
        return notification.mProfileId;
    }

    /**
     * When no notification manager can be obtained, this only logs and cancels nothing.
     */
    private static void cancel(Context context, int id) {
        CsEsimLog.d(TAG, "cancel()");
        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager == null) {
            CsEsimLog.e(TAG, "cancel() - notification manager is null");
        } else {
            notificationManager.cancel(id);
        }
    }

    /**
     * Binds the builder to the shared channel; BigTextStyle lets long content text expand instead
     * of being cut to one line.
     */
    private static NotificationCompat.Builder createBuilder(Context context) {
        CsEsimLog.d(TAG, "createBuilder()");
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, ESIM_NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.drawable.stat_notify_galaxy_wearable)
                        .setStyle(new NotificationCompat.BigTextStyle());
        return builder;
    }

    /**
     * Builds the explicit tap intent. mExtra is copied after the fixed keys, so an extra named
     * "deviceid" or "notification_type" would replace those values.
     */
    private Intent createIntent() {
        CsEsimLog.d(TAG, "createIntent() - deviceId : " + mDeviceId + " / extra : " + mExtra);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getContext(), EsimNotificationManager.class));
        intent.putExtra("deviceid", mDeviceId).putExtra("notification_type", mType.name());
        if (mExtra != null) {
            intent.putExtras(mExtra);
        }
        return intent;
    }

    /**
     * Returns null when there is no app context, or when a kind that needs a carrier has none;
     * show then posts nothing and leaves both flags unchanged.
     */
    private NotificationCompat.Builder getBuilder() {
        CsEsimLog.d(TAG, "getBuilder() - Type : " + mType);
        Context context = getContext();
        if (context == null) {
            CsEsimLog.e(TAG, "getBuilder() - context is null");
            return null;
        }

        Intent intent = createIntent();
        NotificationCompat.Builder builder = createBuilder(context);

        switch (mType) {
            case ACTIVATING:
                // Each build of this kind schedules another polling start 30000 ms (30 s) later on
                // the main thread. The es address comes from the data interface fetched now, while
                // the device and profile ids are read when the runnable fires.
                final CsEsimDataInterface eSIMManagerInfo = CsEsimDataInterface.getInstance(mDeviceId);
                final Handler handler = new Handler(Looper.getMainLooper());
                // Start polling the activation state after a delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PollingManager.getInstance().startPolling(EsimNotification.getDeviceId(EsimNotification.this), eSIMManagerInfo.getEsAddress(), EsimNotification.getProfileId(EsimNotification.this));
                    }
                }, 30000L);
                intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SHOW_ACTIVATING_MESSAGE");
                // Silent and ongoing, so the user cannot swipe it away while activation runs.
                builder.setContentTitle(context.getString(R.string.esim_notification_title_mobile_service))
                        .setContentText(UIUtils.INSTANCE.getResourceString(context,
                                R.string.esim_notification_content_setting_network)).setSound(null).setOngoing(true);
                break;
            case ACTIVATE_COMPLETED:
                // The carrier name is formatted into the title, so this kind cannot be built
                // without it.
                if (mCarrier == null) {
                    CsEsimLog.e(TAG, "getBuilder() - no carrier");
                    return null;
                }
                intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.ENABLE_PROFILE")
                        .putExtra("notification_delete", true).putExtra("profile_id", mProfileId);

                builder.setContentTitle(context.getString(R.string.esim_notification_title_activated, mCarrier))
                        .setContentText(UIUtils.INSTANCE.getResourceString(context,
                                R.string.esim_notification_content_activated));
                break;
            case ACTIVATION_FAILED:
                if (mCarrier == null) {
                    CsEsimLog.e(TAG, "getBuilder() - no carrier");
                    return null;
                }
                // No null check is needed on mExtra here. An empty or missing url picks the retry
                // branch; otherwise the web request parts are forwarded.
                String url = mExtra.getString("url", null);
                if (TextUtils.isEmpty(url)) {
                    CsEsimLog.d(TAG, "getBuilder() - url is not existed.");
                    intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.RETRY_ACTIVATION");
                    builder.setContentTitle(context.getString(R.string.esim_notification_title_cant_connect_network))
                            .setContentText(context.getString(R.string.esim_network_not_supported_dialog_text)).setOngoing(true);
                } else {
                    CsEsimLog.d(TAG, "getBuilder() - url is existed.");
                    // Copies the method, url, headers, body and cookies from the extras so the
                    // receiver has the full request needed to open the error page.
                    intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SHOW_ERROR_PAGE")
                            .putExtra("methodType", mExtra.getString("methodType", null))
                            .putExtra("url", mExtra.getString("url", null))
                            .putExtra("headers", mExtra.getParcelableArrayList("headers"))
                            .putExtra("body", mExtra.getString("body", null))
                            .putExtra("cookies", mExtra.getParcelableArrayList("cookies"));
                    builder.setContentTitle(context.getString(R.string.esim_notification_title_cant_connect_network))
                            .setContentText(context.getString(R.string.esim_notification_content_activation_failed)).setOngoing(true);
                }
                break;
            case SIM_CHANGE:
                intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SIM_CHANGED")
                        .putExtra("notification_delete", true);
                builder.setContentTitle(context.getString(R.string.esim_notification_title_select_network))
                        .setContentText(context.getString(R.string.esim_notification_content_select_network)).setOngoing(true);
                break;
            case SETUP_NETWORK:
                intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.GO_MOBILE_NETWORK")
                        .putExtra("notification_delete", true);
                builder.setContentTitle(UIUtils.INSTANCE.getResourceString(context, R.string.esim_notification_title_stay_connected))
                        .setContentText(UIUtils.INSTANCE.getResourceString(context,
                                R.string.esim_notification_content_stay_connected)).setOngoing(true);
                break;
            case REGISTER_ESIM_CHINA_APP:
                intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.REGISTER_ESIM_CHINA_APP")
                        .putExtra("notification_delete", true);
                builder.setContentTitle(context.getString(R.string.esim_register_esim_china_app_notification_title))
                        .setContentText(context.getString(R.string.esim_register_esim_china_app_notification_content)).setOngoing(true);
                break;
            case ESIM_TEST_MODE:
                intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.ESIM_TEST_MODE")
                        .putExtra("notification_delete", true);
                // This kind uses fixed English strings instead of string resources.
                builder.setContentTitle("Esim Test Mode : running")
                        .setContentText("Touch to turn off test mode.").setOngoing(true);
                break;
            case BG_DOWNLOAD_PREPARING:
                // No action is set for this kind or for BG_DOWNLOAD_ADDING, so the receiver gets
                // only the extras.
                intent.putExtra("notification_delete", true);
                builder.setContentTitle(context.getString(R.string.esim_notification_bg_prepare_title))
                        .setContentText(UIUtils.INSTANCE.getResourceString(context, R.string.esim_notification_bg_prepare_msg)).setOngoing(false);
                break;
            case BG_DOWNLOAD_ADDING:
                intent.putExtra("notification_delete", true);
                builder.setContentTitle(context.getString(R.string.esim_notification_bg_adding_title))
                        .setContentText(context.getString(R.string.esim_notification_bg_adding_msg)).setOngoing(true);
                break;
            case BG_DOWNLOAD_ADDED:
                intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.BG_DOWNLOAD_ADDED")
                        .putExtra("notification_delete", true);
                builder.setContentTitle(context.getString(R.string.esim_notification_bg_added_title))
                        .setContentText(UIUtils.INSTANCE.getResourceString(context,
                                R.string.esim_notification_bg_added_msg, mCarrier)).setOngoing(false);
                break;
            case BG_DOWNLOAD_RECONNECT:
                intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.RECONNECT")
                        .putExtra("notification_delete", true);
                builder.setContentTitle(context.getString(R.string.esim_notification_bg_reconnect_title))
                        .setContentText(UIUtils.INSTANCE.getResourceString(context, R.string.esim_notification_bg_reconnect_msg)).setOngoing(true);
                break;
            case BG_DOWNLOAD_ERROR:
                intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.ERROR")
                        .putExtra("notification_delete", true).putExtra("_carrier", mCarrier).putExtra("reason", mReason);
                builder.setContentTitle(context.getString(R.string.esim_notification_bg_error_title))
                        .setContentText(context.getString(R.string.esim_notification_bg_error_msg)).setOngoing(false);
                break;
            case BG_DOWNLOAD_ES_ERROR:
                intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.ES_ERROR ")
                        .putExtra("notification_delete", true).putExtra("result_code", mResultCode).putExtra("es_err_code", mEsErrCode);
                builder.setContentTitle(context.getString(R.string.esim_notification_bg_error_title))
                        .setContentText(context.getString(R.string.esim_notification_bg_error_msg)).setOngoing(false);
                break;
            case PHONE_SWITCHING:
                intent.setAction("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.PHONE_SWITCHING ").putExtra("notification_delete", true);
                builder.setContentTitle(UIUtils.INSTANCE.getResourceString(context, R.string.esim_notification_title_stay_connected))
                        .setContentText(UIUtils.INSTANCE.getResourceString(context, R.string.esim_notification_phone_switching)).setOngoing(true);
                break;
        }
        // High priority applies on top of the channel's own high importance.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // FLAG_UPDATE_CURRENT replaces the extras of a live PendingIntent with the same request
        // code and an equal intent; FLAG_IMMUTABLE keeps the extras from being changed by
        // the sender.
        builder.setContentIntent(PendingIntent.getBroadcast(context, Type.getNotificationId(mType), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return builder;
    }

    private Context getContext() {
        return HMApplication.INSTANCE.getAppContext();
    }

    /**
     * Lazy creation without a lock. If two threads miss at the same time, both build an instance,
     * but putIfAbsent stores only the first; the second thread gets a non-null existing value and
     * returns that one, so every caller shares one instance per kind.
     */
    public static EsimNotification getInstance(Type type) {
        EsimNotification notification = instances.get(type);
        if (notification == null) {
            notification = new EsimNotification(type);
            EsimNotification existing = instances.putIfAbsent(type, notification);
            if (existing != null) {
                notification = existing;
            }
        }
        return notification;
    }

    /**
     * Returns null for a null context, so that callers can log and skip the call instead of
     * failing.
     */
    private static NotificationManager getNotificationManager(Context context) {
        if (context == null) {
            CsEsimLog.e(TAG, "getNotificationManager() - context is null");
            return null;
        }
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * As with cancel, a missing notification manager is only logged and nothing is posted.
     */
    private static void notify(Context context, int id, Notification notification) {
        CsEsimLog.d(TAG, "notify()");
        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager == null) {
            CsEsimLog.e(TAG, "notify() - notification manager is null");
        } else {
            notificationManager.notify(id, notification);
        }
    }

    /**
     * Only getInstance calls this, which keeps one instance per kind.
     */
    private EsimNotification(Type type) {
        mType = type;
        reset();
    }

    /**
     * Clears the device, carrier, extras and notified flag; the profile id, reason, es error code
     * and result code are left as they are.
     */
    private void reset() {
        CsEsimLog.d(TAG, "reset called");
        mDeviceId = null;
        mCarrier = null;
        mExtra = new Bundle();
        mNotified = false;
    }

    /**
     * Must be called before the setters, because its reset would throw away values set earlier.
     * Returns null when no notification manager is available, so a chained call on the result
     * would then fail.
     */
    public EsimNotification create(String deviceId) {
        CsEsimLog.d(TAG, "create()");
        Context context = getContext();
        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager == null) {
            CsEsimLog.e(TAG, "create() - notification manager is null");
            return null;
        }
        reset();
        mDeviceId = deviceId;

        // The channel is created only when it is absent, so an existing channel keeps the settings
        // it already has.
        if (notificationManager.getNotificationChannel(ESIM_NOTIFICATION_CHANNEL_ID) == null) {
            CsEsimLog.d(TAG, "create() - make notification channel");
            NotificationChannel channel = new NotificationChannel(ESIM_NOTIFICATION_CHANNEL_ID, context.getString(R.string.esim_notification_title_app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        return this;
    }

    public String getCarrier() {
        return mCarrier;
    }

    public String getEsErrCode() {
        return mEsErrCode;
    }

    public Bundle getExtra() {
        return mExtra;
    }

    public int getResultCode() {
        return mResultCode;
    }

    /**
     * Clears both flags and cancels by the kind's id whether or not anything is posted, so calling
     * it repeatedly does no harm.
     */
    public void hide() {
        CsEsimLog.d(TAG, "hide() - type : " + mType);
        mType.setShowing(false);
        cancel(getContext(), Type.getNotificationId(mType));
        mNotified = false;
    }

    public boolean isNotified() {
        return mNotified;
    }

    /**
     * Reads the flag on the enum constant rather than the instance field; the two normally match
     * because each kind has one instance.
     */
    public boolean isShowing() {
        return Type.isTypeShowing(mType);
    }

    /**
     * All three put methods write into the same Bundle and return this for chaining; a repeated
     * key replaces the earlier value.
     */
    public EsimNotification putExtra(String key, String value) {
        mExtra.putString(key, value);
        return this;
    }

    /**
     * The headers list is read back under the "headers" key when ACTIVATION_FAILED builds its
     * error-page intent.
     */
    public EsimNotification putParcelableArrayList(String key, ArrayList<WebviewDataHeaders> value) {
        mExtra.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * Stored in the same Bundle as the headers; ACTIVATION_FAILED reads it back under the
     * "cookies" key.
     */
    public EsimNotification putParcelableCookieArrayList(String key, ArrayList<WebviewDataCookies> value) {
        mExtra.putParcelableArrayList(key, value);
        return this;
    }

    public EsimNotification setCarrier(String carrier) {
        mCarrier = carrier;
        return this;
    }

    public EsimNotification setErrorReason(String reason) {
        mReason = reason;
        return this;
    }

    public EsimNotification setProfileId(String profileId) {
        mProfileId = profileId;
        return this;
    }

    public EsimNotification setEsErrCode(String esErrCode) {
        mEsErrCode = esErrCode;
        return this;
    }

    public EsimNotification setResultCode(int resultCode) {
        mResultCode = resultCode;
        return this;
    }

    /**
     * Builds and posts the notification for this instance's kind from the current fields.
     */
    public void show() {
        CsEsimLog.d(TAG, "show() - type : " + mType);
        // Falls back to the latest known device id, which both the tap intent and the ACTIVATING
        // polling use.
        if (mDeviceId == null || mDeviceId.isEmpty()) {
            mDeviceId = CsEsimDataInterface.getLatestDeviceId();
        }
        NotificationCompat.Builder builder = getBuilder();
        // Both flags are set whenever a builder was returned, even if notify then finds no
        // notification manager and posts nothing.
        if (builder != null) {
            mType.setShowing(true);
            notify(getContext(), Type.getNotificationId(mType), builder.build());
            mNotified = true;
        }
    }
}
