/*
 * Holds one message's alert-notification data and converts it to and from a JSON object. A Builder
 * takes a package name and a SyncNewMsgItem and collects the extra notification fields: DDM
 * values, group flags, thread mute, group name, and the number, slide, attachment and RCS file
 * lists. build() passes the builder to the constructor, which copies those fields and then the
 * message item's own fields through setItemWithMessageItem. toJSON logs a summary, writes each
 * field under its key constant, nests each child list as a JSON array of its elements' toJSON
 * output, and adds reaction or edit keys chosen by mReType. fromJSON reads a subset of those keys
 * back into the same fields.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.communication.datamodel.BotInfo;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringFormatter;

/**
 * Each field is filled either by the Builder path or by fromJSON, and the key constants below name
 * the JSON entries both directions use. The two directions do not cover the same set of keys.
 */
public final class AlertNotificationItemList implements DataModel {
    private static final String TAG = "WMP/AlertNotificationItemList";

    /**
     * fromJSON reads several of these keys with get*, so their absence throws JSONException, while
     * keys read with optString fall back to an empty string.
     */
    private static final String ITEM_DB_ID = "itemId";
    private static final String PACKAGE = "application";
    private static final String DATE_TIME = "dateTime";
    private static final String MAIN_TEXT = "mainText";
    private static final String TEXT_MESSAGE = "textMessage";

    private static final String ATTACHED_NUM = "attachedNum";
    private static final String NUMBER_LIST = "phoneNumber";
    private static final String SLIDE_LIST = "slideList";
    private static final String ATTACHMENT_LIST = "attachmentList";

    private static final String DDM_TYPE = "ddmType";
    private static final String DDM_STATUS = "ddmStatus";
    private static final String RETRIEVING_NOTI = "retrievingNoti";
    private static final String PROTOCOL = "protocol";
    private static final String FOLDER_TYPE = "folderType";
    private static final String READ = "read";
    private static final String MMSTYPE = "mmsType";
    private static final String TRANSACTION_ID = "trId";
    private static final String CONTENT_LOCATION = "contentLocation";
    private static final String CONTENT_TYPE = "contentType";
    private static final String IMDN_MESSAGE_ID = "imdnMessageId";

    private static final String SERVICE_CATEGORY = "serviceCategory";
    private static final String EXPIRES = "expires";
    private static final String CALLBACK_NUMBER = "callbackNumber";
    private static final String SIM_ID = "simId";
    private static final String SIM_IMSI = "simImsi";
    private static final String THREAD_ID = "threadId";
    private static final String THREAD_MUTE = "threadMute";
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String GROUP_ID = "groupId";
    private static final String HIDDEN = "hidden";
    private static final String MESSAGEID = "messageId";

    private static final String IS_GROUP_CHAT = "isGroupChat";
    private static final String CONVERSATION_TYPE = "conversationType";
    /**
     * Unlike the other keys this one is snake_case; toJSON writes it but fromJSON does not read
     * it.
     */
    private static final String DISPLAY_NOTI_STATUS = "display_notification_status";

    private static final String CORRELATION_TAG = "correlationTag";

    private static final String IS_BOT = "isBot";
    private static final String BOT_INFO = "botInfo";
    private static final String GROUP_NAME = "groupName";

    private static final String IS_FALLBACK_MSG = "isFallbackMsg";

    /**
     * Starts at -1 until the message item supplies a value; toJSON writes it as threadId, but
     * fromJSON does not restore it.
     */
    private long mThreadId;

    private List<SlideList> mSlideList;
    private List<PhoneNumberList> mNumberList;
    private List<AttachmentList> mAttachmentList;

    private String mPackageName;
    /**
     * These fields are boxed so they can stay null until the builder path or fromJSON fills them.
     */
    private Long mItemDbId;
    private Long mDateTime;
    private String mMainText;
    private String mTextMessage;

    private Integer mAttachedNum;
    private Integer mDdmType;
    private Integer mDdmStatus;
    private Boolean mRetrievingNoti;
    private Integer mProtocol;
    private Integer mServiceCategory;
    private Long mExpires;
    private String mCallbackNumber;
    private int mSimId;
    private String mSimImsi;
    private int mFolderType;
    private boolean mRead;
    private long mGroupId;
    private String mSessionId;
    private boolean mHidden;
    private int mDisplayNotiStatus;

