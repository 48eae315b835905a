/*
 * Defines the two JSON models for sending a message. SendMessageRequestModel is built only from
 * incoming "SendMessageReq" text. It reads the recipients, the body and some optional ids, then
 * passes the same text to ReferenceData. RespondMessageStatusModel carries the result back as
 * "SendMessageRsp". It is built through its Builder or one of two positional constructors, and
 * each construction stamps a new sendId from System.nanoTime that getRetrySendId returns. Its
 * toJSON always writes the core fields, writes string ids only when they are non-empty, and writes
 * the re* group only when reType is positive.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import android.text.TextUtils;

import com.samsung.android.companionapps.message.communication.datamodel.rcs.ReferenceData;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTransactionDataModel {
  public static class RespondMessageStatusModel implements DataModel {

    public static final String KEY_ID = "id";
    public static final String KEY_STATUS = "status";
    public static final String KEY_BODY_TEXT = "body";
    public static final String KEY_ITEM_ID = "itemId";
    public static final String KEY_APPLICATION = "application";
    private static final String KEY_SEND_ID = "sendId";
    private static final String KEY_SIM_ID = "simId";
    private static final String KEY_SIM_IMSI = "simImsi";
    private static final String KEY_DATE_TIME = "dateTime";

    private static final String KEY_MMS_M_ID = "messageId";
    private static final String KEY_MMS_TRANSACTION_ID = "trId";
    private static final String KEY_IMDN_ID = "imdnMessageId";
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_FAIL_REASON = "failReason";
    private static final String KEY_CONVERSATION_TYPE = "conversationType";
    private static final String KEY_CORRELATION_TAG = "correlationTag";
    private static final String KEY_RE_TYPE = "reType";
    private static final String KEY_RE_RECIPIENT_ADDRESS = "reRecipientAddress";
    private static final String KEY_RE_COUNT_INFO = "reCountInfo";
    private static final String KEY_RE_ORIGINAL_RE_TYPE = "reOriginalReType";
    private static final String KEY_RE_ORIGINAL_RE_COUNT_INFO = "reOriginalReCountInfo";

    private int mId;
    private int mStatus;
    private String mBody;
    private int mSimId;
    private long mSendId;
    private long mItemId;
    private String mMsgType;
    private String mSimImsi;
    private long mDateTime;

    private String mMessageId;
    private String mTransactionId;
    private String mImdnId;
    private String mSessionId;
    /**
     * Zero means no reason: toJSON omits the key at zero, and fromJSON replaces the value only
     * when the key is present, so a value from setFailReason survives a parse of JSON that lacks
     * it. The Builder has no fail reason, so set it after build().
     */
    private int mFailReason = 0;
    private int mConversationType;
    private String mCorrelationTag;
    private int mReType;
    private String mReRecipientAddress;
    private String mReCountInfo;
    private int mReOriginalReType;
    private String mReOriginalReCountInfo;

    public RespondMessageStatusModel(Builder builder) {
      mId = builder.mId;
      mItemId = builder.mItemId;
      mBody = builder.mBody;
      // nanoTime is a monotonic counter with an arbitrary origin, so this id tags the instance and
      // is not a timestamp. dateTime carries the time separately.
      mSendId = System.nanoTime();
      mStatus = builder.mStatus;
      mMsgType = builder.mMsgType;
      mSimId = builder.mSimId;
      mSessionId = builder.mSessionId;
      mSimImsi = builder.mSimImsi;
      mDateTime = builder.mDateTime;
      mMessageId = builder.mMessageId;
      mTransactionId = builder.mTransactionId;
      mImdnId = builder.mImdnId;
      mConversationType = builder.mConversationType;
      mCorrelationTag = builder.mCorrelationTag;
      mReType = builder.mReType;
      mReRecipientAddress = builder.mReRecipientAddress;
      mReCountInfo = builder.mReCountInfo;
      mReOriginalReType = builder.mReOriginalReType;
      mReOriginalReCountInfo = builder.mReOriginalReCountInfo;
    }

    /**
     * Leaves the message, transaction, IMDN, session and correlation ids null and every re* field
     * at 0. toJSON therefore writes none of those optional keys, and it writes conversationType as
     * 0.
     */
    public RespondMessageStatusModel(int id, int status, String body, long itemId, String msgType,
        long dateTime, int simId, String simImsi) {
      mId = id;
      mSendId = System.nanoTime();
      mStatus = status;
      mBody = body;
      mItemId = itemId;
      mMsgType = msgType;
      mDateTime = dateTime;
      mSimId = simId;
      mSimImsi = simImsi;
    }

    /**
     * Body stays null here, so toJSON drops the "body" key (org.json removes a key when it is put
     * with null). The two string ids are written under "messageId" and "trId" only when non-empty.
     */
    public RespondMessageStatusModel(int id, long itemId, int status, String msgType, int simId,
        String simImsi, long dateTime, String messageId, String transactionId) {
      mId = id;
      mItemId = itemId;
      mSendId = System.nanoTime();
      mStatus = status;
      mMsgType = msgType;
      mSimId = simId;
      mSimImsi = simImsi;
      mDateTime = dateTime;
      mMessageId = messageId;
      mTransactionId = transactionId;
    }

    @Override
    public void fromJSON(String jObject) throws JSONException {
      JSONObject jsonObject = new JSONObject(jObject);
      int id = jsonObject.getInt(KEY_ID);
      int status = jsonObject.getInt(KEY_STATUS);
      String body = jsonObject.has(KEY_BODY_TEXT) ? jsonObject.getString(KEY_BODY_TEXT) : null;
      long sendId = jsonObject.getLong(KEY_SEND_ID);
      int simId = jsonObject.has(KEY_SIM_ID) ? jsonObject.getInt(KEY_SIM_ID) : -1;
      String simImsi = jsonObject.has(KEY_SIM_IMSI) ? jsonObject.getString(KEY_SIM_IMSI) : "";
      if (jsonObject.has(KEY_FAIL_REASON)) {
        mFailReason = jsonObject.getInt(KEY_FAIL_REASON);
      }
      mId = id;
      mStatus = status;
      mBody = body;
      mSendId = sendId;
      mSimId = simId;
      mSimImsi = simImsi;
    }

    @Override
    public String getAction() {
      return "SendMessageRsp";
    }

    public long getDateTime() {
      return mDateTime;
    }

    public int getId() {
      return mId;
    }

    public long getItemId() {
      return mItemId;
    }

    public String getMessageId() {
      return mMessageId;
    }

    public String getMsgType() {
      return mMsgType;
    }

    @Override
    public long getRetrySendId() {
      return mSendId;
    }

    public long getSendId() {
      return mSendId;
    }

    public int getSimId() {
      return mSimId;
    }

    public String getSimImsi() {
      return mSimImsi;
    }

    public int getStatus() {
      return mStatus;
    }

    public void setFailReason(int reason) {
      mFailReason = reason;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("action", getAction());
      jsonObject.put(KEY_ID, mId);
      jsonObject.put(KEY_SEND_ID, mSendId);
      jsonObject.put(KEY_STATUS, mStatus);
      // A null body, msgType or simImsi removes that key from the output, and fromJSON then reads
      // a missing body back as null.
      jsonObject.put(KEY_BODY_TEXT, mBody);
      jsonObject.put(KEY_ITEM_ID, mItemId);
      jsonObject.put(KEY_APPLICATION, mMsgType);
      jsonObject.put(KEY_SIM_ID, mSimId);
      jsonObject.put(KEY_SIM_IMSI, mSimImsi);
      jsonObject.put(KEY_DATE_TIME, mDateTime);
      if (!TextUtils.isEmpty(mMessageId)) {
        jsonObject.put(KEY_MMS_M_ID, mMessageId);
      }
      if (!TextUtils.isEmpty(mTransactionId)) {
        jsonObject.put(KEY_MMS_TRANSACTION_ID, mTransactionId);
      }
      if (!TextUtils.isEmpty(mImdnId)) {
        jsonObject.put(KEY_IMDN_ID, mImdnId);
      }
      if (!TextUtils.isEmpty(mSessionId)) {
        jsonObject.put(KEY_SESSION_ID, mSessionId);
      }
      // Always written, even when conversationType was never set, in which case it is 0.
      jsonObject.put(KEY_CONVERSATION_TYPE, mConversationType);
      if (mFailReason != 0) {
        jsonObject.put(KEY_FAIL_REASON, mFailReason);
      }

      // The re* group is gated on reType > 0, so a reType of 0 or below drops all five re* keys.
      // Once the gate passes, reOriginalReType is written even if it is 0, while the three strings
      // still need to be non-empty.
      if (mReType > 0) {
        jsonObject.put(KEY_RE_TYPE, mReType);
        jsonObject.put(KEY_RE_ORIGINAL_RE_TYPE, mReOriginalReType);
        if (!TextUtils.isEmpty(mReOriginalReCountInfo)) {
          jsonObject.put(KEY_RE_ORIGINAL_RE_COUNT_INFO, mReOriginalReCountInfo);
        }
        if (!TextUtils.isEmpty(mReRecipientAddress)) {
          jsonObject.put(KEY_RE_RECIPIENT_ADDRESS, mReRecipientAddress);
        }
        if (!TextUtils.isEmpty(mReCountInfo)) {
          jsonObject.put(KEY_RE_COUNT_INFO, mReCountInfo);
        }
      }
      if (!TextUtils.isEmpty(mCorrelationTag)) {
        jsonObject.put(KEY_CORRELATION_TAG, mCorrelationTag);
      }
      return jsonObject;
    }

    /**
     * Unset int fields stay 0 and unset strings stay null. Each setter returns this for chaining.
     * build() copies the fields into a new model, so later setter calls do not change models
     * already built.
     */
    public static class Builder {
      private String mSessionId;
      private int mId;
      private int mStatus;
      private int mSimId;
      private long mDateTime;
      private long mItemId;
      private String mBody;
      private String mMsgType;
      private String mSimImsi;
      private String mMessageId;
      private String mTransactionId;
      private String mImdnId;
      private int mConversationType;
      private String mCorrelationTag;
      private int mReType;
      private String mReRecipientAddress;
      private String mReCountInfo;
      private int mReOriginalReType;
      private String mReOriginalReCountInfo;

      public RespondMessageStatusModel build() {
        return new RespondMessageStatusModel(this);
      }

      public Builder setBody(String body) {
        mBody = body;
        return this;
      }

      public Builder setConversationType(int conversationType) {
        mConversationType = conversationType;
        return this;
      }

      public Builder setCorrelationTag(String correlationTag) {
        mCorrelationTag = correlationTag;
        return this;
      }

      public Builder setDateTime(long dateTime) {
        mDateTime = dateTime;
        return this;
      }

      public Builder setId(int id) {
        mId = id;
        return this;
      }

      public Builder setImdnId(String imdnId) {
        mImdnId = imdnId;
        return this;
      }

      public Builder setItemId(long itemId) {
        mItemId = itemId;
        return this;
      }

      public Builder setMessageId(String messageId) {
        mMessageId = messageId;
        return this;
      }

      public Builder setMsgType(String msgType) {
        mMsgType = msgType;
        return this;
      }

      public Builder setReCountInfo(String reCountInfo) {
        mReCountInfo = reCountInfo;
        return this;
      }

      public Builder setReOriginalReCountInfo(String reOriginalReCountInfo) {
        mReOriginalReCountInfo = reOriginalReCountInfo;
        return this;
      }

      public Builder setReOriginalReType(int reOriginalReType) {
        mReOriginalReType = reOriginalReType;
        return this;
      }

      public Builder setReRecipientAddress(String reRecipientAddress) {
        mReRecipientAddress = reRecipientAddress;
        return this;
      }

      public Builder setReType(int reType) {
        mReType = reType;
        return this;
      }

      public Builder setSessionId(String sessionId) {
        mSessionId = sessionId;
        return this;
      }

      public Builder setSimId(int simId) {
        mSimId = simId;
        return this;
      }

      public Builder setSimImsi(String simImsi) {
        mSimImsi = simImsi;
        return this;
      }

      public Builder setStatus(int status) {
        mStatus = status;
        return this;
      }

      public Builder setTransactionId(String transactionId) {
        mTransactionId = transactionId;
        return this;
      }
    }
  }

  /**
   * Has no field-wise constructor; every instance comes from parsing request JSON.
   */
  public static class SendMessageRequestModel implements DataModel {
    private static final String TAG = "WMP/MessageTransactionDataModel";
    private static final String KEY_RECIPIENTS = "recipients";
    private static final String KEY_BODY_TEXT = "body";
    private static final String KEY_THREAD_ID = "threadId";
    private static final String MSG_ID = "msgId";
    private static final String SEND_ID = "sendId";
    private static final String SIM_ID = "simId";

    private String mBody;
    private String mRecipient;
    private long mThreadId;
    private long mSendId;
    private int mMsgId;
    private int mSimId;
    private ReferenceData mReferenceData;

    /**
     * A JSONException is printed and swallowed, so the object keeps whatever fromJSON set before
     * the failure. For example, if "body" is missing, the recipient is set, the body stays null,
     * simId stays 0 and getReferenceData returns null.
     */
    public SendMessageRequestModel(String jsonObject) {
      try {
        fromJSON(jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void fromJSON(String jObject) throws JSONException {
      JSONObject jsonObject = new JSONObject(jObject);
      mRecipient = jsonObject.getString(KEY_RECIPIENTS);
      mBody = jsonObject.getString(KEY_BODY_TEXT);
      mThreadId = jsonObject.optLong(KEY_THREAD_ID, -1);
      int msgId = jsonObject.has(MSG_ID) ? jsonObject.getInt(MSG_ID) : 0;
      long sendId = jsonObject.has(SEND_ID) ? jsonObject.getLong(SEND_ID) : 0;
      int simId = jsonObject.has(SIM_ID) ? jsonObject.getInt(SIM_ID) : -1;
      mSendId = sendId;
      mMsgId = msgId;
      mSimId = simId;

      ReferenceData referenceData = new ReferenceData();
      referenceData.fromJSON(jObject);
      mReferenceData = referenceData;
    }

    @Override
    public String getAction() {
      return "SendMessageReq";
    }

    public String getMessage() {
      return mBody;
    }

    public int getMsgId() {
      return mMsgId;
    }

    public String getRecipient() {
      return mRecipient;
    }

    public ReferenceData getReferenceData() {
      return mReferenceData;
    }

    /**
     * Always -1, whatever was parsed. The parsed sendId is available through getSendId.
     */
    @Override
    public long getRetrySendId() {
      return -1;
    }

    public long getSendId() {
      return mSendId;
    }

    public int getSimId() {
      return mSimId;
    }

    public long getThreadId() {
      return mThreadId;
    }

    /**
     * Lets a caller set the thread after parsing, for example replacing the -1 fallback.
     */
    public void setThreadId(long threadId) {
      mThreadId = threadId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("action", getAction());
      jsonObject.put(KEY_RECIPIENTS, mRecipient);
      jsonObject.put(KEY_BODY_TEXT, mBody);
      jsonObject.put(MSG_ID, mMsgId);
      jsonObject.put(SEND_ID, mSendId);
      jsonObject.put(SIM_ID, mSimId);
      return jsonObject;
    }
  }
}
