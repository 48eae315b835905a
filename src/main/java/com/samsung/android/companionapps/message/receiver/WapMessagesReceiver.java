/*
 * Handles incoming WAP push broadcasts that carry MMS PDUs and forwards delivery reports, read
 * reports and MMS download notifications to connected wearable nodes. onReceive runs the cheap
 * checks on the broadcast thread, first the default SMS app and then the intent shape. It then
 * starts a new thread that parses the PDU again and runs SendMmsDdm. SendMmsDdm derives address,
 * thread id, timestamp and type-specific fields, and drops reports without a matching send
 * request, auto-retrieved or duplicate notifications, and blocked senders. It then builds one
 * SyncDdmEvent and one DdmMsgItem and sends them once per connected node through sendDdmMsg.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.BlockedNumberContract;
import android.provider.Telephony;
import android.util.Log;

import com.google.android.mms.pdu.DeliveryInd;
import com.google.android.mms.pdu.EncodedStringValue;
import com.google.android.mms.pdu.GenericPdu;
import com.google.android.mms.pdu.NotificationInd;
import com.google.android.mms.pdu.PduHeaders;
import com.google.android.mms.pdu.PduParser;
import com.google.android.mms.pdu.ReadOrigInd;
import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.common.util.MessagePreference;
import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.dbutil.local.mmsnotification.LocalDbMmsNotification;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbMms;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;
import com.samsung.android.companionapps.message.sync.WatchSyncEvents;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.sync.event.SyncDdmEvent;
import com.samsung.android.companionapps.message.sync.event.model.SyncEventJsonCreator;
import com.samsung.android.companionapps.message.sync.event.msgItem.DdmMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WapMessagesReceiver extends BroadcastReceiver {
    private static final String TAG = "WMP/WapMessagesReceiver";

    private void SendMmsDdm(Context context, Intent intent) {
        // The PDU is parsed again from the data extra because checkInvalidIntent discards its own
        // parse result; a null parse still ends processing here.
        PduParser parser = new PduParser(intent.getByteArrayExtra("data"), true);
        GenericPdu pdu = parser.parse();

        if (pdu == null) {
            Log.e(TAG, "invalid pdu");
            return;
        }

        int type = pdu.getMessageType();
        int status = 0;
        boolean isNotification = false;
        // Address and thread id are derived before the type is checked. For types other than the
        // three handled below, they come back as an empty string and -1.
        String address = getAddress(pdu);
        long threadId = getThreadId(context, pdu, address);
        long dateTime;
        // NOTIFICATION_IND
        String subject = null;
        // Subject and content location are filled only for notifications and stay null in the item
        // built for delivery or read reports.
        String contentLocation = null;
        int ddmType;

        // A delivery or read report is dropped unless its message id matches an existing send
        // request in the telephony MMS store.
        if (isDeliveryReadReport(type)) {
            String messageId = getMessageId(type, pdu);
            boolean isExistSendReq = TelephonyDbMms.isExistSendReq(context, messageId);
            if (!isExistSendReq) {
                Log.i(TAG, "receive DeliveryReadReport but mId is not exist");
                return;
            }
        }

        switch (type) {
            // DELIVERY_IND
            case 134: {
                DeliveryInd pduDeliveryInd = (DeliveryInd) pdu;
                status = pduDeliveryInd.getStatus();
                // The PDU date is in seconds and is scaled to milliseconds, so 1,700 becomes
                // 1,700,000.
                dateTime = pduDeliveryInd.getDate() * 1000L;
                ddmType = 1;
                break;
            }
            // READ_ORIG_IND
            case 136: {
                ReadOrigInd pduReadOrigInd = (ReadOrigInd) pdu;
                status = pduReadOrigInd.getReadStatus();
                dateTime = pduReadOrigInd.getDate() * 1000L;

                ddmType = 2;
                break;
            }
            // NOTIFICATION_IND
            case 130: {
                int simSlot = getSimSlot(intent);

                // When automatic retrieval is on for this SIM slot, the notification is not
                // forwarded, and it is not recorded in the local notification table either.
                if (MessagePreference.getAutoRetrieve(context, simSlot)) {
                    Log.i(TAG, "NOTIFICATION_IND simSlot : " + simSlot + ", autoRetrieve is true");
                    return;
                }

                NotificationInd mNotificationInd = (NotificationInd) pdu;

                // The duplicate check runs before this notification is stored locally, so a
                // notification the check reports as a duplicate is neither stored again nor
                // forwarded.
                if (LocalDbMmsNotification.isDuplicateNotification(context, mNotificationInd)) {
                    return;
                }

                LocalDbMmsNotification.insertMmsNotification(context, mNotificationInd);

                EncodedStringValue enSubject = mNotificationInd.getSubject();
                // A missing subject becomes an empty string, while a missing content location
                // leaves contentLocation null.
                subject = (enSubject == null) ? "" : enSubject.getString();
                byte[] contentLocationBytes = mNotificationInd.getContentLocation();
                if (contentLocationBytes != null) {
                    // The location bytes are decoded with the platform default charset.
                    contentLocation = new String(contentLocationBytes);
                }

                // Notifications take no date from the PDU; the receive time is used instead.
                // ddmType -1 together with isNotification tells the event factory below that this
                // item is a notification.
                dateTime = System.currentTimeMillis();
                ddmType = -1;
                isNotification = true;
                break;
            }
            default:
                Log.e(TAG, "SendMmsDdm() unsupported type = " + type);
                return;
        }

        // The block check runs after a notification has already been stored locally, so a blocked
        // sender's notification is recorded but not sent. The check applies only when the current
        // user may block numbers.
        if (isBlockNumberProviderSupported(context)) {
            boolean isBlocked = BlockedNumberContract.isBlocked(context, address);
            if (isBlocked) {
                Log.d(TAG, "Spam number, MMS blocked");
                return;
            }
        }
        // One event and one item are built here and shared across every connected node.
        SyncDdmEvent syncDdmEvent =
                WatchSyncEvents.getSyncDdmEvent(context, isNotification, ddmType, status);

        DdmMsgItem ddmMsgItem = new DdmMsgItem.Builder()
                .setThreadId(threadId)
                .setSubject(subject)
                .setAddress(address)
                .setDateTime(dateTime)
                .setContentLocation(contentLocation)
                .setDdmType(ddmType)
                .build();

        // With no connected nodes, nothing is sent.
        Set<String> deviceIds = WearClientManager.getInstance().getConnectedNodeIdSet();
        for (String deviceId : deviceIds) {
            sendDdmMsg(context, syncDdmEvent, ddmMsgItem, deviceId);
        }
    }

    // Entry point used by WapOrFallbackRunnable to run SendMmsDdm off the main thread
    public static void invokeSendMmsDdm(WapMessagesReceiver receiver, Context context, Intent intent) {
        receiver.SendMmsDdm(context, intent);
    }

    /**
     * Returns true when the broadcast should be ignored: the action is wrong, the MIME type is not
     * the MMS message type, or the push body does not parse into a PDU.
     */
    private boolean checkInvalidIntent(Intent intent) {
        String action = intent.getAction();
        if (!Telephony.Sms.Intents.WAP_PUSH_RECEIVED_ACTION.equals(action)) {
            Log.d(TAG, "action is invalid : " + action);
            return true;
        }

        String mimeType = intent.getType();
        if (!"application/vnd.wap.mms-message".equals(mimeType)) {
            Log.d(TAG, "mimeType is invalid : " + mimeType);
            return true;
        }

        GenericPdu pdu = (new PduParser(intent.getByteArrayExtra("data"), true)).parse();
        if (pdu == null) {
            Log.e(TAG, "Invalid PUSH data");
            return true;
        }

        return false;
    }

    /**
     * Delivery reports take the joined To addresses, and read reports and notifications take the
     * From address. Any other type, or a missing field, yields an empty string rather than null.
     */
    private String getAddress(GenericPdu pdu) {
        String address = "";
        int type = pdu.getMessageType();

        if (type == PduHeaders.MESSAGE_TYPE_DELIVERY_IND) {
            DeliveryInd pduDeliveryInd = (DeliveryInd) pdu;
            EncodedStringValue[] toArray = pduDeliveryInd.getTo();
            if (toArray != null && toArray.length > 0) {
                address = EncodedStringValue.concat(toArray);
            }
        } else if (type == PduHeaders.MESSAGE_TYPE_READ_ORIG_IND
                || type == PduHeaders.MESSAGE_TYPE_NOTIFICATION_IND) {
            EncodedStringValue enFrom = pdu.getFrom();
            if (enFrom != null) {
                address = enFrom.getString();
            }
        }
        return address;
    }

    /**
     * Both callers pass only delivery or read report types, so the else branch can cast to
     * ReadOrigInd. A null message id makes the String constructor throw, and that case becomes an
     * empty id.
     */
    private String getMessageId(int type, GenericPdu pdu) {
        String messageId;
        try {
            if (type == PduHeaders.MESSAGE_TYPE_DELIVERY_IND) {
                messageId = new String(((DeliveryInd) pdu).getMessageId());
            } else {
                messageId = new String(((ReadOrigInd) pdu).getMessageId());
            }
        } catch (NullPointerException e) {
            messageId = "";
            Log.e(TAG, "failed to get messageId by NPE");
        }
        return messageId;
    }

    /**
     * Single-SIM devices always use slot 0. On multi-SIM devices the phone extra gives the slot,
     * defaulting to 0 when it is absent.
     */
    private int getSimSlot(Intent intent) {
        int simSlot = 0;
        if (PhoneDeviceConfig.isMultiSimDevice()) {
            simSlot = intent.getIntExtra("phone", 0);
        }

        return simSlot;
    }

    /**
     * Notifications get a thread looked up from the sender address and reports one looked up from
     * the message id; every other type returns -1.
     */
    private long getThreadId(Context context, GenericPdu pdu, String address) {
        long threadId = -1L;
        int type = pdu.getMessageType();

        if (type == PduHeaders.MESSAGE_TYPE_NOTIFICATION_IND) {
            // Notifications are matched to a thread by a one-address recipient set built from the
            // sender.
            HashSet<String> recipients = new HashSet<>();
            recipients.add(address);
            threadId = TelephonyDbThreads.getThread(context, recipients);
        } else if (isDeliveryReadReport(type)) {
            String messageId = getMessageId(type, pdu);
            threadId = TelephonyDbThreads.getMmsDdmThreadId(context, messageId);
        }

        return threadId;
    }

    private boolean isBlockNumberProviderSupported(Context context) {
        boolean canBlock;
        canBlock = BlockedNumberContract.canCurrentUserBlockNumbers(context);
        return canBlock;
    }

    private boolean isDeliveryReadReport(int type) {
        return type == PduHeaders.MESSAGE_TYPE_DELIVERY_IND
                || type == PduHeaders.MESSAGE_TYPE_READ_ORIG_IND;
    }

    /**
     * Sends the shared event through WearClientManager, one call per DataModel the JSON creator
     * returns. deviceId only selects which device's preference supplies the message-app-enabled
     * flag; doze mode is passed as false and the thread id as 0.
     */
    private void sendDdmMsg(Context context, SyncDdmEvent syncDdmEvent,
                            DdmMsgItem ddmMsgItem, String deviceId) {
        boolean isAppEnabled = WatchSyncPreference.getPref(context, deviceId).isMessageAppEnabled();
        boolean inDozeMode = false;
        ArrayList<SyncNewMsgItem> newMsgItems = new ArrayList<>();
        SyncNewMsgItem newMsgItem = syncDdmEvent.getNewMsgItem(context, ddmMsgItem);
        newMsgItems.add(newMsgItem);
        int threadId = 0;
        List<DataModel> dataModels = SyncEventJsonCreator.createAddMessage(syncDdmEvent,
                newMsgItems, inDozeMode, threadId, isAppEnabled);

        for (DataModel dataModel : dataModels) {
            WearClientManager.getInstance().sendData(dataModel);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.i(TAG, "onReceive() " + intent.getAction());
        String defaultPackage =
                MessageDefaultChecker.getInstance(context).getDefaultSmsPackage();
        // Broadcasts are ignored when another app is the default SMS handler; when no default
        // package is reported, processing continues.
        if ((defaultPackage != null)
                && !defaultPackage.equals(PackageInfo.getSamsungMessagePackageName())) {
            return;
        }
        if (checkInvalidIntent(intent)) {
            return;
        }

        // Parsing, database lookups and sending run on a new thread rather than the broadcast
        // thread. Kind 1 selects the MMS path in WapOrFallbackRunnable.
        new Thread(new WapOrFallbackRunnable(this, 1, context, intent)).start();
    }
}
