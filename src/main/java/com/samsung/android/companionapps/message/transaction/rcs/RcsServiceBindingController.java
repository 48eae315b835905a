/*
 * Keeps one process-wide connection to an external RCS messaging service and sends or resends chat
 * and file messages through it. The connection moves through ConnectionState: bindService builds a
 * fresh client and marks it REQUESTED, the service listener marks it CONNECTED or DISCONNECTED,
 * and unbindService tears it down. Send and resend calls act only while CONNECTED. Their results
 * go through mRcsSendListener, which hands a result to the latest caller's
 * RcsSendResponseInterface only for messages flagged as YPC. A five-minute BindTimer unbinds the
 * service when it runs out, and every timer action is posted to one private handler thread so the
 * actions run in order.
 */
package com.samsung.android.companionapps.message.transaction.rcs;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.util.b;
import com.samsung.android.bixby.companionui.widget.marketplace.RunnableDispatcher;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.transaction.ServiceBindingInterface;
import com.samsung.android.messaging.externalservice.rcs.RcsClient;
import com.samsung.android.messaging.externalservice.rcs.RcsExternalManager;
import com.samsung.android.messaging.externalservice.rcs.RcsMapHolder;
import com.samsung.android.messaging.externalservice.rcs.data.RcsSendData.SendType;
import com.samsung.android.messaging.externalservice.rcs.data.RcsSendDataBuilder;
import com.samsung.android.messaging.externalservice.rcs.data.RcsSendParams;
import com.samsung.android.messaging.externalservice.rcs.data.RcsSendRequest;
import com.samsung.android.messaging.externalservice.rcs.exception.UnexpectedDataException;
import com.samsung.android.messaging.externalservice.rcs.listener.RcsSendListener;
import com.samsung.android.messaging.externalservice.rcs.listener.RcsServiceListener;
import com.samsung.android.messaging.externalservice.rcs.provider.ContextProvider;

