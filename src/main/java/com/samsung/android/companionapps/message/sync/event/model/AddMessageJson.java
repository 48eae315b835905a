/*
 * Turns a list of newly added messages into notification data models ready to send. create()
 * returns an empty list when there are no items. For an MMS event it returns one
 * AlertNotificationItemMessage per chunk of up to ten items; for any other event it returns a
 * single AlertNotificationItemMessage. For each batch, thread info for every distinct thread ID is
 * fetched in one query. Each message is then turned into an AlertNotificationItemList from its
 * attachments, slides, RCS files and a phone-number list that depends on the event type and box
 * type. The SyncEvent passed in supplies the context, package, type, DDM values and notification
 * status.
 */
package com.samsung.android.companionapps.message.sync.event.model;

import android.content.Context;
import android.provider.Telephony.Mms;
import android.provider.Telephony.Sms;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.message.common.util.AddressUtil;
import com.samsung.android.companionapps.message.common.util.MessagePreference;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.communication.datamodel.notification.AlertNotificationItemList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.AlertNotificationItemMessage;
import com.samsung.android.companionapps.message.communication.datamodel.notification.AttachmentList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.PhoneNumberList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.RcsFileList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.SlideList;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;
import com.samsung.android.companionapps.message.dbutil.telephony.data.ThreadInfo;
import com.samsung.android.companionapps.message.sync.event.SyncEvent;
import com.samsung.android.companionapps.message.sync.event.SyncMmsEvent;
import com.samsung.android.companionapps.message.sync.event.address.SyncAddressCache;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItemUtil;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.FilePathDetails;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.RcsFileDetails;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.SlideDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddMessageJson implements ISyncEventJson {
    private static final String TAG = "WMP/AddMessageJson";

    private final Context mContext;
    private final List<SyncNewMsgItem> mAddMsgList;
    private final boolean mAcquainted;
    private final int mSyncReason;
    private final boolean mMessageAppEnable;
    /**
     * Largest number of added messages packed into one MMS data model; createMmsJsonModel splits
     * longer lists into chunks of this size.
     */
    public static final int MMS_MAX_SYNC_LIMIT = 10;
    private final SyncEvent mEvent;

    public AddMessageJson(SyncEvent event, List<SyncNewMsgItem> addedMagItems, boolean acquainted, int syncReason, boolean messageAppEnable) {
        mEvent = event;
        mContext = mEvent.getContext();
        mAddMsgList = addedMagItems;
        mAcquainted = acquainted;
        mSyncReason = syncReason;
        mMessageAppEnable = messageAppEnable;
    }

    @Override
    @NonNull
    public List<DataModel> create() {
        // CollectionUtils.isEmpty treats null as empty too, so a null or empty input yields an
        // empty, non-null list and never reaches the thread query.
        if(CollectionUtils.isEmpty(mAddMsgList)) {
            return new ArrayList<>();
        }

        // Only MMS events are split into chunks; every other event sends all items in one model no
        // matter how many there are.
        if(mEvent instanceof SyncMmsEvent) {
            return createMmsJsonModel();
        } else {
            return createJsonModel();
        }
    }

    @NonNull
    private List<DataModel> createJsonModel() {
        List<DataModel> dataModelList = new ArrayList<>();
        List<AlertNotificationItemList> notiContList = getAlertNotificationItemList(mAddMsgList);
        dataModelList.add(new AlertNotificationItemMessage(notiContList, mAcquainted, mSyncReason, mMessageAppEnable, mEvent.getSyncNotiStatus()));
        return dataModelList;
    }

    @NonNull
    private List<DataModel> createMmsJsonModel() {
        List<DataModel> dataModelList = new ArrayList<>();
        // The group MMS preference is read once and the same value is set on every chunk, so all
        // chunks of one call agree.
        boolean groupMmsEnable = MessagePreference.getGroupMmsStatus(mContext);
        int listSize = mAddMsgList.size();
        // Ceiling division: for 23 items, 23 / 10 = 2 full chunks plus 1 for the remainder of 3,
        // giving 3 models covering indices 0-9, 10-19 and 20-22.
        int dataModelCount = (listSize / MMS_MAX_SYNC_LIMIT) +  (((listSize % MMS_MAX_SYNC_LIMIT) > 0) ? 1 : 0);
        for(int index = 0; index < dataModelCount; index++) {
            int fromIndex = index * MMS_MAX_SYNC_LIMIT;
            // Clamps the last chunk to the list size, so a partial final chunk such as 20-23 does
            // not overrun.
            int toIndex = Math.min(fromIndex + MMS_MAX_SYNC_LIMIT, listSize);
            // subList is a view backed by mAddMsgList, so the list must not be changed
            // structurally while the chunk is being converted.
            List<AlertNotificationItemList> notiContList = getAlertNotificationItemList(mAddMsgList.subList(fromIndex, toIndex));
            AlertNotificationItemMessage alertNonfItemMsg = new AlertNotificationItemMessage(notiContList, mAcquainted, mSyncReason, mMessageAppEnable, mEvent.getSyncNotiStatus());
            alertNonfItemMsg.setGroupMmsEnable(groupMmsEnable);
            dataModelList.add(alertNonfItemMsg);
        }
        return dataModelList;
    }

    @NonNull
    private List<AlertNotificationItemList> getAlertNotificationItemList(List<SyncNewMsgItem> addedMsgList){
        List<AlertNotificationItemList> alertNotiItemList = new ArrayList<>();

        // Thread info is fetched once for the set of distinct thread IDs instead of once per
        // message.
        Set<Long> threadIdSet = SyncMsgItemUtil.getThreadIdSet(addedMsgList);
        Map<Long, ThreadInfo> threadInfoMap = TelephonyDbThreads.TelephonyDbThreadInfo.getThreadInfo(mContext, threadIdSet);

        for(SyncNewMsgItem syncNewMsgItem : addedMsgList) {
            // The map may have no entry for a thread, in which case null is passed and
            // getEachItemFromAddedList substitutes a minimal ThreadInfo.
            alertNotiItemList.add(getEachItemFromAddedList(syncNewMsgItem, threadInfoMap.get(syncNewMsgItem.mThreadId)));
        }
        return alertNotiItemList;
    }

    /**
     * Builds the notification entry for one added message; null attachment, slide or RCS file
     * lists on the item become empty lists, so the builder never receives null for them.
     */
    private AlertNotificationItemList getEachItemFromAddedList(final SyncNewMsgItem syncNewMsgItem, ThreadInfo threadInfo) {
        ArrayList<AttachmentList> attachmentList = new ArrayList<>();
        ArrayList<FilePathDetails> filePathDetailsList = syncNewMsgItem.mFilePathDetails;
        if(filePathDetailsList != null) {
            for(FilePathDetails filePathDetails : filePathDetailsList) {
                attachmentList.add(new AttachmentList(
                        filePathDetails.getFileName(),
                        filePathDetails.getSlideNumber(),
                        filePathDetails.getContentType(),
                        filePathDetails.getPartId(),
                        filePathDetails.getText(),
                        filePathDetails.getDataSize(),
                        filePathDetails.getDataString(),
                        filePathDetails.getSefType()
                ));
            }
        }

        ArrayList<SlideList> slideList = new ArrayList<>();
        ArrayList<SlideDetails> slideDetailsList = syncNewMsgItem.mSlideDetails;
        if(slideDetailsList != null) {
            for(SlideDetails slideDetails : slideDetailsList) {
                slideList.add(new SlideList(slideDetails));
            }
        }

        ArrayList<RcsFileList> rcsFileList = new ArrayList<>();
        ArrayList<RcsFileDetails> rcsFileDetailsList = syncNewMsgItem.mRcsFileDetails;
        if(rcsFileDetailsList != null) {
            for(RcsFileDetails rcsFileDetails : rcsFileDetailsList) {
                rcsFileList.add(new RcsFileList(rcsFileDetails));
            }
        }

        ArrayList<PhoneNumberList> phoneNumberList = new ArrayList<>();
        // The phone-number list is picked by the first matching case: RCS events use the cached
        // address list of the thread, with the sender marked.
        if(mEvent.isRcsMessageType()) {
            phoneNumberList = getPhoneNumber(SyncAddressCache.getInstance().getAddressList(syncNewMsgItem.mThreadId), getSender(syncNewMsgItem));
        } else if(mEvent.getType() == 0 && syncNewMsgItem.mBoxType == Sms.MESSAGE_TYPE_INBOX) {
            String sender = getSender(syncNewMsgItem);
            phoneNumberList = getPhoneNumber(syncNewMsgItem.mAddresses, sender);
            if (sender.equalsIgnoreCase(mContext.getString(R.string.hidden_sender_address))) {
                phoneNumberList.add(new PhoneNumberList(sender, "sender"));
            }
        } else if ((mEvent.getType() == 0 ||
                (syncNewMsgItem.mBoxType == Mms.MESSAGE_BOX_SENT && mEvent.getType() == 1))
                && syncNewMsgItem.mAddresses != null && syncNewMsgItem.mAddresses.size() > 1) {
            for (String address : syncNewMsgItem.mAddresses) {
                phoneNumberList.add(new PhoneNumberList(address, "number"));
            }
        } else if(AddressUtil.isUnknownAddress(syncNewMsgItem.mAddress)) {
            phoneNumberList.add(new PhoneNumberList("", "number"));
        } else {
            phoneNumberList.add(new PhoneNumberList(syncNewMsgItem.mAddress, "number"));
        }

        // When the DDM type is 0, the status is forced to 0 and the event's DDM status is ignored.
        int ddmStatus = mEvent.getDdmType() == 0 ? 0 : mEvent.getDdmStatus();
        ThreadInfo threadInformation = threadInfo;
        // Falls back to a ThreadInfo that carries only the thread ID, so the group chat,
        // conversation type, mute and group name fields below take the builder's defaults instead
        // of failing.
        if(threadInformation == null) {
            Log.e(TAG, "getEachItemFromAddedList() - threadInfo is NULL! threadId : " + syncNewMsgItem.mThreadId);
            threadInformation = new ThreadInfo.Builder()
                    .setThreadId(syncNewMsgItem.mThreadId)
                    .build();
        }

        // Added messages are always built with retrieving notification set to false.
        return new AlertNotificationItemList.Builder(mEvent.getPackage(), syncNewMsgItem)
                .setDdmType(mEvent.getDdmType())
                .setDdmStatus(ddmStatus)
                .setRetrievingNoti(false)
                .setIsGroupChat(threadInformation.getIsGroupChat())
                .setConversationType(threadInformation.getConversationType())
                .setPhoneNumber(phoneNumberList)
                .setAttachmentList(attachmentList)
                .setSlideList(slideList)
                .setRcsFileList(rcsFileList)
                .setThreadMute(threadInformation.getIsMute())
                .setGroupName(threadInformation.getGroupName())
                .build();
    }

    @NonNull
    private ArrayList<PhoneNumberList> getPhoneNumber(List<String> addressList, String sender) {
        ArrayList<PhoneNumberList> phoneNumberList = new ArrayList<>();
        if(addressList != null) {
            for (String address : addressList) {
                if (PhoneNumberUtils.compare(address, sender)) {
                    phoneNumberList.add(new PhoneNumberList(sender, "sender"));
                } else {
                    phoneNumberList.add(new PhoneNumberList(address, "number"));
                }
            }
        } else {
            phoneNumberList.add(new PhoneNumberList("", "number"));
        }
        return phoneNumberList;
    }

    /**
     * Returns the message address only for inbox messages with a non-empty address, and ""
     * otherwise, so callers always get a non-null string.
     */
    private String getSender(SyncNewMsgItem syncNewMsgItem) {
        String sender = "";
        if(syncNewMsgItem.mBoxType == Sms.MESSAGE_TYPE_INBOX && !TextUtils.isEmpty(syncNewMsgItem.mAddress)) {
            sender = syncNewMsgItem.mAddress;
        }
        return sender;
    }
}
