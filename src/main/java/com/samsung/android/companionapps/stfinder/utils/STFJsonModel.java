/*
 * Builds the JSON replies sent to the FMM package and broadcasts them. Each nested model extends
 * AbsJsonModel; most of them read device state for one uid, mainly from STFPrefUtils and
 * HostManagerHelper, when constructed, and each returns its per-operation data from
 * getExtraJsonData. toJson wraps that data in an envelope of type, operation, uid, result and
 * result_code, and sendBroadcast serializes the envelope into an intent addressed to the FMM
 * package, then clears the uid's pending-request mark for the operation unless the code is
 * DUPLICATE_REQUEST. A failure code must be set with setResultCode before sendBroadcast, because
 * the envelope is built only at broadcast time.
 */
package com.samsung.android.companionapps.stfinder.utils;

import static com.samsung.android.companionapps.stfinder.utils.STFConstant.*;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.companionapps.stfinder.receivers.FMMRequestReceiver;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class STFJsonModel {
    private static final String TAG = "STFJsonModel";

    /**
     * Shared envelope state; mUid is fixed while the operation can be replaced through
     * setOperation.
     */
    public static abstract class AbsJsonModel {
        public String mOperation;
        public final String mUid;
        protected int mResultCode = ResultCode.SUCCESS;
        protected boolean isSuccess;

        public AbsJsonModel(String uId, String operation) {
            mUid = uId;
            mOperation = operation;
            isSuccess = true;
        }

        /**
         * The returned string becomes the Intent's action, not its package, and is looked up from
         * the current operation on each call.
         */
        public String getTargetIntentPkg() {
            return STFUtils.getIntentString(mOperation);
        }

        public abstract JSONObject getExtraJsonData() throws JSONException;

        /**
         * If toJson throws, nothing is sent and the request mark stays set; if both context and
         * its fallback are null, the NullPointerException from getPackageName is caught and logged
         * the same way.
         */
        public final void sendBroadcast(Context context) {
            Intent intent = new Intent(getTargetIntentPkg());
            // A null context is replaced by the one held by the STFinderCompanion singleton.
            if(context == null) {
                context = STFinderCompanion.getInstance().getContext();
            }
            try {
                intent.putExtra(RESULT, toJson().toString());
                intent.putExtra(PLUGIN_PACKAGE, context.getPackageName());
                intent.putExtra(PLUGIN_RECEIVER, FMMRequestReceiver.class.getName());

                STFLog.i(TAG, "sendBroadcast: from package: " + context.getPackageName() + " via action: " + intent.getAction());
                // setPackage limits delivery to the FMM package, and the permission argument
                // further limits it to receivers holding FMM_REQUIRE_PERMISSION.
                intent.setPackage(FMM_PACKAGE);
                context.sendBroadcast(intent, FMM_REQUIRE_PERMISSION);

                STFLog.logWrite(TAG, "TO FMM OPERATION: " + mOperation);

                // Reached only after sendBroadcast returned; a DUPLICATE_REQUEST reply leaves the
                // mark for this uid and operation in place, while every other code clears it.
                if (mResultCode != ResultCode.DUPLICATE_REQUEST) {
                    // Unmarks a new request
                    STFPrefUtils.getInstance().unmarkRequested(mUid, mOperation);
                }
            } catch (JSONException e) {
                STFLog.e(TAG, "JSONException: " + e.getMessage());
            } catch (NullPointerException e) {
                STFLog.e(TAG, "NullPointerException: " + e.getMessage());
            }
        }

        /**
         * Any call marks the reply failed whatever the code: setResultCode(ResultCode.SUCCESS)
         * still yields result "fail" with result_code 0.
         */
        public void setResultCode(int resultCode) {
            isSuccess = false;
            mResultCode = resultCode;
        }

        /**
         * Changes the envelope's operation, the broadcast action and the request mark that
         * sendBroadcast clears.
         */
        public void setOperation(String operation) {
            mOperation = operation;
        }

        /**
         * Example for a ring reply:
         * {"type":"watch","operation":"RING","uid":u,"result":"success","result_code":0,"data":{...}};
         * when getExtraJsonData returns null, as in GearConfig, RemoteLock and Wipeout, the data
         * key is left out.
         */
        public JSONObject toJson() throws JSONException {
            JSONObject mainJson = new JSONObject();
            mainJson.put(TYPE, TYPE_WATCH);
            mainJson.put(OPERATION, mOperation);
            mainJson.put(UID, mUid);
            mainJson.put(RESULT, isSuccess ? SUCCESS : FAIL);
            mainJson.put(RESULT_CODE, mResultCode);

            JSONObject extraJsonData = getExtraJsonData();
            if (extraJsonData != null) {
                mainJson.put(STFConstant.DATA, extraJsonData);
            }

            return mainJson;
        }
    }

    /**
     * Connection-state reply created only through its two factories; CONNECTION and
     * CONNECTION_CHECK share one data layout with operation-dependent extra fields.
     */
    public static class Connection extends AbsJsonModel {
        private final int mConnectionType;
        private final int mPrevConnectionType;
        private boolean isConnected;
        private int mBatteryLevel;
        private long mLastUpdatedTime;
        private boolean mBatteryCheckFailed;
        private boolean mReactivationLockStatus;
        private boolean mIsFromGearSwitch;
        private int ringStatus;
        private String mRemoteLockStatus;

        /**
         * update must run after the fields are assigned, since it reads mIsFromGearSwitch.
         */
        private Connection(Context context, String uId, String operation, int connectionType, int prevConnectionType, boolean gearSwitch) {
            super(uId, operation);
            mConnectionType = connectionType;
            mPrevConnectionType = prevConnectionType;
            mIsFromGearSwitch = gearSwitch;
            update(context);
        }

        public static Connection getConnectionChange(Context context, String uId, int connectionType, int prevConnectionType, boolean gearSwitch) {
            return new Connection(context, uId, Operation.CONNECTION, connectionType, prevConnectionType, gearSwitch);
        }

        /**
         * The connection type passed on is the ordinal of the status's type enum, and the previous
         * type comes from preferences. This factory is the only place mBatteryCheckFailed is set,
         * so a battery value of -1 in a connection reply comes only from here.
         */
        public static Connection getConnectionCheck(String uId, boolean isBatteryFailed) {
            ConnectionStatus connectionStatus = HostManagerHelper.getInstance(STFinderCompanion.getInstance().getContext()).isConnectedStatus(uId);
            int prevConnectionType = STFPrefUtils.getInstance().getPrevConnectionType(uId);
            STFLog.i(TAG, "getConnectionCheck connnectionStatus: " + connectionStatus.toString() + " connectedValue: "
                    + connectionStatus.getConnectionType().ordinal() + " prev_connection_type: " + prevConnectionType);

            Connection con = new Connection(STFinderCompanion.getInstance().getContext(), uId, Operation.CONNECTION_CHECK,
                    connectionStatus.getConnectionType().ordinal(),
                    prevConnectionType,
                    false);

            // The lock states are read again after construction and overwrite what update stored.
            con.mReactivationLockStatus = STFPrefUtils.getInstance().getReactivationLockStatus();
            con.mRemoteLockStatus = STFPrefUtils.getInstance().getRemoteLockStatus(uId);
            con.mBatteryCheckFailed = isBatteryFailed;
            return con;
        }

        /**
         * Takes a snapshot, so preference changes after construction are not seen by toJson. A
         * gear-switch report is treated as disconnected without querying HostManagerHelper.
         */
        private void update(Context context) {
            STFLog.i(TAG, "CONNECTION Update: isFromGearSwitch: " + mIsFromGearSwitch);
            if(mIsFromGearSwitch) {
                isConnected = false;
            } else {
            isConnected = HostManagerHelper.getInstance(context).isConnectedStatus(mUid).isConnected();
            }
            mBatteryLevel = STFPrefUtils.getInstance().getBatteryLevel(mUid);
            mLastUpdatedTime = STFPrefUtils.getInstance().getBatteryUpdatedTime(mUid);
            mReactivationLockStatus = STFPrefUtils.getInstance().getReactivationLockStatus();
            mRemoteLockStatus = STFPrefUtils.getInstance().getRemoteLockStatus(mUid);
            ringStatus = STFUtils.getRingStatus(mUid);
        }

        /**
         * Example: a gear-switch CONNECTION report has isConnected false, so prev_connection_type
         * is added; a CONNECTION_CHECK adds both lock states instead. Operation names are compared
         * ignoring case.
         */
        @Override
        public JSONObject getExtraJsonData() throws JSONException {
            JSONObject json = new JSONObject();
            json.put(IS_CONNECTED, isConnected);
            // -1 replaces the stored level when the battery check failed.
            if (mBatteryCheckFailed) {
                json.put(BATTERY, -1);
            } else {
                json.put(BATTERY, mBatteryLevel);
            }

            json.put(LAST_UPDATED_TIME, mLastUpdatedTime);
            json.put(CONNECTION_TYPE, STFUtils.getConnectionTypeName(mConnectionType));
            json.put(STATUS, ringStatus);

            if(mOperation.equalsIgnoreCase(Operation.CONNECTION_CHECK)) {
                json.put(REACTIVATION_LOCK_STATUS, mReactivationLockStatus);
                json.put(REMOTE_LOCK_STATUS, mRemoteLockStatus);
            }

            if (!isConnected && mOperation.equalsIgnoreCase(Operation.CONNECTION)) {
                json.put(PREV_CONNECTION_TYPE, STFUtils.getConnectionTypeName(mPrevConnectionType));
            }

            return json;
        }
    }

    /**
     * Reply to a RING request; battery is the stored level when the device is connected and -1
     * otherwise.
     */
    public static class FindGear extends AbsJsonModel {
        private int mBatteryLevel;
        private boolean isConnected;
        private String uid;

        public FindGear(String uId) {
            super(uId, Operation.RING);
            this.uid = uId;
            STFPrefUtils pref = STFPrefUtils.getInstance();
            isConnected = HostManagerHelper.getInstance(STFinderCompanion.getInstance().getContext()).isConnectedStatus(uId).isConnected();
            if (isConnected) {
                mBatteryLevel = pref.getBatteryLevel(uId);
            } else {
                mBatteryLevel = -1;
            }
        }

        @Override
        public JSONObject getExtraJsonData() throws JSONException {
            JSONObject json = new JSONObject();
            // Unlike the other fields, the ring status is read when the JSON is built, not in the
            // constructor.
            json.put(STATUS, STFUtils.getRingStatus(uid));
            json.put(IS_CONNECTED, isConnected);
            json.put(BATTERY, mBatteryLevel);

            return json;
        }
    }

    /**
     * Status is 4 when isRinging is true and 2 otherwise; the stored battery level is sent whether
     * or not the device is connected.
     */
    public static class RingStatus extends AbsJsonModel {
        private int mRingState = 2;
        private int mBatteryLevel;
        private boolean isConnected;

        public RingStatus(Context context, String uId, boolean isRinging) {
            super(uId, Operation.RING_STATUS);
            mRingState = isRinging ? 4 : 2;
            mBatteryLevel = STFPrefUtils.getInstance().getBatteryLevel(mUid);
            isConnected = HostManagerHelper.getInstance(context).isConnectedStatus(uId).isConnected();
        }

        @Override
        public JSONObject getExtraJsonData() throws JSONException {

            JSONObject json = new JSONObject();
            json.put(IS_CONNECTED, isConnected);
            json.put(STATUS, mRingState);
            json.put(BATTERY, mBatteryLevel);

            return json;
        }
    }

    /**
     * Location reply with a three-step source: the given location, else one rebuilt from stored
     * strings, else a zero placeholder, so mLocation is never null after construction.
     */
    public static class Location extends AbsJsonModel {
        private android.location.Location mLocation;

        public Location(String uId) {
            this(uId, null);
        }

        public Location(String uId, android.location.Location location) {
            super(uId, Operation.LOCATION);

            // If the location param is null, assign STF's default LastLocation
            if (location == null) {

                // The "gear" provider is replaced at once, so a rebuilt location reports "last".
                location = new android.location.Location(STFConstant.GEAR_LOCATION_PROVIDER);
                location.setProvider(STFConstant.LAST_LOCATION_PROVIDER);
                // A missing or unparsable stored value makes a parse method throw, and the catch
                // then discards the whole location even if some setters already ran.
                try {
                    location.setLatitude(Double.parseDouble(STFPrefUtils.getInstance().getLocationData(uId, STFConstant.LATITUDE)));
                    location.setLongitude(Double.parseDouble(STFPrefUtils.getInstance().getLocationData(uId, STFConstant.LONGITUDE)));
                    location.setAccuracy(Float.parseFloat(STFPrefUtils.getInstance().getLocationData(uId, STFConstant.HORIZONTAL_UNCRTAINTY)));
                    location.setVerticalAccuracyMeters(Float.parseFloat(STFPrefUtils.getInstance().getLocationData(uId, STFConstant.VERTICAL_UNCERTAINTY)));
                    location.setTime(Long.parseLong(STFPrefUtils.getInstance().getLocationData(uId, STFConstant.LOCATION_TIME)));
                } catch (Exception e) {
                    STFLog.e(TAG, "Location exception while creating the response: " + e.toString());
                    location = null;
                }
            }

            mLocation = location;
            // Placeholder: latitude and longitude 0.0, both accuracies 0, provider "last" and the
            // current time.
            if (mLocation == null) {
                STFLog.e(TAG, "While making Location response for FMM the location data is null");
                mLocation = new android.location.Location(STFConstant.LAST_LOCATION_PROVIDER);
                mLocation.setLatitude(0.0);
                mLocation.setLongitude(0.0);
                mLocation.setAccuracy(0);
                mLocation.setVerticalAccuracyMeters(0);
                mLocation.setTime(System.currentTimeMillis());
            }
        }

        @Override
        public JSONObject getExtraJsonData() throws JSONException {
            JSONObject json = new JSONObject();

            // For these two codes the data object is still sent, but empty ({}).
            if (mResultCode == ResultCode.DEVICE_DISCONNECTED || mResultCode == ResultCode.UNKNOWN) {
                STFLog.i(TAG, "this is a DISCONNECTED or UNKNOWN (Location failed from watch) scenario so there is no need to add Location details");
            } else {
                json.put(STFConstant.LATITUDE, mLocation.getLatitude());
                json.put(STFConstant.LONGITUDE, mLocation.getLongitude());
                json.put(STFConstant.HORIZONTAL_UNCRTAINTY, mLocation.getAccuracy());
                json.put(STFConstant.VERTICAL_UNCERTAINTY, mLocation.getVerticalAccuracyMeters());
                json.put(STFConstant.LOCATION_PROVIDER, mLocation.getProvider());
                json.put(STFConstant.LAST_UPDATED_TIME, mLocation.getTime());
            }

            return json;
        }
    }

    /**
     * GET_DEVICE_INFO reply built from stored device data; the optional gearConfigInfo is raw JSON
     * text.
     */
    public static class GearInfo extends AbsJsonModel {
		private String mAliasName;
        private String mModelName;
        private String mModelNumber;
        private String mSerialNumber;
        private boolean isConnected;
        private long mRegisterDate;
        private int batteryPer;
        private String fwVer;
        private boolean isSpRing;
        private boolean isSpLocation;
        private boolean isSpLock;
        private boolean isSpWipeout;
        private boolean isSpFmmConfig;
        private boolean isFirstTimeConnect = false;
        private String gearConfigInfo;
        private String byWhom;
        private String productCode;

        public GearInfo(Context context, String uId) {
            this(context, uId, null);
        }

        public GearInfo(Context context, String uId, String gearConfigInfo) {
            super(uId, Operation.GET_DEVICE_INFO);
            mAliasName = STFUtils.getAliasName(context, mUid);
            isConnected = HostManagerHelper.getInstance(context).isConnectedStatus(uId).isConnected();

            STFPrefUtils pref = STFPrefUtils.getInstance();
            mModelName = pref.getModelName(uId);
            mModelNumber = pref.getModelNumber(uId);
            // An empty stored model number is fetched from HostManagerHelper and written back to
            // preferences, whatever the fetch returns.
            if (TextUtils.isEmpty(mModelNumber)) {
                mModelNumber = HostManagerHelper.getInstance(context).getModelNumber(uId);
                STFLog.i(TAG, "ModelNumber was empty at the time of GET_DEVICE_INFO so fetched once again from backend: " + mModelNumber);
                STFPrefUtils.getInstance().setModelNumber(uId, mModelNumber);
            }
            mSerialNumber = pref.getSerialNumber(uId);
            mRegisterDate = pref.getRegisteredDate(uId);

            batteryPer = pref.getBatteryLevel(uId);
            fwVer = pref.getSoftwareVersion(uId);
            this.gearConfigInfo = gearConfigInfo;
            byWhom = pref.getByWhom(uId);
            productCode = pref.getProductCode(uId);
            updateSupportFeature(pref);

            isFirstTimeConnect = pref.isFirstTimeConnect(uId);
        }

        private void updateSupportFeature(STFPrefUtils pref) {
            isSpRing = pref.isSupportRing(mUid);
            isSpLocation = pref.isSupportLocation(mUid);
            isSpLock = pref.isSupportRemoteLock(mUid);
            isSpWipeout = pref.isSupportWipeout(mUid);
            isSpFmmConfig = pref.isSupportFmmConfig(mUid);
        }

        /**
         * The order is fixed: RING, LOCK, LOCATION, WIPEOUT, SET_DEVICE_INFO; e.g. support for
         * ring and location yields ["RING","LOCATION"].
         */
        private JSONArray getJsonSpOptList() {
            JSONArray spOptList = new JSONArray();
            if (isSpRing) {
                spOptList.put(Operation.RING);
            }
            if (isSpLock) {
                spOptList.put(Operation.LOCK);
            }
            if (isSpLocation) {
                spOptList.put(Operation.LOCATION);
            }
            if (isSpWipeout) {
                spOptList.put(Operation.WIPEOUT);
            }
            if (isSpFmmConfig){
                spOptList.put(Operation.SET_FMM_GEAR_CONFIG);
            }
            return spOptList;
        }

        @Override
        public JSONObject getExtraJsonData() throws JSONException {
            // Null string fields are dropped, because JSONObject.put removes a name whose value is
            // null.
            JSONObject json = new JSONObject();
            json.put(NICKNAME, mAliasName);
            json.put(MODEL_NAME, mModelName);
            json.put(MODEL_NUMBER, mModelNumber);
            json.put(SERIAL_NUMBER, mSerialNumber);
            json.put(IS_CONNECTED, isConnected);
            json.put(REGISTER_DATE, mRegisterDate);
            json.put(BATTERY, batteryPer);
            json.put(FIRMWARE_VERSION, fwVer);
            json.put(SUPPORT_OPTION_LIST, getJsonSpOptList());
            json.put(FIRST_TIME_CONNECT, isFirstTimeConnect);
            json.put(KMS_BY_WHOM, byWhom);
            json.put(PRODUCT_CODE, productCode);
            // A null or empty config adds no fmmConfig; text that is not a JSON object is logged
            // and skipped while the other fields are still sent.
            if(!TextUtils.isEmpty(gearConfigInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(gearConfigInfo);
                    json.put(FMM_CONFIG, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    STFLog.e(TAG, "Cannot parse fmmConfig");
                }
            }
            return json;

        }
    }

    /**
     * SET_DEVICE_INFO reply with no data object; the two-argument constructor given false reports
     * failure with ResultCode.UNKNOWN.
     */
    public static class GearConfig extends AbsJsonModel {
        public GearConfig(String uId) {
            super(uId, Operation.SET_FMM_GEAR_CONFIG);
        }
        public GearConfig(String uId, boolean isFmmConfigSet) {
            super(uId, Operation.SET_FMM_GEAR_CONFIG);
            if(!isFmmConfigSet) {
                setResultCode(ResultCode.UNKNOWN);
            }
        }

        @Override
        public JSONObject getExtraJsonData() throws JSONException {
            return null;
        }
    }

    /**
     * LOCK reply carrying only the envelope; it reports success unless setResultCode is called.
     */
    public static class RemoteLock extends AbsJsonModel {
        public RemoteLock(String uId) {
            super(uId, Operation.LOCK);
        }

        @Override
        public JSONObject getExtraJsonData() throws JSONException {
            return null;
        }
    }

    /**
     * WIPEOUT reply, likewise only the envelope.
     */
    public static class Wipeout extends AbsJsonModel {
        public Wipeout(String uId) {
            super(uId, Operation.WIPEOUT);
        }

        @Override
        public JSONObject getExtraJsonData() throws JSONException {
            return null;
        }
    }


}