import shared.lib.rcs.client.binding.ClientServiceConnection;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class RcsServiceBindingController {
    private static final String TAG = "WMP/RcsServiceBindingController";
    private static RcsServiceBindingController sInstance = null;
    private BindTimer mBindTimer;
    private Context mContext;
    private RcsClient mRcsClient;
    private RcsExternalManager mRcsExternalManager;
    /**
     * Holds the three-state ConnectionState rather than a boolean; isConnected and isDisconnected
     * both read it.
     */
    private ConnectionState mIsServiceConnected;
    private ContextProvider mRcsProvider;
    /**
     * A single slot that each sendMessage or resendMessage call overwrites, so a forwarded
     * response reaches whichever caller sent last; unbindService clears it.
     */
    private RcsSendResponseInterface mRcsSendResponseInterface;
    private ServiceBindingInterface mServiceBindingInterface;
    /**
     * Runs on mHandlerThread. The service-start notification and every TimerActionRunnable are
     * posted here, so they run one at a time in posting order.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * Countdown length in milliseconds: 300000 ms is five minutes before onFinish unbinds. Ticks
     * arrive every TIME_UNIT of 1000 ms and are ignored.
     */
    protected static final long TIME_OUT = 300000;
    protected static final int TIME_UNIT = 1000;
    /**
     * DISCONNECTED becomes REQUESTED in bindService, REQUESTED becomes CONNECTED in the listener's
     * onStart, and either onStop or unbindService returns the state to DISCONNECTED.
     */
    public enum ConnectionState {
        CONNECTED,
        REQUESTED,
        DISCONNECTED
    }

    /**
     * A countdown that calls unbindService when it finishes; startBindTimer builds it on the
     * handler thread.
     */
    public class BindTimer extends CountDownTimer {
        public BindTimer() {
            this(TIME_OUT, TIME_UNIT);
        }

        private BindTimer(long duration, long interval) {
            super(duration, interval);
        }

        @Override
        public void onFinish() {
            Log.i(TAG, "BindTimer, onFinish");
            // unbindService acts only when CONNECTED, so a timer that runs out while the bind is
            // still REQUESTED leaves the state unchanged.
            unbindService();
        }

        @Override
        public void onTick(long time) {
            //DO-NOTHING
        }
    }

    /**
     * Tracks the service lifecycle for the current RcsClient; bindService installs it on each new
     * client.
     */
    RcsServiceListener mServiceListener = new RcsServiceListener() {
        @Override
        public void onStart() {
            Log.i(TAG, "onStart");
            mIsServiceConnected = ConnectionState.CONNECTED;
            if (mServiceBindingInterface != null) {
                // Hands the registered binding interface to a RunnableDispatcher on the handler
                // thread instead of calling it from this callback's thread.
                mHandler.post(new RunnableDispatcher(mServiceBindingInterface, 12));
            }
        }

        @Override
        public void onStop() {
            Log.i(TAG, "onStop");
            // Only the state changes here and mRcsClient is kept, which is why bindService unbinds
            // any leftover client before it builds a new one.
            mIsServiceConnected = ConnectionState.DISCONNECTED;
        }
    };

    /**
     * Receives the result of each send and resend and forwards it only when the inserted message's
     * cmc_prop contains "YP". For example, a cmc_prop of "YP" is forwarded, while null, empty or a
     * failed query leaves isSentYPC false and the response is dropped.
     */
    RcsSendListener mRcsSendListener = new RcsSendListener() {
        @Override
        public void onRcsSendResponse(String insertedUri, long threadId, String clientId) {
            boolean isSentYPC = false;
            Uri mUri = Uri.parse(insertedUri);
            if (mRcsProvider != null) {
                if (mUri != null) {
                    // A message sent by YPC carries "YP" in its cmc_prop column
                    Context providerContext = mRcsProvider.context;
                    Cursor cursor = null;
                    if (providerContext != null) {
                        try {
                            // A query error is logged and leaves cursor null, which the block
                            // below treats as not sent by YPC.
                            cursor = providerContext.getContentResolver().query(mUri, new String[]{"cmc_prop"}, null, null, null);
                        } catch (SQLiteException | IllegalArgumentException e) {
                            Log.e("YPC/SqliteWrapper", "catch an exception when query", e);
                        }
                    }
                    // try-with-resources closes a non-null cursor and skips the close when the
                    // cursor is null; only the first row is read.
                    try (Cursor result = cursor) {
                        if (result != null && result.moveToNext()) {
                            String cmcProp = result.getString(result.getColumnIndex("cmc_prop"));
                            if (!TextUtils.isEmpty(cmcProp) && cmcProp.contains("YP")) {
                                isSentYPC = true;
                            }
                        }
                    }
                }
            } else {
                Log.e("CS/RcsSendListener", "mRcsProvider is null. Can't check sent by YPC or not.");
            }
            if (isSentYPC && mRcsSendResponseInterface != null) {
                mRcsSendResponseInterface.onRcsSendResponse(insertedUri, threadId, clientId);
            }
        }
    };

    /**
     * Creates the single instance lazily under the class lock; the context from the first call is
     * kept and any later context argument is ignored.
     */
    public static synchronized RcsServiceBindingController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RcsServiceBindingController(context);
        }
        return sInstance;
    }

    /**
     * Starts a dedicated HandlerThread named after the class and binds mHandler to its looper; the
     * connection objects stay null until bindService runs.
     */
    private RcsServiceBindingController(Context context) {
        this.mContext = context;
        this.mRcsExternalManager = null;
        this.mRcsClient = null;
        this.mRcsProvider = null;
        this.mIsServiceConnected = ConnectionState.DISCONNECTED;
        this.mRcsSendResponseInterface = null;
        this.mServiceBindingInterface = null;
        this.mHandlerThread = new HandlerThread(getClass().getName());
        this.mHandlerThread.start();
        this.mHandler = new Handler(this.mHandlerThread.getLooper());
    }

    /**
     * Probes a content URI by opening a stream and closing it at once. The result is true only
     * when both steps succeed, so a file that opens but fails to close still gives false, as do
     * missing files and security or state errors.
     */
    private boolean isValidFile(Uri uri) {
        boolean bReturn = false;
        try {
            try (InputStream ignored = mContext.getContentResolver().openInputStream(uri)) {
                Log.d(TAG, "Valid file " + uri.toString());
            }
            bReturn = true;
        } catch (FileNotFoundException e) {
            Log.d(TAG, "Invalid file " + uri.toString());
        } catch (IllegalStateException | SecurityException e) {
            Log.e(TAG, "Invalid File()", e);
        } catch (IOException e) {
            Log.e(TAG, "Fail to close file stream", e);
        }
        return bReturn;
    }

    /**
     * Runs on the handler thread through BIND_TIMER. Any existing timer is cancelled first so at
     * most one countdown is live, then a fresh five-minute countdown starts.
     */
    void startBindTimer() {
        if (mBindTimer != null) {
            mBindTimer.cancel();
        }
        mBindTimer = new BindTimer();
        mBindTimer.start();
    }

    /**
     * Expects mBindTimer to have been created already by startBindTimer.
     */
    void cancelBindTimer() {
        mBindTimer.cancel();
    }

    void restartBindTimer() {
        mBindTimer.cancel();
        // CountDownTimer.start measures from the current time, so a restart gives the full five
        // minutes again rather than resuming the old remainder.
        mBindTimer.start();
    }

    /**
     * Copies the reaction fields from the bundle's "re_" keys into the builder only when
     * Feature.supportReactionSend allows it; otherwise the builder comes back unchanged. Either
     * way it returns the same builder it was given.
     */
    private RcsSendDataBuilder putReferenceData(Bundle bundle, RcsSendDataBuilder builder) {
        if (Feature.supportReactionSend(mContext)) {
            int type = bundle.getInt("re_type");
            String code = bundle.getString("re_value");
            String originalBody = bundle.getString("re_original_body");
            String originalKey = bundle.getString("re_original_key");
            String body = bundle.getString("re_body");
            String contentIds = bundle.getString("re_content_uri");
            String address = bundle.getString("re_recipient_address");
            String type2 = bundle.getString("re_content_type");
            String fileName = bundle.getString("re_file_name");
            String moreInfo = bundle.getString("re_count_info");
            // Both flags arrive as ints and only 1 means true, so a missing key, which
            // Bundle.getInt reads as 0, gives false.
            boolean isSelected = bundle.getInt("re_is_selected") == 1;
            boolean isLocked = bundle.getInt("re_is_locked") == 1;
            builder.reType = type;
            builder.reValue = code;
            builder.reOriginalBody = originalBody;
            builder.reContentUri = contentIds;
            builder.reOriginalKey = originalKey;
            builder.reContentType = type2;
            builder.reRecipientAddress = address;
            builder.reBody = body;
            builder.reFileName = fileName;
            builder.reCountInfo = moreInfo;
            builder.reIsSelected = isSelected;
            builder.reIsLocked = isLocked;
        }
        return builder;
    }

    /**
     * Records the binding interface on every call but builds a new connection only when
     * DISCONNECTED; while REQUESTED or CONNECTED, only the interface is replaced.
     */
    public void bindService(ServiceBindingInterface interfaceObj) {
        this.mServiceBindingInterface = interfaceObj;
        try {
            if (isDisconnected()) {
                if (this.mRcsClient != null && this.mRcsClient.context != null) {
                    try {
                        // Drops a client left over from an earlier session, for example after
                        // onStop. Android throws IllegalArgumentException for a connection that is
                        // not registered, and that exception is logged and ignored here.
                        this.mRcsClient.context.unbindService(this.mRcsClient.serviceConnection);
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "unbind previous connection failed", e);
                    }
                }
                // Each bind builds a fresh client with an empty map holder, its own service
                // connection and mServiceListener, plus a new manager and provider over the same
                // context.
                RcsClient client = new RcsClient();
                RcsMapHolder mapHolder = new RcsMapHolder(0);
                mapHolder.map = new HashMap<>();
                client.mapHolder = mapHolder;
                client.serviceConnection = new ClientServiceConnection(client, 3);
                client.context = mContext;
                client.serviceListener = this.mServiceListener;
                this.mRcsClient = client;
                this.mRcsExternalManager = new RcsExternalManager(client);
                ContextProvider provider = new ContextProvider();
                provider.context = mContext;
                this.mRcsProvider = provider;
                // The state is set to REQUESTED before the service starts, so a second bindService
                // call does not rebuild the client. The bind timer is then started on the handler
                // thread.
                this.mIsServiceConnected = ConnectionState.REQUESTED;
                mHandler.post(new TimerActionRunnable(this, TimerActionRunnable.BIND_TIMER));
                Log.i(TAG, "bindService");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Posts CANCEL_TIMER so the cancel runs on the handler thread after any timer action already
     * queued.
     */
    public void cancelTimer() {
        mHandler.post(new TimerActionRunnable(this, TimerActionRunnable.CANCEL_TIMER));
        Log.i(TAG, "cancelTimer");
    }

    public boolean isConnected() {
        return mIsServiceConnected == ConnectionState.CONNECTED;
    }

    public boolean isDisconnected() {
        return mIsServiceConnected == ConnectionState.DISCONNECTED;
    }

    /**
     * Acts only while CONNECTED and otherwise returns false. An empty or null fileUri resends as a
     * text message and anything else resends as a file message, with sendId passed as its decimal
     * string. Returns true when the manager call does not throw RemoteException.
     */
    public boolean resendMessage(long itemId, long sendId, String fileUri, RcsSendResponseInterface rcsSendResponseInterface) {
        Log.i(TAG, "resendMessage : " + this.mIsServiceConnected);
        if (isConnected()) {
            // Stored before the call so that a response arriving through mRcsSendListener reaches
            // this caller.
            this.mRcsSendResponseInterface = rcsSendResponseInterface;
            try {
                if (TextUtils.isEmpty(fileUri)) {
                    this.mRcsExternalManager.resendMessage(itemId, String.valueOf(sendId), this.mRcsSendListener);
                    b logBuilder = new b(4, TAG, "resendMessage");
                    logBuilder.l(itemId, "im_db_id");
                    logBuilder.l(sendId, "client_id");
                    logBuilder.i();
                } else {
                    this.mRcsExternalManager.resendFileMessage(itemId, String.valueOf(sendId), this.mRcsSendListener);
                    b logBuilder = new b(4, TAG, "resendMessage");
                    logBuilder.l(itemId, "im_db_id");
                    logBuilder.l(sendId, "client_id");
                    logBuilder.n("content_uri", fileUri);
                    logBuilder.i();
                }
                return true;
            } catch (RemoteException e) {
                Log.e(TAG, "RemoteException : " + e);
                return false;
            }
        }
        return false;
    }

    /**
     * Posts RESTART_TIMER to the handler thread, which gives the bind a fresh five-minute
     * countdown.
     */
    public void restartTimer() {
        mHandler.post(new TimerActionRunnable(this, TimerActionRunnable.RESTART_TIMER));
        Log.i(TAG, "restartTimer");
    }

    /**
     * Builds one send from the bundle: recipients from "number", text from "msgbody", the client
     * id from "send_id" and an optional file from "media_uri". Returns false when not CONNECTED or
     * when the manager throws RemoteException or UnexpectedDataException, and true once the send
     * call returns.
     */
    public boolean sendMessage(final Bundle messageInfo, final long threadId, int subscriptionId, RcsSendResponseInterface interfaceObj) {
        if (isConnected()) {
            this.mRcsSendResponseInterface = interfaceObj;
            final List<String> recipients = Arrays.asList(messageInfo.getStringArray("number"));
            String messageBody = messageInfo.getString("msgbody");
            final long sendId = messageInfo.getLong("send_id");
            String uriString = messageInfo.getString("media_uri");
            ArrayList<RcsSendRequest> requestList = new ArrayList<>();
            // A non-empty body adds a CHAT request and a non-empty media URI adds a FILE request.
            // Text with an attachment therefore yields two requests, and a bundle with neither
            // yields an empty list.
            if (!TextUtils.isEmpty(messageBody)) {
                requestList.add(new RcsSendRequest(messageBody, SendType.CHAT));
            }
            if (!TextUtils.isEmpty(uriString)) {
                Uri mediaUri = Uri.parse(uriString);
                // Read and write URI permission is granted only when the URI can be opened; the
                // FILE request is added either way.
                if (isValidFile(mediaUri)) {
                    mContext.grantUriPermission("com.samsung.android.messaging", mediaUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                requestList.add(new RcsSendRequest(uriString, SendType.FILE));
            }
            RcsSendDataBuilder builder = new RcsSendDataBuilder();
            builder.recipients = recipients;
            builder.threadId = threadId;
            // Example: a send_id of 42 becomes the client id "42", the same string form that
            // resendMessage uses.
            builder.clientId = String.valueOf(sendId);
            builder.subscriptionId = subscriptionId;
            builder.deviceId = 1044585658;
            builder.requestList = requestList;
            RcsSendDataBuilder referenceBuilder = putReferenceData(messageInfo, builder);
            // RcsSendParams is filled field by field from the builder; the reaction fields keep
            // the builder's defaults when putReferenceData skipped them.
            RcsSendParams sendData = new RcsSendParams();
            sendData.recipients = referenceBuilder.recipients;
            sendData.threadId = referenceBuilder.threadId;
            sendData.clientId = referenceBuilder.clientId;
            sendData.requestList = referenceBuilder.requestList;
            sendData.subscriptionId = referenceBuilder.subscriptionId;
            sendData.deviceId = referenceBuilder.deviceId;
            sendData.reType = referenceBuilder.reType;
            sendData.reValue = referenceBuilder.reValue;
            sendData.reOriginalBody = referenceBuilder.reOriginalBody;
            sendData.reOriginalKey = referenceBuilder.reOriginalKey;
            sendData.reBody = referenceBuilder.reBody;
            sendData.reContentUri = referenceBuilder.reContentUri;
            sendData.reRecipientAddress = referenceBuilder.reRecipientAddress;
            sendData.reContentType = referenceBuilder.reContentType;
            sendData.reFileName = referenceBuilder.reFileName;
            sendData.reCountInfo = referenceBuilder.reCountInfo;
            sendData.reIsSelected = referenceBuilder.reIsSelected;
            sendData.reIsLocked = referenceBuilder.reIsLocked;
            try {
                this.mRcsExternalManager.sendMessage(sendData, this.mRcsSendListener);
                b logBuilder = new b(4, TAG, "sendMessage");
                logBuilder.k(sendData.recipients.size(), "recipients");
                logBuilder.l(sendData.threadId, "thread_id");
                logBuilder.n("client_id", sendData.clientId);
                logBuilder.k(sendData.subscriptionId, "subscription_id");
                logBuilder.k(sendData.requestList.size(), "content_uri");
                logBuilder.k(sendData.reType, "re_type");
                logBuilder.n("re_value", sendData.reValue);
                logBuilder.n("re_count_info", sendData.reCountInfo);
                logBuilder.i();
                return true;
            } catch (RemoteException e) {
                Log.e(TAG, "RemoteException : " + e);
                return false;
            } catch (UnexpectedDataException e) {
                b logBuilder = new b(1, TAG, "requestTransferFile");
                logBuilder.n("recipients", recipients.stream().collect(Collectors.joining(",")));
                logBuilder.l(threadId, "thread_id");
                logBuilder.l(sendId, "client_id");
                logBuilder.n("send_text", messageBody);
                logBuilder.n("content_uri", uriString);
                logBuilder.j(e);
                return false;
            }
        }
        return false;
    }

    /**
     * Acts only while CONNECTED. It unbinds the client's service connection, clears the client,
     * manager, provider and both callbacks, marks the state DISCONNECTED and posts a timer cancel.
     * In REQUESTED or DISCONNECTED it does nothing, and any exception is logged and swallowed.
     */
    public void unbindService() {
        try {
            if (isConnected()) {
                RcsClient client = this.mRcsClient;
                Context clientContext = client.context;
                if (clientContext != null) {
                    Log.e("AAR/ExternalService/RcsClient", "disconnect");
                    clientContext.unbindService(client.serviceConnection);
                }
                this.mRcsClient = null;
                this.mRcsExternalManager = null;
                this.mRcsProvider = null;
                this.mIsServiceConnected = ConnectionState.DISCONNECTED;
                this.mRcsSendResponseInterface = null;
                this.mServiceBindingInterface = null;
                cancelTimer();
                Log.i(TAG, "unbindService");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
