/*
 * Parses a reset response down to its sendId, which getSendId exposes. Before any parse the id is
 * 0.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetMsgRsp implements DataModel {
  private static final String SEND_ID = "sendId";

  private long mSendId;

  @Override
  public void fromJSON(String jsonString) throws JSONException {
    JSONObject jsonObject = new JSONObject(jsonString);
    long sendId = jsonObject.getLong(SEND_ID);
    mSendId = sendId;
  }

  @Override
  public String getAction() {
    return "ResetMsgRsp";
  }

  /**
   * Always -1; the parsed id is available only through getSendId.
   */
  @Override
  public long getRetrySendId() {
    return -1;
  }

  public long getSendId() {
    return mSendId;
  }

  @Override
  public JSONObject toJSON() throws JSONException {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("action", getAction());
    jsonObject.put(SEND_ID, mSendId);
    return jsonObject;
  }
}