    private boolean mIsGroupChat;
    private int mConversationType;
    private Boolean mThreadMute;

    private String mContentLocation;
    private String mTransactionId;
    private int mMmsType;

    private String mCorrelationTag;

    private String mContentType;

    private String mImdnId;
    private String mMessageId;

    private boolean mIsBot;
    private BotInfo mBotInfo;

    private boolean mIsFallbackMsg;
    private String mGroupName;

    /**
     * Keys for reaction and edit details; putReMessageInfo writes only the subset that matches the
     * message's reaction type.
     */
    private static final String RE_ORIGINAL_KEY = "reOriginalKey";
    private static final String RE_RECIPIENT_ADDRESS = "reRecipientAddress";
    private static final String RE_TYPE = "reType";
    private static final String RE_COUNT_INFO = "reCountInfo";
    private static final String RE_ORIGINAL_RE_TYPE = "reOriginalReType";
    private static final String RE_ORIGINAL_RE_COUNT_INFO = "reOriginalReCountInfo";
    private static final String RE_IS_CANCEL = "reIsCancel";
    private static final String RE_ORIGINAL_BODY = "reOriginalBody";
    private static final String DECORATE_BUBBLE_VALUE = "decorateBubbleValue";
    private static final String RE_ORIGINAL_EDITED_TEXT = "reOriginalEditedText";
    private static final String RE_ORIGINAL_DECORATE_BUBBLE_VALUE = "reOriginalDecorateBubbleValue";

    private String mReOriginalKey;
    private String mReRecipientAddress;
    /**
     * Selects which reaction and edit keys are written. A value that matches none of the
     * TelephonyDbCommon checks writes none of them.
     */
    private int mReType;
    private String mReCountInfo;
    private int mReOriginalReType;
    private String mReOriginalReCountInfo;
    private boolean mReIsCancel;
    private String mReOriginalBody;
    private String mDecorateBubbleValue;
    private String mReOriginalEditedText;
    private String mReOriginalDecorateBubbleValue;

    private static final String RCS_FILE_LIST = "rcsFileList";

    /**
     * When this list is null the JSON has no rcsFileList key at all, whereas a null slide or
     * attachment list still yields an empty array.
     */
    private List<RcsFileList> mRcsFileList;

    /**
     * Sets the values that a fresh instance keeps for every field fromJSON does not read: -1 for
     * the thread and group ids, no message id or bot info, and false for the hidden, bot and
     * fallback flags. Other primitives start at 0 or false, and objects at null.
     */
    public AlertNotificationItemList() {
        mThreadId = -1L;
        mGroupId = -1L;
        mHidden = false;
        mMessageId = null;
        mIsBot = false;
        mBotInfo = null;
        mIsFallbackMsg = false;
    }

    /**
     * Applies the defaults first, then the builder's own fields, then the message item's fields.
     * The builder and the item set separate fields, so the order matters only in that the item's
     * values replace the -1 thread and group defaults.
     */
    public AlertNotificationItemList(Builder builder) {
        this();
        mPackageName = Builder.getPackageName(builder);
        mDdmType = Builder.getDdmType(builder);
        mDdmStatus = Builder.getDdmStatus(builder);
        mRetrievingNoti = Builder.getRetrievingNoti(builder);
        mSlideList = Builder.getSlideList(builder);
        mNumberList = Builder.getNumberList(builder);
        mAttachmentList = Builder.getAttachmentList(builder);
        mIsGroupChat = Builder.getIsGroupChat(builder);
        mConversationType = Builder.getConversationType(builder);
        mRcsFileList = Builder.getRcsFileList(builder);
        mThreadMute = Builder.getThreadMute(builder);
        mGroupName = Builder.getGroupName(builder);
        // The message item must be non-null because setItemWithMessageItem reads its fields
        // directly.
        setItemWithMessageItem(Builder.getMsgItem(builder));
    }

