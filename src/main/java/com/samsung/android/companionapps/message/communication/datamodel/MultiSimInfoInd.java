/*
 * Captures the phone's SIM configuration (slot count, inserted SIM count, default send slot, and
 * each SIM's id, IMSI and active flag) and sends it as "MultiSimInfoInd". The public constructor
 * reads live values from PhoneDeviceConfig and MultiSimUtils and stamps a sendId from nanoTime.
 * contentEquals parses a pending JSON snapshot through the private constructor and compares it
 * field by field with this one, ignoring sendId, so an unchanged configuration can be detected.
 * setOriginalSendId lets a re-created snapshot take over an earlier send id. The nested
 * MultiSimInfo serializes a single SIM entry.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.datamodel.interfaces.JsonModelComparable;
import com.samsung.android.companionapps.message.communication.datamodel.interfaces.PendingUpdatable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiSimInfoInd implements DataModel, JsonModelComparable, PendingUpdatable {
  private static final String TAG = "WMP/MultiSimInfoInd";
  private static final String SIMSLOT_COUNT = "simSlotCount";
  private static final String INSERTED_SIMNUM = "insertedSimNum";
  private static final String DEFAULT_SEND_SIM_ID = "defaultSendSimId";
  private static final String MULTISIM_INFO_LIST = "multiSimInfoList";
  private static final String SEND_ID = "sendId";
  /**
   * Package-private so that contentEquals can read them directly on the parsed instance.
   */
  int mSimSlotCount;
  int mInsertedSimNum;
  int mDefaultSimId;
  ArrayList<MultiSimInfo> mMultiSimInfo;
  private Context mContext;
  private long mSendId;

  /**
   * Used only for parsing. It leaves the context null and sendId 0 until fromJSON sets them.
   */
  private MultiSimInfoInd() {
    mMultiSimInfo = new ArrayList<>();
  }

  public MultiSimInfoInd(Context context) {
    mContext = context;
    mSendId = System.nanoTime();
    mSimSlotCount = PhoneDeviceConfig.getSimSlotCount();
    mInsertedSimNum = PhoneDeviceConfig.getInsertedSimNum();
    mDefaultSimId = MultiSimUtils.getDefaultSimSlot(mContext);
    mMultiSimInfo = new ArrayList<MultiSimInfo>();
    ArrayList<MultiSimUtils.SimInfo> simInfoList = MultiSimUtils.getSimInfo();
    // A null SIM list from MultiSimUtils gives an empty list and a "multiSimInfoList" of [].
    if (simInfoList != null) {
      for (MultiSimUtils.SimInfo simInfo : simInfoList) {
        mMultiSimInfo.add(new MultiSimInfo(simInfo));
      }
    }
  }

  private JSONArray getMultiSimInfoJsonArray() throws JSONException {
    JSONArray jsonArray = new JSONArray();
    for (MultiSimInfo multiSimInfo : mMultiSimInfo) {
      jsonArray.put(multiSimInfo.toJSON());
    }
    return jsonArray;
  }

  @Override
  public boolean contentEquals(String jsonString) throws JSONException {
    MultiSimInfoInd pendingSimInfoInd = new MultiSimInfoInd();
    pendingSimInfoInd.fromJSON(jsonString);
    if ((mSimSlotCount == pendingSimInfoInd.mSimSlotCount) && (mInsertedSimNum == pendingSimInfoInd.mInsertedSimNum) && (mDefaultSimId == pendingSimInfoInd.mDefaultSimId)
      && (mMultiSimInfo.size() == pendingSimInfoInd.mMultiSimInfo.size())) {
      for (int idx = 0; idx < mMultiSimInfo.size(); idx++) {
        if (MultiSimInfo.getSimId(mMultiSimInfo.get(idx)) != MultiSimInfo.getSimId(pendingSimInfoInd.mMultiSimInfo.get(idx)) || !MultiSimInfo.getSimImsi(mMultiSimInfo.get(idx)).equals(MultiSimInfo.getSimImsi(pendingSimInfoInd.mMultiSimInfo.get(idx)))
          || MultiSimInfo.getActive(mMultiSimInfo.get(idx)) != MultiSimInfo.getActive(pendingSimInfoInd.mMultiSimInfo.get(idx))) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public void fromJSON(String jObject) throws JSONException {
    JSONObject jsonObject = new JSONObject(jObject);
    // Every top-level key is required. The list is cleared before refilling, so parsing twice does
    // not append duplicate entries.
    mSendId = jsonObject.getLong(SEND_ID);
    mSimSlotCount = jsonObject.getInt(SIMSLOT_COUNT);
    mInsertedSimNum = jsonObject.getInt(INSERTED_SIMNUM);
    mDefaultSimId = jsonObject.getInt(DEFAULT_SEND_SIM_ID);
    mMultiSimInfo.clear();
    JSONArray jsonArray = jsonObject.getJSONArray(MULTISIM_INFO_LIST);
    for (int idx = 0; idx < jsonArray.length(); idx++) {
      JSONObject jObjectMultiSimItem = jsonArray.getJSONObject(idx);
      MultiSimInfo multiSim = new MultiSimInfo();
      multiSim.fromJSON(jObjectMultiSimItem.toString());
      mMultiSimInfo.add(multiSim);
    }
  }

  @Override
  public String getAction() {
    return "MultiSimInfoInd";
  }

  @Override
  public long getRetrySendId() {
    return mSendId;
  }

  @Override
  public void setOriginalSendId(long sendId) {
    mSendId = sendId;
  }

  @Override
  public JSONObject toJSON() throws JSONException {
    JSONObject jsonObject = new JSONObject();

    jsonObject.put(SEND_ID, mSendId);
    jsonObject.put("action", getAction());
    jsonObject.put(SIMSLOT_COUNT, mSimSlotCount);
    jsonObject.put(INSERTED_SIMNUM, mInsertedSimNum);
    // Each entry in the array carries only simId, simImsi and active; MultiSimInfo's action string
    // is not written.
    jsonObject.put(MULTISIM_INFO_LIST, getMultiSimInfoJsonArray());
    jsonObject.put(DEFAULT_SEND_SIM_ID, mDefaultSimId);

    // Logs counts and ids only, not the IMSI values.
    Log.i(TAG, "SendMultiSimInfo : sendId=" + mSendId + ", simSlotCount=" + mSimSlotCount + ", insertedSimNum=" + mInsertedSimNum + ", defaultSendSimId=" + mDefaultSimId + ", simCount=" + mMultiSimInfo.size());

    return jsonObject;
  }

  @Override
  public String toJsonString() throws JSONException {
    return toJSON().toString();
  }

  public static final class MultiSimInfo implements DataModel {
    private static final String SIM_ID = "simId";
    private static final String SIM_IMSI = "simImsi";
    private static final String ACTIVE = "active";

    private int mSimId;
    private String mSimImsi;
    private boolean mActive;

    public MultiSimInfo() {
    }

    public MultiSimInfo(MultiSimUtils.SimInfo simInfo) {
      mSimId = simInfo.mSimId;
      mSimImsi = simInfo.mSimImsi;
      mActive = simInfo.mActive;
    }

    /**
     * Static accessors taking the instance let contentEquals read private fields of entries from
     * both snapshots.
     */
    public static boolean getActive(MultiSimInfo obj) {
      return obj.mActive;
    }

    public static int getSimId(MultiSimInfo obj) {
      return obj.mSimId;
    }

    public static String getSimImsi(MultiSimInfo obj) {
      return obj.mSimImsi;
    }

    @Override
    public void fromJSON(String jObject) throws JSONException {
      JSONObject jsonObject = new JSONObject(jObject);
      int simId = jsonObject.getInt(SIM_ID);
      String simImsi = jsonObject.getString(SIM_IMSI);
      boolean active = jsonObject.getBoolean(ACTIVE);
      mSimId = simId;
      mSimImsi = simImsi;
      mActive = active;
    }

    @Override
    public String getAction() {
      return "MultiSimInfoList";
    }

    @Override
    public long getRetrySendId() {
      return -1;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(SIM_ID, mSimId);
      jsonObject.put(SIM_IMSI, mSimImsi);
      jsonObject.put(ACTIVE, mActive);
      return jsonObject;
    }
  }
}
