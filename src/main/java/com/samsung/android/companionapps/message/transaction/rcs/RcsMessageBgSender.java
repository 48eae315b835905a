package com.samsung.android.companionapps.message.transaction.rcs;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.samsung.android.bixby.companionui.widget.marketplace.RunnableDispatcher;
import com.samsung.android.companionapps.message.common.CommonHandlerThread;
import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.MessageTransactionDataModel;
import com.samsung.android.companionapps.message.communication.datamodel.notification.DeletedList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.DeletedMessageListInd;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbRcs;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbRcs;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;
import com.samsung.android.companionapps.message.transaction.ServiceBindingInterface;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RcsMessageBgSender extends JobIntentService implements ServiceBindingInterface, RcsSendResponseInterface
{
    private static final String TAG = "WMP/RcsMessageBgSender";
    /**
     * Keyed by telephony item id and static, so observers outlive a single service instance; an
     * entry is removed only by unregisterContentObserver.
     */
    private static ConcurrentHashMap<Long, RcsChatChangeObserver> sRcsChatChangeObserverMap = new ConcurrentHashMap<>();
    /**
     * Set in onCreate and used by every method here, including callbacks on other threads, so
     * nothing may run before onCreate.
     */
    private static Context sContext;
    public static final int JOB_ID = 1006;

    public RcsMessageBgSender(){
    }

    /**
     * Reads the first queued row into a Bundle, or returns null when there is none or any read
     * fails. The cursor is closed on every path. "number" is split on ';', so "a;b" gives ["a",
     * "b"]. Reaction columns are copied only when reaction sending is enabled.
     */
    private Bundle dequeueSendRequest() {

        Cursor queuedRcs = null;
        try {
            queuedRcs = LocalDbRcs.getQueuedMessage(sContext);
            if (queuedRcs == null || !queuedRcs.moveToFirst()) {
                if (queuedRcs != null) {
                    queuedRcs.close();
                }
                return null;
            }
            Bundle item = new Bundle();
            item.putInt("_id", queuedRcs.getInt(queuedRcs.getColumnIndex("_id")));
            item.putStringArray("number", (queuedRcs.getString(queuedRcs.getColumnIndex("number"))).split(";"));
            item.putString("msgbody", queuedRcs.getString(queuedRcs.getColumnIndex("msgbody")));
            item.putLong("send_id", queuedRcs.getLong(queuedRcs.getColumnIndex("send_id")));
            item.putLong("itemId", queuedRcs.getLong(queuedRcs.getColumnIndex("itemId")));
            item.putInt("accMsgId", queuedRcs.getInt(queuedRcs.getColumnIndex("accMsgId")));
            item.putString("media_uri", queuedRcs.getString(queuedRcs.getColumnIndex("media_uri")));
            item.putString("session_id", queuedRcs.getString(queuedRcs.getColumnIndex("session_id")));
            item.putInt("simId", queuedRcs.getInt(queuedRcs.getColumnIndex("simId")));
            item.putString("content_type", queuedRcs.getString(queuedRcs.getColumnIndex("content_type")));
            item.putString("device_id", queuedRcs.getString(queuedRcs.getColumnIndex("device_id")));
            if (Feature.supportReactionSend(sContext)) {
                item.putInt("re_type", queuedRcs.getInt(queuedRcs.getColumnIndex("re_type")));
                item.putString("re_value", queuedRcs.getString(queuedRcs.getColumnIndex("re_value")));
                item.putString("re_original_body", queuedRcs.getString(queuedRcs.getColumnIndex("re_original_body")));
                item.putString("re_original_key", queuedRcs.getString(queuedRcs.getColumnIndex("re_original_key")));
                item.putString("re_body", queuedRcs.getString(queuedRcs.getColumnIndex("re_body")));
                item.putString("re_content_uri", queuedRcs.getString(queuedRcs.getColumnIndex("re_content_uri")));
                item.putString("re_recipient_address", queuedRcs.getString(queuedRcs.getColumnIndex("re_recipient_address")));
                item.putString("re_content_type", queuedRcs.getString(queuedRcs.getColumnIndex("re_content_type")));
                item.putString("re_file_name", queuedRcs.getString(queuedRcs.getColumnIndex("re_file_name")));
                item.putString("re_count_info", queuedRcs.getString(queuedRcs.getColumnIndex("re_count_info")));
                item.putInt("re_is_selected", queuedRcs.getInt(queuedRcs.getColumnIndex("re_is_selected")));
                item.putInt("re_is_locked", queuedRcs.getInt(queuedRcs.getColumnIndex("re_is_locked")));
            }

            queuedRcs.close();
            // Nulling the reference stops the finally block from closing the cursor a second time.
            queuedRcs = null;

            return item;
        } catch (Exception e) {
            Log.e(TAG, "dequeueSendRequest e : " + e);
            return null;
        } finally {
            if (queuedRcs != null) {
                queuedRcs.close();
            }
        }
    }

    /**
     * Runs once the telephony row reaches status 3 or 4. It updates the local row by send id,
     * tells the owning watch when accMsgId is positive, and records the sync. If no local row
     * matches itemId, it returns before unregistering, so the observer stays active.
     */
    private void processRcsSendResultResponse(long itemId, Cursor pointMessage, boolean isFt, int status) {

        String imdnId = pointMessage.getString(pointMessage.getColumnIndex("imdn_message_id"));
        String sessionId = isFt ? pointMessage.getString(pointMessage.getColumnIndex("chat_session_id"))
            : pointMessage.getString(pointMessage.getColumnIndex("session_id"));
        long threadId = pointMessage.getLong(pointMessage.getColumnIndex("thread_id"));
        String address = pointMessage.getString(pointMessage.getColumnIndex("address"));

        Cursor cursor = LocalDbRcs.getRcsMessageByItemId(sContext, itemId, null);
        try {
            if (cursor == null || !cursor.moveToNext()) {
                return;
            }
            int id = cursor.getInt(cursor.getColumnIndex("accMsgId"));
            int simId = cursor.getInt(cursor.getColumnIndex("simId"));
            String deviceId = cursor.getString(cursor.getColumnIndex("device_id"));
            long sendId = cursor.getLong(cursor.getColumnIndex("send_id"));
            int messageType = cursor.getInt(cursor.getColumnIndex("re_type"));
            String simImsi = MultiSimUtils.getSimImsiBySimSlot(sContext, simId);
            long timestamp = TelephonyDbRcs.getInsertedTimestamp(sContext, itemId, isFt);
            LocalDbRcs.updateStatusBySendId(sContext, sendId, sessionId, status);

            if (id > 0) {
                int conversationType = TelephonyDbThreads.getConversationTypeBySessionId(sContext, sessionId);
                // Status 3 is reported to the watch as 2. Anything else, here only 4, is reported
                // as 5.
                int updateStatus = status == 3 ? 2 : 5;
                MessageTransactionDataModel.RespondMessageStatusModel.Builder builder = new MessageTransactionDataModel.RespondMessageStatusModel.Builder();
                builder.setId(id)
                    .setItemId(itemId)
                    .setStatus(updateStatus)
                    .setMsgType(isFt ? "ft" : "chat")
                    .setSimId(simId)
                    .setSessionId(sessionId)
                    .setSimImsi(simImsi)
                    .setDateTime(timestamp)
                    .setImdnId(imdnId)
                    .setConversationType(conversationType);

                // Reaction fields go only with re_type above 0. The recipient and original key
                // come from the telephony row, and the count info comes from the local row.
                if (messageType > 0) {
                    String reRecipientAddress = pointMessage.getString(pointMessage.getColumnIndex("re_recipient_address"));
                    String reOriginalKey = pointMessage.getString(pointMessage.getColumnIndex("re_original_key"));
                    String reCountInfo = cursor.getString(cursor.getColumnIndex("re_count_info"));
                    Pair<Integer, String> originalReData = TelephonyDbRcs.getOriginalReData(sContext, reOriginalKey);
                    Log.i(TAG, "send rsp, reCountInfo = " + reCountInfo);
                    builder.setReType(messageType)
                        .setReCountInfo(reCountInfo)
                        .setReRecipientAddress(reRecipientAddress)
                        .setReOriginalReType(originalReData.first)
                        .setReOriginalReCountInfo(originalReData.second);
                }

                WearClientManager.getInstance().sendDataToOneDevice(deviceId, builder.build());
                // 8 marks a file transfer and 7 a chat. sendDeleteMessage uses the same pair as an
                // index into SyncEventType.NAME.
                int msgType = isFt ? 8 : 7;
                LocalDbSyncedMessages.insertMsgRequestByGear(sContext, msgType,
                    itemId, updateStatus, address, timestamp, null, imdnId, deviceId);
            }
            // Unregistered even when accMsgId is not positive, so no later change to this item is
            // observed.
            unregisterContentObserver(itemId);
            Log.i(TAG, "processRcsSendResultResponse, id : " + id + ", imdnId : " + imdnId + ", sessionId : " + sessionId + ", threadId : " + threadId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Called when the observed telephony row no longer exists. It sends a one-id deletion list to
     * the device stored for the item, and nothing is sent when no local row matches.
     */
    private void sendDeleteMessage(long itemId, boolean isFt) {
        Cursor cursor = LocalDbRcs.getWatchMessageIdByItemId(sContext, itemId, isFt);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                long msgId = cursor.getLong(cursor.getColumnIndex("accMsgId"));
                String deviceId = cursor.getString(cursor.getColumnIndex("device_id"));
                int msgType = isFt ? 8 : 7;
                Set<Long> ids = new HashSet<Long>(Arrays.asList(msgId));
                DeletedList deletedList = new DeletedList(SyncEventType.NAME[msgType], new Long[0], ids.toArray(new Long[0]));
                DeletedMessageListInd deletedMessageListReq = new DeletedMessageListInd();
                deletedMessageListReq.setDeletedMessageList(deletedList);
                WearClientManager.getInstance().sendDataToOneDevice(deviceId, deletedMessageListReq);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sends at most one queued message per call. The next one is pulled from
     * processRcsSendResponse after each result.
     */
    private void sendMessage() {
        Bundle item = dequeueSendRequest();
        if (item == null) {
            return;
        }

        int id = item.getInt("_id");
        int simId = item.getInt("simId");
        String sessionId = item.getString("session_id");
        long sendId = item.getLong("send_id");
        long itemId = item.getLong("itemId");
        String mediaUri = item.getString("media_uri");

        // With no session id the thread id is 0.
        long threadId = !TextUtils.isEmpty(sessionId) ? TelephonyDbThreads.getThreadIdWithSessionId(sContext, sessionId) : 0;
        ContentValues values = new ContentValues();
        values.put("status", 5);
        LocalDbRcs.updateRcs(sContext, values, "_id=" + id, null);

        int subId = MultiSimUtils.getSubscriptionId(sContext, simId);
        // A positive itemId means the telephony row already exists, so it is resent. Otherwise a
        // new send is made.
        if (itemId > 0) {
            RcsServiceBindingController.getInstance(sContext).resendMessage(itemId, sendId, mediaUri, this);
        } else {
            RcsServiceBindingController.getInstance(sContext).sendMessage(item, threadId, subId, this);
        }

        // The timer is restarted after every dispatch, resend or new.
        RcsServiceBindingController.getInstance(sContext).restartTimer();
        Log.i(TAG, "sendMessage()");
    }

    /**
     * True only while a job with JOB_ID is pending in JobScheduler.
     */
    public boolean isJobServiceOn() {
        JobScheduler scheduler = (JobScheduler) getSystemService( Context.JOB_SCHEDULER_SERVICE );

        JobInfo jobInfo = scheduler.getPendingJob( JOB_ID );

        return jobInfo != null && jobInfo.getId() == JOB_ID ;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "RcsMessageBgSender destroy");
        super.onDestroy();
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (intent == null) return;
        // Work that arrives with no pending job is dropped without sending.
        if (!isJobServiceOn()) {
            Log.i(TAG, "JobService is off");
            return;
        }
        String action = intent.getAction();
        Log.i(TAG, "handleMessage action: " + action);
        // Only SEND_MESSAGE is handled. When the binding is neither connected nor disconnected
        // nothing is queued here, and onServiceConnected posts the same dispatch once binding
        // completes.
        if ("com.android.mms.transaction.SEND_MESSAGE".equals(action)) {
            if (RcsServiceBindingController.getInstance(sContext).isConnected()) {
                CommonHandlerThread.getInstance().post(new RunnableDispatcher(this, 11));
            } else if (RcsServiceBindingController.getInstance(sContext).isDisconnected()) {
                RcsServiceBindingController.getInstance(sContext).bindService(this);
            }
        }
    }

    @Override
    public void onRcsSendResponse(String resultUri, long threadId, String resultSendId) {
        // Moved onto the common handler thread, so response handling and sendMessage run on one
        // thread.
        CommonHandlerThread.getInstance().post(() -> processRcsSendResponse(resultUri, threadId, resultSendId));
    }

    @Override
    public void onServiceConnected() {
        CommonHandlerThread.getInstance().post(new RunnableDispatcher(this, 11));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Not restarted by the system if the process is killed.
        return Service.START_NOT_STICKY;
    }

    /**
     * The last path segment of resultUri is the item id, so ".../123" gives 123. A non-numeric
     * segment or send id throws NumberFormatException. The binding is unbound only when nothing is
     * left to send and no send still awaits a response.
     */
    public void processRcsSendResponse(String resultUri, long threadId, String resultSendId) {
        Uri chatUri = Uri.parse(resultUri);
        long itemId = Long.parseLong(chatUri.getLastPathSegment());
        long sendId = Long.parseLong(resultSendId);

        LocalDbRcs.updateItemId(sContext, sendId, itemId);
        TelephonyDbRcs.updateAppId(sContext, chatUri);

        // Check next rcs message
        Set<String> nodeIds = WearClientManager.getInstance().getConnectedNodeIdSet();
        if (LocalDbRcs.hasNextSendingRcs(sContext, sendId, nodeIds)) {
            sendMessage();
        } else {
            if (!LocalDbRcs.hasNoResponseRcs(sContext, sendId, nodeIds)) {
                RcsServiceBindingController.getInstance(sContext).unbindService();
            } else {
                RcsServiceBindingController.getInstance(sContext).restartTimer();
            }
        }

        // Registered after the next send is started, to catch the status change of this item.
        registerContentObserver(chatUri, itemId);
        Log.i(TAG, "processRcsSendResponse, insertedUri : " + resultUri + ", threadId : " + threadId + ", sendId : " + sendId);
    }

    public void registerContentObserver(Uri chatUri, long itemId) {
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
        RcsChatChangeObserver observer = new RcsChatChangeObserver(new Handler());
        observer.setUri(chatUri);
        // notifyForDescendants is false, so only this exact URI triggers onChange.
        sContext.getContentResolver().registerContentObserver(chatUri, false, observer);
        sRcsChatChangeObserverMap.put(itemId, observer);
    }

    public void unregisterContentObserver(long itemId) {
        RcsChatChangeObserver observer = sRcsChatChangeObserverMap.get(itemId);
        if (observer != null) {
            sContext.getContentResolver().unregisterContentObserver(observer);
            sRcsChatChangeObserverMap.remove(itemId);
        }
    }

    public class RcsChatChangeObserver extends ContentObserver
    {
        private static final String TAG = "WMP/RcsChatChangeObserver";
        Uri mUri;
        public RcsChatChangeObserver(Handler handler)
        {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange)
        {
            Log.i(TAG, "onChange, mUri : " + mUri);
            // mUri must be set through setUri before the observer is registered.
            long itemId = Long.parseLong(mUri.getLastPathSegment());
            String uri = mUri.toString();

            try (Cursor pointMessage = SqliteWrapper.query(sContext, mUri, null, null, null, null))
            {
                // File transfers are told apart from chats only by this URI prefix.
                boolean isFt = uri.contains("content://im/ft/");
                if (pointMessage != null && pointMessage.moveToNext()) {
                    int status = pointMessage.getInt(pointMessage.getColumnIndex("status"));
                    // Other statuses are ignored, and the observer stays registered until 3 or 4
                    // arrives.
                    if (status == 3 || status == 4) {
                        processRcsSendResultResponse(itemId, pointMessage, isFt, status);
                    }
                } else {
                    Log.i(TAG, "mUri not found");
                    sendDeleteMessage(itemId, isFt);
                }
            }
        }

        public void setUri(Uri uri)
        {
            mUri = uri;
        }
    }
}