    @Override
    public String getAction() {
        // toJSON also writes this string under the action key.
        return "AlertNotificationItemList";
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public void fromJSON(String data) throws JSONException {
        // A malformed string or a missing required key throws JSONException part way through.
        // Fields assigned before that point keep their new values, and the rest stay unchanged.
        // Keys that toJSON writes but this method never reads, such as threadId, slideList,
        // rcsFileList, isGroupChat, conversationType, sessionId, messageId, contentType and
        // isFallbackMsg, leave their fields as they were.
        JSONObject jsonData = new JSONObject(data);

        // Required keys here are itemId, dateTime, attachedNum, ddmType, ddmStatus,
        // retrievingNoti, protocol, serviceCategory, expires, folderType, read, hidden,
        // threadMute, groupId and simId. Only package, main text, text message, callback number
        // and IMSI may be absent.
        mPackageName = jsonData.optString(PACKAGE, "");
        mItemDbId = jsonData.getLong(ITEM_DB_ID);
        mDateTime = jsonData.getLong(DATE_TIME);

        mMainText = jsonData.optString(MAIN_TEXT, "");
        mTextMessage = jsonData.optString(TEXT_MESSAGE, "");

        mAttachedNum = jsonData.getInt(ATTACHED_NUM);
        mDdmType = jsonData.getInt(DDM_TYPE);
        mDdmStatus = jsonData.getInt(DDM_STATUS);
        mRetrievingNoti = jsonData.getBoolean(RETRIEVING_NOTI);
        mProtocol = jsonData.getInt(PROTOCOL);
        mServiceCategory = jsonData.getInt(SERVICE_CATEGORY);
        mExpires = jsonData.getLong(EXPIRES);
        mCallbackNumber = jsonData.optString(CALLBACK_NUMBER, "");
        mFolderType = jsonData.getInt(FOLDER_TYPE);
        mRead = jsonData.getBoolean(READ);
        mHidden = jsonData.getBoolean(HIDDEN);
        mThreadMute = jsonData.getBoolean(THREAD_MUTE);
        mGroupId = jsonData.getLong(GROUP_ID);

        mSimId = jsonData.getInt(SIM_ID);
        mSimImsi = jsonData.optString(SIM_IMSI, "");
        // Each of these three is copied only when its key is present, so an absent key leaves the
        // field's previous value, which is null on a fresh instance.
        if (jsonData.has(CONTENT_LOCATION)) {
            mContentLocation = jsonData.getString(CONTENT_LOCATION);
        }
        if (jsonData.has(IMDN_MESSAGE_ID)) {
            mImdnId = jsonData.getString(IMDN_MESSAGE_ID);
        }
        if (jsonData.has(CORRELATION_TAG)) {
            mCorrelationTag = jsonData.getString(CORRELATION_TAG);
        }

        // The reaction and edit fields are all optional and are parsed by their own helper.
        getReMessageInfo(jsonData);

        jsonData.put("action", getAction());

        // The number and attachment arrays are both required. Each element is turned back into a
        // string and parsed by the element type's own fromJSON. An empty array gives an empty list
        // rather than null, which keeps mNumberList non-null as toJSON's loop needs.
        JSONArray deviceJsonArray = jsonData.getJSONArray(NUMBER_LIST);
        mNumberList = new ArrayList<>();
        for (int idx = 0, length = deviceJsonArray.length(); idx < length; idx++) {
            JSONObject phoneNumbeJsonObject = deviceJsonArray.getJSONObject(idx);
            PhoneNumberList phoneNumberList = new PhoneNumberList();
            phoneNumberList.fromJSON(phoneNumbeJsonObject.toString());
            mNumberList.add(phoneNumberList);
        }

        JSONArray attachmentJsonArray = jsonData.getJSONArray(ATTACHMENT_LIST);
        mAttachmentList = new ArrayList<>();
        for (int idx = 0, length = attachmentJsonArray.length(); idx < length; idx++) {
            JSONObject attachmentJsonObject = attachmentJsonArray.getJSONObject(idx);
            AttachmentList attachmentList = new AttachmentList();
            attachmentList.fromJSON(attachmentJsonObject.toString());
            mAttachmentList.add(attachmentList);
        }

        // isBot is required. botInfo is optional, and when it is absent mBotInfo keeps whatever it
        // held.
        mIsBot = jsonData.getBoolean(IS_BOT);
        if (jsonData.has(BOT_INFO)) {
            mBotInfo = new BotInfo();
            mBotInfo.fromJSON(jsonData.getJSONObject(BOT_INFO).toString());
        }

        // Without a groupName key, optString returns an empty string rather than null.
        mGroupName = jsonData.optString(GROUP_NAME);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // Logs a summary first, then builds a new object on each call; no field of this instance
        // changes.
        printLog();

        JSONObject jsonParams = new JSONObject();
        // org.json's put removes the key when given a null value instead of storing JSON null. Any
        // null boxed field, transaction id, session id or group name is therefore simply left out
        // of the output.
        jsonParams.put(PACKAGE, mPackageName);
        jsonParams.put(ITEM_DB_ID, mItemDbId);
        jsonParams.put(DATE_TIME, mDateTime);
        jsonParams.put(MAIN_TEXT, mMainText);
        jsonParams.put(TEXT_MESSAGE, mTextMessage);
        jsonParams.put(ATTACHED_NUM, mAttachedNum);
        jsonParams.put(DDM_TYPE, mDdmType);
        jsonParams.put(DDM_STATUS, mDdmStatus);
        jsonParams.put(RETRIEVING_NOTI, mRetrievingNoti);
        jsonParams.put(PROTOCOL, mProtocol);
        jsonParams.put(SERVICE_CATEGORY, mServiceCategory);
        jsonParams.put(EXPIRES, mExpires);
        jsonParams.put(CALLBACK_NUMBER, mCallbackNumber);
        jsonParams.put(FOLDER_TYPE, mFolderType);
        jsonParams.put(READ, mRead);
        jsonParams.put(MMSTYPE, mMmsType);
        jsonParams.put(TRANSACTION_ID, mTransactionId);
        jsonParams.put(DISPLAY_NOTI_STATUS, mDisplayNotiStatus);

        // messageId is written whenever it is non-null, even if empty. The optional strings below
        // it are skipped when null or empty, so the reader sees no key at all.
        if (mMessageId != null) {
            jsonParams.put(MESSAGEID, mMessageId);
        }
        if (!TextUtils.isEmpty(mContentLocation)) {
            jsonParams.put(CONTENT_LOCATION, mContentLocation);
        }
        if (!TextUtils.isEmpty(mImdnId)) {
            jsonParams.put(IMDN_MESSAGE_ID, mImdnId);
        }

        jsonParams.put(SIM_ID, mSimId);
        jsonParams.put(SIM_IMSI, mSimImsi);
        jsonParams.put(THREAD_ID, mThreadId);
        jsonParams.put(THREAD_MUTE, mThreadMute);
        jsonParams.put(IS_GROUP_CHAT, mIsGroupChat);
        jsonParams.put(CONVERSATION_TYPE, mConversationType);
        jsonParams.put(KEY_SESSION_ID, mSessionId);
        jsonParams.put(GROUP_ID, mGroupId);
        jsonParams.put(HIDDEN, mHidden);

        if (!TextUtils.isEmpty(mCorrelationTag)) {
            jsonParams.put(CORRELATION_TAG, mCorrelationTag);
        }

        // The reaction and edit keys depend on mReType; see putReMessageInfo for which ones
        // appear.
        putReMessageInfo(jsonParams);

        jsonParams.put("action", getAction());

        // The slide and attachment arrays are always present and are empty when their list is
        // null, while rcsFileList is omitted entirely for a null list.
        JSONArray slideJsonArray = new JSONArray();
        if (mSlideList != null) {
            for (SlideList slideList : mSlideList) {
                slideJsonArray.put(slideList.toJSON());
            }
        }
        jsonParams.put(SLIDE_LIST, slideJsonArray);

        if (mRcsFileList != null) {
            JSONArray rcsListJsonArray = new JSONArray();
            for (RcsFileList fileList : mRcsFileList) {
                rcsListJsonArray.put(fileList.toJSON());
            }
            jsonParams.put(RCS_FILE_LIST, rcsListJsonArray);
        }

        JSONArray deviceJsonArray = new JSONArray();
        // There is no null check here, so mNumberList must already be set, either by the builder's
        // setPhoneNumber or by fromJSON.
        for (PhoneNumberList phoneNumberList : mNumberList) {
            deviceJsonArray.put(phoneNumberList.toJSON());
        }
        jsonParams.put(NUMBER_LIST, deviceJsonArray);

        JSONArray attachmentJsonArray = new JSONArray();
        if (mAttachmentList != null) {
            for (AttachmentList attachment : mAttachmentList) {
                attachmentJsonArray.put(attachment.toJSON());
            }
        }
        jsonParams.put(ATTACHMENT_LIST, attachmentJsonArray);

        if (!TextUtils.isEmpty(mContentType)) {
            jsonParams.put(CONTENT_TYPE, mContentType);
        }

        // isBot is always written, matching fromJSON's required read. botInfo is nested as an
        // object only when present.
        jsonParams.put(IS_BOT, mIsBot);
        if (mBotInfo != null) {
            jsonParams.put(BOT_INFO, mBotInfo.toJSON());
        }

        jsonParams.put(GROUP_NAME, mGroupName);
        // isFallbackMsg comes only from the message item, because fromJSON does not read it.
        jsonParams.put(IS_FALLBACK_MSG, mIsFallbackMsg);

        return jsonParams;
    }

    /**
     * The checks run in order and the first match wins. A reaction writes the original key,
     * recipient, type, count info, original type and count info, cancel flag and original body. A
     * reaction's original message writes only the type and count info. An edit writes the original
     * key, recipient, count info, type and the three decoration and edited-text values. Any other
     * mReType adds nothing.
     */
    private void putReMessageInfo(JSONObject jsonParams) throws JSONException {
        if (TelephonyDbCommon.isReactionMessage(mReType)) {
            jsonParams.put(RE_ORIGINAL_KEY, mReOriginalKey);
            jsonParams.put(RE_RECIPIENT_ADDRESS, mReRecipientAddress);
            jsonParams.put(RE_TYPE, mReType);
            jsonParams.put(RE_COUNT_INFO, mReCountInfo);
            jsonParams.put(RE_ORIGINAL_RE_TYPE, mReOriginalReType);
            jsonParams.put(RE_ORIGINAL_RE_COUNT_INFO, mReOriginalReCountInfo);
            jsonParams.put(RE_IS_CANCEL, mReIsCancel);
            jsonParams.put(RE_ORIGINAL_BODY, mReOriginalBody);
        } else if (TelephonyDbCommon.isReactionOriginalMessage(mReType)) {
            jsonParams.put(RE_TYPE, mReType);
            jsonParams.put(RE_COUNT_INFO, mReCountInfo);
        } else if (TelephonyDbCommon.isEditMessage(mReType)) {
            jsonParams.put(RE_ORIGINAL_KEY, mReOriginalKey);
            jsonParams.put(RE_RECIPIENT_ADDRESS, mReRecipientAddress);
            jsonParams.put(RE_COUNT_INFO, mReCountInfo);
            jsonParams.put(RE_TYPE, mReType);
            jsonParams.put(DECORATE_BUBBLE_VALUE, mDecorateBubbleValue);
            jsonParams.put(RE_ORIGINAL_EDITED_TEXT, mReOriginalEditedText);
            jsonParams.put(RE_ORIGINAL_DECORATE_BUBBLE_VALUE, mReOriginalDecorateBubbleValue);
        }
    }

    /**
     * Reads every reaction and edit key it finds without checking mReType, so one parser covers
     * all three shapes that putReMessageInfo produces.
     */
    private void getReMessageInfo(JSONObject jsonData) throws JSONException {
        if (jsonData.has(RE_ORIGINAL_KEY)) {
            mReOriginalKey = jsonData.getString(RE_ORIGINAL_KEY);
        }
        if (jsonData.has(RE_RECIPIENT_ADDRESS)) {
            mReRecipientAddress = jsonData.getString(RE_RECIPIENT_ADDRESS);
        }
        // Reaction type, original reaction type and the cancel flag, like the string fields, keep
        // their previous value when their key is absent.
        mReType = jsonData.optInt(RE_TYPE, mReType);
        if (jsonData.has(RE_COUNT_INFO)) {
            mReCountInfo = jsonData.getString(RE_COUNT_INFO);
        }
        mReOriginalReType = jsonData.optInt(RE_ORIGINAL_RE_TYPE, mReOriginalReType);
        if (jsonData.has(RE_ORIGINAL_RE_COUNT_INFO)) {
            mReOriginalReCountInfo = jsonData.getString(RE_ORIGINAL_RE_COUNT_INFO);
        }
        mReIsCancel = jsonData.optBoolean(RE_IS_CANCEL, mReIsCancel);
        if (jsonData.has(RE_ORIGINAL_BODY)) {
            mReOriginalBody = jsonData.getString(RE_ORIGINAL_BODY);
        }
        if (jsonData.has(DECORATE_BUBBLE_VALUE)) {
            mDecorateBubbleValue = jsonData.getString(DECORATE_BUBBLE_VALUE);
        }
        if (jsonData.has(RE_ORIGINAL_EDITED_TEXT)) {
            mReOriginalEditedText = jsonData.getString(RE_ORIGINAL_EDITED_TEXT);
        }
        if (jsonData.has(RE_ORIGINAL_DECORATE_BUBBLE_VALUE)) {
            mReOriginalDecorateBubbleValue = jsonData.getString(RE_ORIGINAL_DECORATE_BUBBLE_VALUE);
        }
    }

    /**
     * Logs the action, folder type, read flag, package, item id and date at info level. It then
     * passes the thread id and conversation type to StringFormatter.appendAndLog with the same
     * tag.
     */
    private void printLog() {
        Log.i(TAG, "action : " + getAction() + ", folderType : " + mFolderType + ", read : " + mRead);
        Log.i(TAG, "packageName : " + mPackageName + ", itemDbId : " + mItemDbId + ", dateTime : " + mDateTime);
        StringFormatter.appendAndLog(new StringBuilder("threadId : ").append(mThreadId).append(", conversationType : "),
                TAG, mConversationType);
    }

    /**
     * Copies the message item's fields one to one, except for the read flag, which is converted
     * from an int.
     */
    private void setItemWithMessageItem(SyncNewMsgItem msgItem) {
        mItemDbId = msgItem.mMsgId;
        mDateTime = msgItem.mDateTime;
        mMainText = msgItem.mSubject;
        mTextMessage = msgItem.mText;
        mAttachedNum = msgItem.mAttachedCount;
        mProtocol = msgItem.mProtocol;
        mServiceCategory = msgItem.mServiceCategory;
        mExpires = msgItem.mExpires;
        mCallbackNumber = msgItem.mCallbackNumber;
        // The SIM slot is stored as the SIM id and is written under simId.
        mSimId = msgItem.mSimSlot;
        mSimImsi = msgItem.mSimImsi;
        // The item's box type becomes the folder type written under folderType.
        mFolderType = msgItem.mBoxType;
        // Only 1 counts as read: a value of 1 gives true, while 0 or any other value gives false.
        mRead = msgItem.mRead == 1;
        mThreadId = msgItem.mThreadId;
        mGroupId = msgItem.mGroupId;
        mHidden = msgItem.mHidden;
        mMessageId = msgItem.mMessageId;
        mMmsType = msgItem.mMmsType;
        mTransactionId = msgItem.mTransactionId;
        mContentLocation = msgItem.mContentLocation;
        mImdnId = msgItem.mImdnId;
        mSessionId = msgItem.mSessionId;
        mContentType = msgItem.mContentType;
        mIsBot = msgItem.mIsBot;
        mBotInfo = msgItem.mBotInfo;
        mDisplayNotiStatus = msgItem.mDisplayNotiStatus;

        mCorrelationTag = msgItem.mCorrelationTag;

        mReOriginalKey = msgItem.mReOriginalKey;
        mReRecipientAddress = msgItem.mReRecipientAddress;
        mReType = msgItem.mReType;
        mReCountInfo = msgItem.mReCountInfo;
        mReOriginalReType = msgItem.mReOriginalReType;
        mReOriginalReCountInfo = msgItem.mReOriginalReCountInfo;
        mIsFallbackMsg = msgItem.mIsFallbackMsg;
        mReIsCancel = msgItem.mReIsCancel;
        mReOriginalBody = msgItem.mReOriginalBody;
        mDecorateBubbleValue = msgItem.mDecorateBubbleValue;
        mReOriginalEditedText = msgItem.mReOriginalEditedText;
        mReOriginalDecorateBubbleValue = msgItem.mReOriginalDecorateBubbleValue;
    }

    /**
     * Collects the notification fields that the message item does not carry. The package name and
     * message item are fixed at construction, and everything else is optional: unset ints are 0,
     * booleans are false, and lists and the group name are null. Each setter returns the builder
     * for chaining.
     */
    public static class Builder {
        private final String mPackageName;
        private final SyncNewMsgItem mMsgItem;

        private int mDdmType;
        private int mDdmStatus;
        private boolean mRetrievingNoti;
        private List<SlideList> mSlideList;
        private List<PhoneNumberList> mNumberList;
        private List<AttachmentList> mAttachmentList;
        private boolean mIsGroupChat = false;
        private int mConversationType = 0;
        private List<RcsFileList> mRcsFileList;
        private boolean mThreadMute = false;
        private String mGroupName = null;

        public Builder(@NonNull String packageName, @NonNull SyncNewMsgItem msgItem) {
            this.mPackageName = packageName;
            this.mMsgItem = msgItem;
        }

        /**
         * These static accessors return the builder's fields as they are, for the outer
         * constructor. The list accessors hand over the same list instance and use the raw List
         * type, so element types go unchecked at the assignment.
         */
        public static List getAttachmentList(Builder builder) {
            return builder.mAttachmentList;
        }

        public static int getConversationType(Builder builder) {
            return builder.mConversationType;
        }

        public static int getDdmStatus(Builder builder) {
            return builder.mDdmStatus;
        }

        public static int getDdmType(Builder builder) {
            return builder.mDdmType;
        }

        public static String getGroupName(Builder builder) {
            return builder.mGroupName;
        }

        public static boolean getIsGroupChat(Builder builder) {
            return builder.mIsGroupChat;
        }

        public static SyncNewMsgItem getMsgItem(Builder builder) {
            return builder.mMsgItem;
        }

        public static List getNumberList(Builder builder) {
            return builder.mNumberList;
        }

        public static String getPackageName(Builder builder) {
            return builder.mPackageName;
        }

        public static List getRcsFileList(Builder builder) {
            return builder.mRcsFileList;
        }

        public static boolean getRetrievingNoti(Builder builder) {
            return builder.mRetrievingNoti;
        }

        public static List getSlideList(Builder builder) {
            return builder.mSlideList;
        }

        public static boolean getThreadMute(Builder builder) {
            return builder.mThreadMute;
        }

        /**
         * Each call makes a new instance from the current builder state. Instances built from the
         * same builder share its list objects.
         */
        public AlertNotificationItemList build() {
            return new AlertNotificationItemList(this);
        }

        public Builder setAttachmentList(List<AttachmentList> attachmentList) {
            this.mAttachmentList = attachmentList;
            return this;
        }

        public Builder setConversationType(int conversationType) {
            this.mConversationType = conversationType;
            return this;
        }

        public Builder setDdmStatus(int ddmStatus) {
            this.mDdmStatus = ddmStatus;
            return this;
        }

        public Builder setDdmType(int ddmType) {
            this.mDdmType = ddmType;
            return this;
        }

        public Builder setGroupName(String groupName) {
            this.mGroupName = groupName;
            return this;
        }

        public Builder setIsGroupChat(boolean isGroupChat) {
            this.mIsGroupChat = isGroupChat;
            return this;
        }

        /**
         * This setter is the only way to fill the number list on the builder path, and toJSON
         * iterates that list without a null check.
         */
        public Builder setPhoneNumber(List<PhoneNumberList> phoneNumberList) {
            this.mNumberList = phoneNumberList;
            return this;
        }

        public Builder setRcsFileList(List<RcsFileList> rcsFileList) {
            this.mRcsFileList = rcsFileList;
            return this;
        }

        public Builder setRetrievingNoti(boolean retrievingNoti) {
            this.mRetrievingNoti = retrievingNoti;
            return this;
        }

        public Builder setSlideList(List<SlideList> slideList) {
            this.mSlideList = slideList;
            return this;
        }

        public Builder setThreadMute(boolean threadMute) {
            this.mThreadMute = threadMute;
            return this;
        }
    }
}
