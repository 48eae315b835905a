/*
 * Builds the accessory description that one request sends. The constructor gathers the device
 * model, identifiers, sales code, network and SIM codes, firmware details, app and EULA versions,
 * host model and OS, and the stored connection date into an AccessoryInfo. It then wraps that info
 * with the request's API type in an AccessoryClient. All gathering happens once in the
 * constructor; sendAccessoryInfo only runs the prepared client. Stored values come from
 * SelloutInfoProvider, keyed by the request's device id used as a Bluetooth address.
 */
package com.samsung.android.companionservice.dirrequest;

import android.content.Context;
import android.os.Build;

import com.samsung.android.basicdata.WearData;
import com.samsung.android.basicdata.capability.CapabilityDataCategory;
import com.samsung.android.basicdata.status.StatusDataCategory;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * Provides an Accessorry information */
@SuppressWarnings({"unused", "RedundantCast"})
public class SoAgentService {
    private static final String TAG = "SoAgentService";
    private AccessoryClient mAccessoryClient;
    private AccessoryInfo mAccInfo;
    private String mBtAddress;

    public SoAgentService(Context context, DirRequest dirRequest) throws JSONException {
        // Capability and status data are looked up separately for the same device id, each through
        // a new WearData.
        CapabilityDataCategory capabilityData = (CapabilityDataCategory) new WearData().getWatchData(dirRequest.getDeviceId()).getDataCategory(1);
        StatusDataCategory statusData = (StatusDataCategory) new WearData().getWatchData(dirRequest.getDeviceId()).getDataCategory(2);

        if (dirRequest.getDeviceId() == null) {
            throw new IllegalArgumentException("BtAddress must not be null");
        }
        // Must be set before getDeviceId() is used below to read the stored connection date.
        mBtAddress = dirRequest.getDeviceId();

        mAccInfo = new AccessoryInfo();
        mAccInfo.setDeviceModelName(capabilityData.getModelNumber(context));

        String accessorryIdPrefix;
        String accessorryId;
        // With eSIM support the id is the IMEI prefixed with IMEI:, otherwise it is the serial
        // prefixed with TWID:, so a serial R123 gives TWID:R123.
        if (capabilityData.isEsimSupport(context)) {
            accessorryId = capabilityData.getImei(context);
            accessorryIdPrefix = "IMEI:";
        } else {
            accessorryId = capabilityData.getSerial(context);
            accessorryIdPrefix = "TWID:";
        }
        mAccInfo.setDeviceId(accessorryIdPrefix + accessorryId);

        String stringCountrycode = capabilityData.getSalesCode(context);

        // An empty sales code is replaced by ZZZ so the customer code is never blank.
        if(stringCountrycode.isEmpty()){
            stringCountrycode ="ZZZ";
        }
        mAccInfo.setCustomerCode(stringCountrycode);

        mAccInfo.setSerialNumber(capabilityData.getSerial(context));

        //add the unique Number as serial number
        mAccInfo.setUniqueNumber(capabilityData.getSerial(context));

        //set the networkMCC
        mAccInfo.setMccByNetwork(SharedCommonUtils.getMccByNetwork(context));
        //set the networkMNC
        mAccInfo.setMncByNetwork(SharedCommonUtils.getMncByNetwork(context));
        //set the simMCC
        mAccInfo.setMccBySim(SharedCommonUtils.getMCC(context));
        //set the simMNC
        mAccInfo.setMncBySim(SharedCommonUtils.getMNC(context));

        mAccInfo.setFingerPrint(capabilityData.getFingerPrint(context));
        mAccInfo.setFwVersion(capabilityData.getFWVersion(context));

        //add the clientVersion
        mAccInfo.setClientVersion(AccessoryUtil.getGalaxyWearableAppVersion(context));

        //add the EULA version
        mAccInfo.setEulaVersion(AccessoryUtil.getEulaVersion(context));

        mAccInfo.setCountryIso(statusData.getCountryCode(context));

        //add the device host ModelNumber
        mAccInfo.setDeviceHostModelId(Build.MODEL);
        //add the device host ModelOS
        mAccInfo.setDeviceHostModelOS("Android;" + Build.VERSION.RELEASE);

        //add the bt address
        mAccInfo.setAccessorryBtAddress(mBtAddress);

        //set the AccessoryWearingTimeStamp
        SelloutInfoProvider sp = new SelloutInfoProvider(context);
        Date accessorryConnectionDate = sp.getAccessorryConnectionDateTime(this.getDeviceId());
        String connectionStringDate = "";
        // The timestamp stays empty when no connection date was stored or when the stored text
        // failed to parse.
        if (accessorryConnectionDate != null) {
            SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting in GMT makes the text independent of the phone's zone, so a Date at epoch
            // 0 becomes 1970-01-01 00:00:00.
            dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            connectionStringDate = dateFormatGmt.format(accessorryConnectionDate).toString();
        }
        mAccInfo.setAccessoryWearingTimeStamp(connectionStringDate);

        // Only heart-beat requests carry the stored access token, and only when a heart beat was
        // stored and parsed.
        if (dirRequest.getApiType() == AccessoryUtil.DirApi.DEVICE_HEART_BEAT) {
            DeviceHeartBeat deviceHeartBeatInfo = sp.getDeviceHeartBeat();
            if (deviceHeartBeatInfo != null) {
                mAccInfo.setToken(deviceHeartBeatInfo.accessToken);
            }
        }

        AccessoryObject accObject = new AccessoryObject(mAccInfo, dirRequest.getApiType());
        // Created last so the client receives the fully populated info.
        mAccessoryClient = new AccessoryClient(context, accObject, dirRequest);
    }

    public AccessoryInfo getAccessorryInfo() {
        return this.mAccInfo;
    }

    public DeviceHeartBeat getDeviceHeartBeatInfo() {
        // Reads from the AccessoryInfo built in the constructor, not from SelloutInfoProvider.
        return this.mAccInfo.getDeviceHeartBeat();
    }

    public String getDeviceId() {
        return this.mBtAddress;
    }

    public DirError sendAccessoryInfo() {
        // Each call runs the client built in the constructor and returns its DirError.
        return mAccessoryClient.execute();
    }
}
