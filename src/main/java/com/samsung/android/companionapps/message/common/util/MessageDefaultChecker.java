/*
 * Determines the default SMS app and pushes that result to connected nodes through
 * WearClientManager. The two send methods post messages to a singleton background HandlerThread,
 * which reads the default package and builds a DefaultSmsApplicationRequest. It then sends the
 * request to one device id or to each connected node id. A null default package makes the handler
 * re-post the request after two seconds, up to three retries per request type, and a new request
 * replaces one of the same kind still queued. A node is sent data only when
 * JsonModelComparator.contentEqualsWithOldData reports a difference, or, for one device, when
 * checkSkip is set.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.provider.Telephony;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.common.salescode.SalesCode;
import com.samsung.android.companionapps.message.communication.JsonModelComparator;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.DefaultSmsApplicationRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MessageDefaultChecker {
    public static final String TAG = "WMP/MessageDefaultChecker";

    // keys of the handler message bundle
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_CHECK_SKIP = "checkSkip";

    /**
     * Owns its own background thread, started in the constructor. handleMessage runs on that
     * thread, so the retry counters are only changed there.
     */
    public static final class DefaultSmsApplicationChangedHandler extends HandlerThread
            implements Handler.Callback {
        private static final String TAG =
                "WMP/DefaultSmsApplicationChangedHandler";
        /**
         * Wait in milliseconds before re-posting a request whose default package was null.
         */
        private static final long RETRY_DELAY_MS = 2000;

        private static DefaultSmsApplicationChangedHandler sInstance;
        private final Context mContext;
        private final Handler mHandler;
        /**
         * Retry counters, one per request type and shared by all devices. Each is reset after a
         * successful send or once the limit is passed.
         */
        private int mTryCountForSendToOneDevice = 0;
        private int mTryCountForSendToAll = 0;
        /**
         * Holds the latest bundle queued for each device id; createHandlerMessage uses it as the
         * token to remove an earlier queued one-device message. The map is synchronized because
         * createHandlerMessage runs on caller threads as well as on the handler thread.
         */
        private final Map<String, Bundle> mPendingBundles =
                Collections.synchronizedMap(new HashMap<String, Bundle>());

        private DefaultSmsApplicationChangedHandler(Context context) {
            super(TAG, Process.THREAD_PRIORITY_BACKGROUND);
            // start() must come before getLooper(), which blocks until the thread's looper exists.
            // Binding the Handler to that looper makes handleMessage run on this thread.
            start();

            mContext = context;
            mHandler = new Handler(getLooper(), this);
        }

        // message structure
        //   msg.obj : Bundle (deviceId and checkSkip only for
        //   REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ONE_DEVICE)
        private static final int REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ONE_DEVICE = 1;
        private static final int REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ALL = 2;

        private DefaultSmsApplicationRequest createDefaultSmsApplicationInd(
                final String defaultSmsApplication) {
            // isDefaultSmsApp reads the default package again, so it can see a newer value than
            // the one passed in.
            boolean isDefaultSmsApp =
                    MessageDefaultChecker.getInstance(mContext).isDefaultSmsApp();
            DefaultSmsApplicationRequest dataModel = new DefaultSmsApplicationRequest(
                    mContext, isDefaultSmsApp, defaultSmsApplication);
            return dataModel;
        }

        /**
         * removeMessages(what, object) matches the object by identity. The stored bundle therefore
         * lets a new request for device A drop A's queued message while keeping device B's. The
         * all-devices type has no per-device token, so every queued message of that type is
         * dropped.
         */
        public Message createHandlerMessage(
                int reqType, final String deviceId, boolean checkSkip) {
            // if same action (for the same device) is queued in mHandler, remove it
            if (reqType == REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ONE_DEVICE) {
                Bundle pending = mPendingBundles.get(deviceId);
                if (pending != null) {
                    mHandler.removeMessages(reqType, pending);
                }
            } else {
                mHandler.removeMessages(reqType);
            }

            // A bundle is attached for both types because handleMessage rejects any message whose
            // obj is not a Bundle. For the all-devices type the bundle stays empty.
            Message message = mHandler.obtainMessage(reqType);
            Bundle bundle = new Bundle();
            if (reqType == REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ONE_DEVICE) {
                bundle.putString(KEY_DEVICE_ID, deviceId);
                bundle.putBoolean(KEY_CHECK_SKIP, checkSkip);
                mPendingBundles.put(deviceId, bundle);
            }

            message.obj = bundle;
            return message;
        }

        /**
         * Synchronized lazy singleton. The context from the first call is the one the handler
         * keeps.
         */
        public static synchronized DefaultSmsApplicationChangedHandler getInstance(Context context) {
            if (sInstance == null) {
                sInstance = new DefaultSmsApplicationChangedHandler(context);
            }
            return sInstance;
        }

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            int reqType = msg.what;
            Log.d(TAG, "handleMessage() reqType:" + reqType);

            // A message without a Bundle is consumed and ignored, with no retry.
            if (!(msg.obj instanceof Bundle)) {
                Log.w(TAG, "handleMessage() Invalid msg.obj type");
                return true;
            }

            // For the all-devices type, deviceId stays empty and checkSkip stays false.
            String deviceId = "";
            boolean checkSkip = false;
            final Bundle args = (Bundle)msg.obj;
            if (reqType == REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ONE_DEVICE) {
                deviceId = args.getString(KEY_DEVICE_ID);
                checkSkip = args.getBoolean(KEY_CHECK_SKIP);
            }

            // send default sms app's package name model data
            final String defaultSmsApplication =
                    MessageDefaultChecker.getInstance(mContext).getDefaultSmsPackage();
            // Retry path, traced for one-device requests. A null package on the first handling
            // sets the counter to 1 and re-posts after 2000 ms. The fourth consecutive null raises
            // it to 4, which exceeds 3, so the request is dropped and the counter returns to 0.
            // The original attempt plus three retries is the most a sequence gets.
            if (defaultSmsApplication == null
                    && (reqType == REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ONE_DEVICE
                    || reqType == REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ALL)) {
                if (reqType == REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ONE_DEVICE) {
                    ++mTryCountForSendToOneDevice;
                    if (mTryCountForSendToOneDevice <= 3) {
                        Log.d(TAG, "SEND_DEFAULT_SMS_APP_TO_ONE_DEVICE tryCount:" +
                                mTryCountForSendToOneDevice);
                        // trigger sending data to watch
                        Message message = createHandlerMessage(
                                reqType, deviceId, checkSkip);
                        mHandler.sendMessageDelayed(message, RETRY_DELAY_MS);
                    } else {
                        Log.w(TAG, "handleMessage() maximum retry count is reached" +
                                "(SEND_DEFAULT_SMS_APP_TO_ONE_DEVICE)");
                        mTryCountForSendToOneDevice = 0; // reset at end of sequence.
                    }
                } else if (reqType == REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ALL) {
                    ++mTryCountForSendToAll;
                    if (mTryCountForSendToAll <= 3) {
                        Log.d(TAG, "SEND_DEFAULT_SMS_APP_TO_ALL tryCount:" + mTryCountForSendToAll);
                        // trigger sending data to watch
                        Message message = createHandlerMessage(reqType, "", false);
                        mHandler.sendMessageDelayed(message, RETRY_DELAY_MS);
                    } else {
                        Log.w(TAG, "handleMessage() maximum retry count is reached" +
                                "(SEND_DEFAULT_SMS_APP_TO_ALL)");
                        mTryCountForSendToAll = 0; // reset at end of sequence.
                    }
                }
                return true;
            }

            // DefaultSmsApplication is valid.
            if (reqType == REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ONE_DEVICE) {
                mTryCountForSendToOneDevice = 0; // reset at end of sequence.
                sendDefaultSmsApplication(deviceId, checkSkip, defaultSmsApplication);
            } else if (reqType == REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ALL) {
                mTryCountForSendToAll = 0; // reset at end of sequence.
                sendDefaultSmsApplicationToAll(defaultSmsApplication);
            }
            Log.i(TAG, "handleMessage() operation completed");
            return true;
        }

        /**
         * Thin pass-throughs to the handler bound to this thread's looper.
         */
        public void removeMessages(int reqType) {
            mHandler.removeMessages(reqType);
        }

        public boolean sendMessageDelayed(Message message, long delayMillis) {
            return mHandler.sendMessageDelayed(message, delayMillis);
        }

        /**
         * Sends when the data differs from the copy last recorded for that device, or when
         * checkSkip forces it. Equal data with checkSkip false sends nothing.
         */
        private void sendDefaultSmsApplication(final String deviceId, boolean checkSkip,
                                               final String defaultSmsApplication) {
            DefaultSmsApplicationRequest dataModel =
                    createDefaultSmsApplicationInd(defaultSmsApplication);
            if (!JsonModelComparator.contentEqualsWithOldData(
                    dataModel, dataModel.getAction(), deviceId) || checkSkip) {
                WearClientManager.getInstance().sendDataToOneDevice(deviceId, dataModel);
            }
        }

        /**
         * There is no checkSkip on this path, so nodes whose recorded data already matches are
         * skipped. An empty node set sends nothing.
         */
        private void sendDefaultSmsApplicationToAll(final String defaultSmsApplication) {
            DefaultSmsApplicationRequest dataModel =
                    createDefaultSmsApplicationInd(defaultSmsApplication);

            Set<String> nodeIdSet = WearClientManager.getInstance().getConnectedNodeIdSet();
            for (String nodeId : nodeIdSet) {
                if (!JsonModelComparator.contentEqualsWithOldData(
                        dataModel, dataModel.getAction(), nodeId)) {
                    WearClientManager.getInstance().sendDataToOneDevice(nodeId, dataModel);
                }
            }
        }
    }

    private final Context mContext;
    private static MessageDefaultChecker sInstance;

    private MessageDefaultChecker(Context context) {
        mContext = context;
    }

    public static synchronized MessageDefaultChecker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageDefaultChecker(context);
        }
        return sInstance;
    }

    /**
     * Builds the same request as the handler's variant, but reads the default package directly
     * with no null check and no retry.
     */
    public DefaultSmsApplicationRequest createDefaultSmsApplicationInd() {
        DefaultSmsApplicationRequest dataModel =
                new DefaultSmsApplicationRequest(
                        mContext, isDefaultSmsApp(), getDefaultSmsPackage());
        return dataModel;
    }

    public void deleteJsonCache(final String deviceId) {
        JsonModelComparator.deleteCache(deviceId, "DefaultSmsApplicationInd");
    }

    public String getDefaultSmsPackage() {
        // Telephony.Sms.getDefaultSmsPackage returns null when no default SMS app is set; the
        // handler retries on that value.
        return Telephony.Sms.getDefaultSmsPackage(mContext);
    }

    /**
     * Returns true only where PhoneDeviceConfig.isSecDevice() holds and the default package equals
     * PackageInfo's message package name, or, when SalesCode.isVzw is set, a second fixed package
     * name. A null package always gives false.
     */
    public boolean isDefaultSmsApp() {
        String appName = getDefaultSmsPackage();

        if (appName == null) {
            Log.e(TAG, "defaultSmsApplication is null");
            return false;
        }

        if (!PhoneDeviceConfig.isSecDevice()) {
            return false;
        }

        boolean isDefault = appName.equals(PackageInfo.getSamsungMessagePackageName()) ||
                (SalesCode.isVzw && appName.equals("com.verizon.messaging.vzmsgs"));
        Log.d(TAG, isDefault ? "DefaultSmsApp is " + appName : "isDefaultSmsApp false");

        return isDefault;
    }

    /**
     * Unlike isDefaultSmsApp, this checks only PackageInfo's message package name, with no device
     * check and no SalesCode alternative.
     */
    public boolean isSamsungMessageDefault() {
        String appName = getDefaultSmsPackage();

        if (appName == null) {
            Log.e(TAG, "defaultSmsApplication is null");
            return false;
        }

        boolean isDefault = PackageInfo.getSamsungMessagePackageName().equals(appName);
        if (isDefault) {
            Log.d(TAG, "DefaultSmsApp is " + appName);
            return true;
        }

        Log.i(TAG, "default sms is not samsung's, return false");
        return false;
    }

    /**
     * A delay of 0 still hands the work to the handler thread, so the caller returns at once. Any
     * request for the same device that is still queued is replaced first.
     */
    public void sendDefaultSmsApplication(final String deviceId, boolean checkSkip) {
        Log.d(TAG, "sendDefaultSmsApplication()");

        DefaultSmsApplicationChangedHandler handler =
                DefaultSmsApplicationChangedHandler.getInstance(mContext);
        Message message = handler.createHandlerMessage(
                DefaultSmsApplicationChangedHandler.
                        REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ONE_DEVICE,
                deviceId,
                checkSkip);
        handler.sendMessageDelayed(message, 0);
    }

    /**
     * Replaces any queued all-devices request, so several calls made before the handler runs
     * collapse into one send pass.
     */
    public void sendDefaultSmsApplicationToAll() {
        Log.d(TAG, "sendDefaultSmsApplicationToAll()");

        DefaultSmsApplicationChangedHandler handler =
                DefaultSmsApplicationChangedHandler.getInstance(mContext);
        Message message = handler.createHandlerMessage(DefaultSmsApplicationChangedHandler.
                        REQ_TYPE_SEND_DEFAULT_SMS_APP_TO_ALL, "",false);
        handler.sendMessageDelayed(message, 0);
    }
}
