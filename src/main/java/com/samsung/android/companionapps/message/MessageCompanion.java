/*
 * Sets up, once per process, the phone-side listeners for the message companion: content observers
 * on the MMS/SMS provider, the spam-filter table, the pending queue, the default SMS setting and
 * the dual RCS value, plus receivers for screen off, messaging package changes, notification
 * settings, SIM and SMS subscription changes, WAP push, default data slot changes and IMS service
 * up. init stores its context in sContext before registering anything, under INIT_LOCK. The
 * callbacks read that context back through getSavedContext and use it to relay platform events as
 * broadcasts addressed to this package. Other callbacks hand the event to components such as
 * WearPendingRetry or MessageDefaultChecker.
 */
package com.samsung.android.companionapps.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.provider.Telephony;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.capability.CapabilityManagerFactory;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.notification.NotificationSettingWrapper;
import com.samsung.android.companionapps.message.common.permission.TelephonyPermission;
import com.samsung.android.companionapps.message.common.util.BroadcastHelper;
import com.samsung.android.companionapps.message.common.util.DualRcsUtil;
import com.samsung.android.companionapps.message.common.util.InCompleteTaskProcessor;
import com.samsung.android.companionapps.message.common.util.Logger;
import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.WearPendingRetry;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbSpamFilter;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;
import com.samsung.android.companionapps.message.receiver.ImsEventReceiver;
import com.samsung.android.companionapps.message.receiver.NotificationSettingReceiver;
import com.samsung.android.companionapps.message.receiver.SimStateChangeReceiver;
import com.samsung.android.companionapps.message.receiver.WapMessagesReceiver;

public class MessageCompanion {
    private static final String ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED = "android.intent.action.ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED";
    private static final String ACTION_DEFAULT_SMS_SUBSCRIPTION_CHANGED = "android.telephony.action.DEFAULT_SMS_SUBSCRIPTION_CHANGED";
    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";
    private static final String ACTION_WAP_PUSH = "android.provider.Telephony.WAP_PUSH_RECEIVED";
    /**
     * Each of these three MIME types gets its own IntentFilter in registerWapMessagesReceiver, so
     * a WAP push of any of them reaches sWapMessagesReceiver.
     */
    private static final String DATA_MIME_TYPE_MMS_MESSAGE = "application/vnd.wap.mms-message";
    private static final String DATA_MIME_TYPE_SIC = "application/vnd.wap.sic";
    private static final String DATA_MIME_TYPE_SLC = "application/vnd.wap.slc";
    /**
     * Passed to registerReceiver, so only a sender holding this permission can deliver WAP push
     * broadcasts to sWapMessagesReceiver.
     */
    private static final String PERMISSION_WAP_PUSH = "android.permission.BROADCAST_WAP_PUSH";
    private static final String SMS_DEFAULT_APPLICATION = "sms_default_application";
    private static final String TAG = "WMP/MessageCompanion";
    /**
     * Observed only when PhoneDeviceConfig.isSecDevice() is true, and through
     * sTelephonyProviderObserver, so a change here sends the same DATA_CHANGED broadcast as an
     * SMS/MMS change.
     */
    private static final Uri URI_FT_PROGRESS = Uri.parse("content://im/progress");
    /**
     * Stays null until init runs; it is written once there and read without a lock by
     * getSavedContext.
     */
    private static Context sContext = null;
    /**
     * Read and written only inside the INIT_LOCK block, and set true only after every registration
     * step in init has returned.
     */
    private static boolean sIsCompanionInitialized = false;
    private static BroadcastReceiver sNotificationSettingReceiver = null;
    private static BroadcastReceiver sImsEventReceiver = null;
    private static final Object INIT_LOCK = new Object();

    private static final BroadcastReceiver sSimSateChangedReceiver = new SimStateChangeReceiver();
    private static final BroadcastReceiver sWapMessagesReceiver = new WapMessagesReceiver();

