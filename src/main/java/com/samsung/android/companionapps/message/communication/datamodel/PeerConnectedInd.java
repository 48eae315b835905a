/*
 * Builds a one-way notice telling the peer the current connection type ("bt" when nearby,
 * otherwise "remote") and the previous type. The instance is fully set by its constructor and is
 * only serialized; parsing does nothing.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class PeerConnectedInd implements DataModel {
  public static final String CONNECTION_TYPE = "connectionType";
  public static final String PREV_CONNECTION_TYPE = "prevConnectionType";
  public static final String CONNECTION_TYPE_BT = "bt";
  public static final String CONNECTION_TYPE_REMOTE = "remote";
  public static final String CONNECTION_TYPE_NONE = "none";

  private String mConnectionType;
  private String mPrevConnectionType;

  /**
   * isNewConnected takes precedence over isChangedConnectedType. For example, (false, true, true)
   * gives current "bt" and previous "remote", because a change is assumed to be from the opposite
   * type. (true, true, false) gives "remote" with previous "none", and (false, false, true) gives
   * "bt" for both.
   */
  public PeerConnectedInd(boolean isNewConnected, boolean isChangedConnectedType, boolean isNearby) {
    mConnectionType = getConnectionType(isNearby);
    if (isNewConnected) {
      mPrevConnectionType = CONNECTION_TYPE_NONE;
    } else if (isChangedConnectedType) {
      mPrevConnectionType = getConnectionType(!isNearby);
    } else {
      mPrevConnectionType = mConnectionType;
    }
  }

  private String getConnectionType(boolean isNearby) {
    if (isNearby) {
      return CONNECTION_TYPE_BT;
    } else {
      return CONNECTION_TYPE_REMOTE;
    }
  }

  @Override
  public void fromJSON(String jObject) throws JSONException {
  }

  @Override
  public String getAction() {
    return "PeerConnectedInd";
  }

  @Override
  public long getRetrySendId() {
    return -1;
  }

  @Override
  public JSONObject toJSON() throws JSONException {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("action", getAction());
    jsonObject.put(CONNECTION_TYPE, mConnectionType);
    jsonObject.put(PREV_CONNECTION_TYPE, mPrevConnectionType);
    return jsonObject;
  }
}
