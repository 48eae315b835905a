/*
 * Builds a reset request carrying a status flag and a sendId taken from nanoTime at construction.
 * getRetrySendId returns that id, and fromJSON restores only the id.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetMsgReq implements DataModel {
  public static boolean STATUS_RESET_ALL = true;
  private static final String SEND_ID = "sendId";

  private static final String STATUS = "status";

  private long mSendId;
  private boolean mStatus;

  /**
   * Leaves status false, so toJSON writes "status": false.
   */
  public ResetMsgReq() {
    mSendId = System.nanoTime();
  }

  public ResetMsgReq(boolean status) {
    mStatus = status;
    mSendId = System.nanoTime();
  }

  @Override
  public void fromJSON(String jObject) throws JSONException {
    JSONObject jsonObject = new JSONObject(jObject);
    long sendId = jsonObject.getLong(SEND_ID);
    mSendId = sendId;
  }

  @Override
  public String getAction() {
    return "ResetMsgReq";
  }

  @Override
  public long getRetrySendId() {
    return mSendId;
  }

  public long getSendId() {
    return mSendId;
  }

  @Override
  public JSONObject toJSON() throws JSONException {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put(STATUS, mStatus);
    jsonObject.put(SEND_ID, mSendId);
    jsonObject.put("action", getAction());
    return jsonObject;
  }
}
