/*
 * Builds the JSON body that describes an accessory and its host device. The constructor copies
 * each AccessoryInfo getter into a nested object stored under "deviceVO", so the finished object
 * has that single top-level key. The AccessoryInfo passed in is kept and can be read back through
 * getAccInfo, and the string constants are the JSON key names.
 */
package com.samsung.android.companionservice.dirrequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessoryObject extends JSONObject {
	private static final String TAG = "AccessoryObject";
	

	/**
	 * Key names used in the payload; the order of the puts below has no effect, because JSON
	 * objects are unordered.
	 */
	public static final String TAG_COUNNTRY_ISO = "countryIso";
	public static final String TAG_CUSTOMER_CODE = "customerCode";
	public static final String TAG_DEVICEVO = "deviceVO";
	public static final String TAG_DEVICE_HOST_MODEL_ID = "deviceHostModelID";
	public static final String TAG_DEVICE_HOST_MODEL_OS = "deviceHostModelOS";
	public static final String TAG_DEVICE_ID = "deviceID";
	public static final String TAG_DEVICE_MODEL_NAME = "deviceModelName";
	public static final String TAG_DEVICE_SERIALNUMBER = "serialNumber";
	public static final String TAG_UNIQUE_NUMBER = "uniqueNumber";
	public static final String TAG_EULA_VERSION = "eulaVersion";
	public static final String TAG_FINGERPRINT = "fingerPrint";
	public static final String TAG_FUMOACCESSORY = "accessoryVO";
	public static final String TAG_FW_VERSION = "fwVersion";
	public static final String TAG_HOSTDEVICEINFO = "hostDeviceInfo";
	public static final String TAG_MNC_BY_NETWORK = "mncByNetwork";
	public static final String TAG_MNC_BY_SIM = "mncBySIM";
	public static final String TAG_TMNC = "hostDeviceMncByNetwork";
	public static final String TAG_CLIENT_VERSION = "clientVersion";
	public static final String TAG_MCC = "accessoryMCC";
	public static final String TAG_TMCC = "hostDeviceMccByNetwork";
	public static final String TAG_MCC_BY_NETWORK = "mccByNetwork";
	public static final String TAG_MCC_BY_SIM = "mccBySIM";
	public static final String TAG_MCC_BY_DEVICE = "mccByDevice";
	public static final String TAG_SERIALNUMBER = "accessorySerialNumber";
	public static final String TAG_MODELID = "accessoryModelID";
	public static final String TAG_TYPECODE = "accessoryTypeCode";
	public static final String TAG_ACCESSORRY_BD_ADDRESS = "accessoryBDAddress";
	public static final String TAG_ACCESSORRY_TIME_STAMP = "accessoryTimeStamp";
	
	/**
	 * Source of every deviceVO value; the field holds the instance as passed.
	 */
	private AccessoryInfo mAccInfo;

	/**
	 * Builds the payload right away, so the object is fully populated once construction succeeds;
	 * a JSONException from any put stops construction.
	 */
	public AccessoryObject(AccessoryInfo info,AccessoryUtil.DirApi dirApi) throws JSONException {
		mAccInfo = info;
		createAddDeviceObject();
	}

	private void createAddDeviceObject() throws JSONException {
		// In org.json, put removes the key when the value is null, so a getter that returns null
		// leaves its field out of the output instead of writing null.
		JSONObject deviceVO = new JSONObject();
		deviceVO.put(TAG_DEVICE_MODEL_NAME, mAccInfo.getDeviceModelName());
		deviceVO.put(TAG_DEVICE_ID, mAccInfo.getDeviceId());
		deviceVO.put(TAG_CUSTOMER_CODE, mAccInfo.getCustomerCode());
		deviceVO.put(TAG_UNIQUE_NUMBER, mAccInfo.getUniqueNumber());
		deviceVO.put(TAG_DEVICE_SERIALNUMBER, mAccInfo.getSerialNumber());
		deviceVO.put(TAG_MCC_BY_NETWORK, mAccInfo.getMccByNetwork());
		deviceVO.put(TAG_MNC_BY_NETWORK, mAccInfo.getMncByNetwork());
		deviceVO.put(TAG_MCC_BY_SIM, mAccInfo.getMccBySim());
		deviceVO.put(TAG_MNC_BY_SIM, mAccInfo.getMncBySim());
		deviceVO.put(TAG_FINGERPRINT, mAccInfo.getFingerPrint());
		deviceVO.put(TAG_FW_VERSION, mAccInfo.getFwVersion());
		deviceVO.put(TAG_CLIENT_VERSION, mAccInfo.getClientVersion());
		deviceVO.put(TAG_EULA_VERSION, mAccInfo.getEulaVersion());
		deviceVO.put(TAG_COUNNTRY_ISO, mAccInfo.getCountryIso());
		deviceVO.put(TAG_DEVICE_HOST_MODEL_ID, mAccInfo.getDeviceHostModelId());
		deviceVO.put(TAG_DEVICE_HOST_MODEL_OS, mAccInfo.getDeviceHostModelOS());
		deviceVO.put(TAG_ACCESSORRY_BD_ADDRESS, mAccInfo.getAccessorryBtAddress());
		deviceVO.put(TAG_ACCESSORRY_TIME_STAMP, mAccInfo.getAccessoryWearingTimeStamp());

		// Resulting shape: {"deviceVO": {"deviceModelName": …, "deviceID": …, …}}.
		put(TAG_DEVICEVO, deviceVO);
	}

	public AccessoryInfo getAccInfo() {
		return mAccInfo;
	}

}