    /**
     * With a null Handler, onChange runs directly on the thread that delivers the notification
     * instead of being posted to a looper.
     */
    private static ContentObserver sTelephonyProviderObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            Log.i(TAG, "messageContentObserver :: onChange = " + selfChange);
            if (getSavedContext() != null) {
                // setPackage makes the relayed broadcast explicit, so only components of this app
                // receive it.
                Intent intent = new Intent("com.samsung.wearos.message.DATA_CHANGED");
                intent.setPackage(getSavedContext().getPackageName());
                BroadcastHelper.sendBroadcast(getSavedContext(), intent);
                Log.i(TAG, "sent broadcast Intent [" + intent + "]");
            } else {
                Log.e(TAG, "context is NULL, so we did not send broadcast Intent [com.samsung.wearos.message.DATA_CHANGED]");
            }
            super.onChange(selfChange);
        }
    };

    private static final ContentObserver sBlockPhraseContentObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            zt.y("blockPhraseContentObserver :: onChange = ", TAG, selfChange);
        }

        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri) {
            // This calls the base ContentObserver.onChange(boolean), not the override above, so
            // the URI-aware path logs once.
            super.onChange(selfChange);
            Log.i(TAG, "blockPhraseContentObserver :: onChange = " + selfChange + ", uri = " + uri);
        }
    };

    private static ContentObserver sPendingQueueObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            Log.i(TAG, "sPendingQueueObserver :: onChange = " + selfChange);
            // Fires for any change under the pending queue table, because it is registered with
            // notifyForDescendants set to true.
            WearPendingRetry.getInstance().onChangedPendingQueue();
            super.onChange(selfChange);
        }
    };

    private static ContentObserver sDefaultSmsAppObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            zt.y("sDefaultSmsAppObserver :: onChange = ", TAG, selfChange);
            super.onChange(selfChange);
            // Registered only below Q, so on newer platforms this relay of the default SMS app
            // setting does not happen here.
            Intent intent = new Intent("com.samsung.accessory.saproviders.samessage.ACTION_DEFAULT_SMS_CHANGED");
            intent.setPackage(getSavedContext().getPackageName());
            BroadcastHelper.sendBroadcast(getSavedContext(), intent);
        }
    };

    static ContentObserver mDualRcsValueObserver = new DualRcsValueObserver(null);

    public static BroadcastReceiver sDefaultDataSlotChangedReceiver = new DefaultDataSlotChangedReceiver();

    private static BroadcastReceiver sScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getSavedContext() != null) {
                Intent intent2 = new Intent("com.samsung.wearos.message.SCREEN_OFF");
                intent2.setPackage(getSavedContext().getPackageName());
                BroadcastHelper.sendBroadcast(getSavedContext(), intent2);
                Log.i(TAG, "sent broadcast Intent ScreenOff");
                return;
            }
            Log.e(TAG, "context is NULL, so we did not send broadcast Intent ScreenOff");
        }
    };

    /**
     * Uses the context handed to onReceive rather than sContext, and first refreshes the Samsung
     * Messages enabled state before sending the default SMS application to all.
     */
    private static BroadcastReceiver sPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "message package is changed");
            PackageInfo.updateSamsungMessageEnabled(context);
            MessageDefaultChecker.getInstance(context).sendDefaultSmsApplicationToAll();
        }
    };

    /**
     * Unsynchronized read; returns null if init has not run yet.
     */
    public static Context getSavedContext() {
        return sContext;
    }

    /**
     * Reads the same sContext as getSavedContext, but under the MessageCompanion.class monitor;
     * the synchronized modifier and the inner block take that same monitor, which Java allows
     * because monitors are reentrant.
     */
    public static synchronized Context getContext() {
        Context context;
        synchronized (MessageCompanion.class) {
            context = sContext;
        }
        return context;
    }

    /**
     * Returns true only for the call that completes initialization; every later call returns false
     * and ignores its context argument.
     */
    public static boolean init(Context context) {
        Log.i(TAG, "init");
        synchronized (INIT_LOCK) {
            if (!sIsCompanionInitialized) {
                // Stored before any observer or receiver is registered, so callbacks that read
                // getSavedContext find it set.
                sContext = context;
                Logger.init(context);
                // PhoneDeviceConfig must be ready before registerMessageContentObserver, which
                // calls PhoneDeviceConfig.isSecDevice() to decide whether to watch the
                // file-transfer progress URI.
                PhoneDeviceConfig.init(context);
                registerMessageContentObserver(context);
                registerBlockPhraseContentObserver(context);
                registerIntentReceiver(context);
                registerSimStateChangedReceiver(context);
                registerWapMessagesReceiver(context);
                registerDefaultDataSlotChangedReceiver(context);
                registerDualRcsValueChangedReceiver(context);
                registerImsEventReceiver(context);
                TelephonyPermission.getInstance(context).checkAndUpdateWriteSmsPermission();
                NotificationSettingWrapper.getInstance().init();
                // The capability manager is set up only when OGC reply is enabled.
                if (Feature.isEnableOGCReply()) {
                    CapabilityManagerFactory.getInstance().init(context);
                }
                // Leftover incomplete tasks are processed only on devices where one-to-one RCS
                // sending is supported.
                if (Feature.supportOneToOneRcsSend(context)) {
                    InCompleteTaskProcessor.getInstance(context).processInCompleteTask();
                }
                // Set last, so an exception thrown by any step above leaves the flag false and the
                // method exits without returning true.
                sIsCompanionInitialized = true;
                return true;
            }
            Log.d(TAG, "already initialized");
            return false;
        }
    }

    private static void registerBlockPhraseContentObserver(Context context) {
        Log.i(TAG, "registerBlockPhraseContentObserver");
        // A null context skips this step, but registerIntentReceiver, which runs later in init,
        // calls context.registerReceiver without a null check.
        if (context != null) {
            context.getContentResolver().registerContentObserver(TelephonyDbSpamFilter.SpamFilterTable.CONTENT_URI, true, sBlockPhraseContentObserver);
        }
    }

    private static void registerDefaultDataSlotChangedReceiver(Context context) {
        // From TIRAMISU the overload with an export flag is used; RECEIVER_EXPORTED lets
        // broadcasts sent from outside this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(sDefaultDataSlotChangedReceiver, new IntentFilter(ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(sDefaultDataSlotChangedReceiver, new IntentFilter(ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED));
        }
    }

    public static void registerDualRcsValueChangedReceiver(Context context) {
        Log.d(TAG, "registerDualRcsValueChanged");
        // If the provider refuses access, the SecurityException is only logged and dual RCS
        // changes are not observed.
        try {
            // notifyForDescendants is false, so only notifications for this exact URI trigger the
            // observer.
            context.getContentResolver().registerContentObserver(DualRcsUtil.CONTENT_URI_DUAL_RCS, false, mDualRcsValueObserver);
        } catch (SecurityException e) {
            Log.d(TAG, "invalid url : SecurityException");
        }
    }

    public static void registerImsEventReceiver(Context context) {
        Log.d(TAG, "registerImsEventReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.ims.IMS_SERVICE_UP");
        // A fresh ImsEventReceiver is created on every call, and the field keeps only the latest
        // one.
        sImsEventReceiver = new ImsEventReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(sImsEventReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(sImsEventReceiver, intentFilter);
        }
    }

    private static void registerIntentReceiver(Context context) {
        // Registered without an export flag on every platform version; SCREEN_OFF is delivered
        // only to receivers registered at run time.
        context.registerReceiver(sScreenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        registerPackageBroadcastReceiver(context);
        registerNotificationSettingReceiver(context);
    }

    private static void registerMessageContentObserver(Context context) {
        Log.i(TAG, "registerMessageContentObserver");
        if (context != null) {
            // notifyForDescendants is true, so a change to any SMS or MMS row under this URI
            // reaches the observer.
            context.getContentResolver().registerContentObserver(Telephony.MmsSms.CONTENT_URI, true, sTelephonyProviderObserver);
            if (PhoneDeviceConfig.isSecDevice()) {
                context.getContentResolver().registerContentObserver(URI_FT_PROGRESS, true, sTelephonyProviderObserver);
            }
            context.getContentResolver().registerContentObserver(MessageCompanionDbConstants.PendingQueueTable.CONTENT_URI, true, sPendingQueueObserver);
            // Below Q the default SMS app is tracked by watching the secure setting directly, with
            // notifyForDescendants false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("sms_default_application"), false, sDefaultSmsAppObserver);
            }
        }
    }

    private static void registerNotificationSettingReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.android.waterplugin.notifications.WATCH_CREATED");
        intentFilter.addAction("com.samsung.android.waterplugin.notifications.SETTINGS_UPDATED");
        intentFilter.addAction("com.samsung.android.waterplugin.notifications.APPS_UPDATED");
        sNotificationSettingReceiver = new NotificationSettingReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app or the system;
            // below TIRAMISU no flag is passed.
            context.registerReceiver(sNotificationSettingReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(sNotificationSettingReceiver, intentFilter);
        }
    }

    private static void registerPackageBroadcastReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        // The scheme plus a literal scheme-specific part (pattern type 0) means only data such as
        // package:<Samsung Messages package> matches; add, remove or change events for any other
        // package are ignored.
        intentFilter.addDataScheme("package");
        intentFilter.addDataSchemeSpecificPart(PackageInfo.getSamsungMessagePackageName(), 0);
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_CHANGED");
        context.registerReceiver(sPackageReceiver, intentFilter);
    }

    private static void registerSimStateChangedReceiver(Context context) {
        Log.i(TAG, "registerSimStateChangedReceiver");
        // One receiver handles both SIM state changes and default SMS subscription changes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SIM_STATE_CHANGED);
        intentFilter.addAction(ACTION_DEFAULT_SMS_SUBSCRIPTION_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(sSimSateChangedReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(sSimSateChangedReceiver, intentFilter);
        }
    }

    private static void registerWapMessagesReceiver(Context context) {
        Log.i(TAG, "registerWapMessagesReceiver");
        try {
            // Each filter pairs the WAP push action with a single MIME type, and the same receiver
            // is registered once per filter.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_WAP_PUSH);
            intentFilter.addDataType(DATA_MIME_TYPE_MMS_MESSAGE);
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction(ACTION_WAP_PUSH);
            intentFilter2.addDataType(DATA_MIME_TYPE_SIC);
            IntentFilter intentFilter3 = new IntentFilter();
            intentFilter3.addAction(ACTION_WAP_PUSH);
            intentFilter3.addDataType(DATA_MIME_TYPE_SLC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A null Handler means onReceive runs on the main thread; the permission argument
                // restricts who may send.
                context.registerReceiver(sWapMessagesReceiver, intentFilter, PERMISSION_WAP_PUSH, (Handler) null, Context.RECEIVER_EXPORTED);
                context.registerReceiver(sWapMessagesReceiver, intentFilter2, PERMISSION_WAP_PUSH, (Handler) null, Context.RECEIVER_EXPORTED);
                context.registerReceiver(sWapMessagesReceiver, intentFilter3, PERMISSION_WAP_PUSH, (Handler) null, Context.RECEIVER_EXPORTED);
                // The return skips the legacy registrations below, so the receiver is registered
                // exactly three times on either path.
                return;
            }
            context.registerReceiver(sWapMessagesReceiver, intentFilter, PERMISSION_WAP_PUSH, (Handler) null);
            context.registerReceiver(sWapMessagesReceiver, intentFilter2, PERMISSION_WAP_PUSH, (Handler) null);
            context.registerReceiver(sWapMessagesReceiver, intentFilter3, PERMISSION_WAP_PUSH, (Handler) null);
        } catch (Exception e) {
            zt.u(e, new StringBuilder("Error : "), TAG);
        }
    }
}
