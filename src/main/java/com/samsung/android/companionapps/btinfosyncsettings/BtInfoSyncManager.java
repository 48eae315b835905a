/*
 * Picks which bonded-device rows qualify for sync and packs them as JSON. sendDataToWearable loads
 * the rows through BTSettingsProvider.queryAllData and turns each row's hex manufacturer data into
 * bytes. It keeps a row when checkD2DSyncInternal accepts the row's UUID text or the first byte of
 * the id returned by getManufacturerDeviceId. That id is found by first classifying the bytes with
 * getManufacturerType and, for the LE layout, walking the optional fields with
 * getDeviceDataFromLe. The static mContext is set only by the constructor, so an instance must be
 * built before sendDataToWearable runs.
 */
package com.samsung.android.companionapps.btinfosyncsettings;

import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.util.Log;

import com.google.android.gms.internal.wear_companion.zt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringFormatter;

public class BtInfoSyncManager {
	private static final String TAG = "BtInfoSyncManager";

	public static final String COL_ADDRESS = "address";
	private static final String COL_MANUFCTURERDATA = "manufacturerdata";
	public static final String COL_UUIDS = "uuids";
	private static final String BT_PACKAGE_NAME = "com.android.bluetooth";
	private static final String BT_INFO_SYNC_FEATURE_KEY = "is_sync_enabled";
	private static final String BT_INFO_SYNC_FEATURE_SOS_KEY = "scloud_support_sync";
	private static final String BLUETOOTH_DEVICE_SYNC_UUID = "e7ab2241-ca64-4a69-ac02-05f5c6fe2d62";
	private static final String PATH = "/w_module_sec_watch_setting/btinfosync";
	/**
	 * Layout codes from getManufacturerType. DEFAULT covers missing data, data shorter than nine
	 * bytes, and data matching no known layout.
	 */
	private static final int MANUFACTURER_TYPE_DEFAULT = 0;
	private static final int MANUFACTURER_TYPE_OLD = 1;
	private static final int MANUFACTURER_TYPE_SS_BREDR = 2;
	private static final int MANUFACTURER_TYPE_SS_LE = 3;
	private static final int MANUFACTURER_OFFSET_OLD_DEVICE_ID = 7;
	private static final int MANUFACTURER_OFFSET_OLD_SERVICE_ID = 5;
	private static final int MANUFACTURER_OFFSET_SS_SERVICE_ID = 5;
	private static final int MANUFACTURER_OFFSET_SS_LE_FEATURES = 8;
	private static final int MANUFACTURER_OFFSET_SS_ASSOCIATED_SERVICE_ID = 7;
	private static final int MANUFACTURER_OFFSET_SS_BREDR_DEVICE_TYPE = 10;
	private static final int MANUFACTURER_OFFSET_SS_BREDR_ASSOCIATED_SERVICE_DATA = 31;
	private static final int MANUFACTURER_OFFSET_SS_BREDR_ASSOCIATED_SERVICE_DATA_DEVICE_ID = 1;
	/**
	 * Bit masks in the LE feature byte. A set bit means that field is present, and present fields
	 * follow the feature byte in this bit order.
	 */
	private static final byte MANUFACTURER_SS_LE_PACKET_NUMBER_FIELD = 0x1;
	private static final byte MANUFACTURER_SS_LE_PROXIMITY_FIELD = 0x2;
	private static final byte MANUFACTURER_SS_LE_DEVICE_FIELD = 0x4;
	private static final byte MANUFACTURER_SS_LE_CONNECTIVITY_FIELD = 0x8;
	private static final byte MANUFACTURER_SS_LE_ASSOCIATED_SERVICE_DATA_FIELD = 0x10;
	/**
	 * Byte lengths of the LE fields, in the same order as the bit masks above.
	 */
	private static final int MANUFACTURER_LENGTH_SS_LE_PACKET_NUMBER = 1;
	private static final int MANUFACTURER_LENGTH_SS_LE_PROXIMITY = 2;
	private static final int MANUFACTURER_LENGTH_SS_LE_DEVICE = 6;
	private static final int MANUFACTURER_LENGTH_SS_LE_CONNECTIVITY = 18;
    /**
     * Starts at 5, but getDeviceDataFromLe replaces it with the length byte it reads from the data
     * whenever it reaches that field.
     */
    private static int MANUFACTURER_LENGTH_SS_LE_ASSOCIATED_SERVICE_DATA = 5;
	/**global instance var start**/
	private volatile static BtInfoSyncManager instance;
	/**
	 * Shared by all instances. Each constructor call replaces it, and the static
	 * sendDataToWearable reads it.
	 */
	private static Context mContext;

	public BtInfoSyncManager(Context context) {
		mContext = context;
	}

	/**
	 * Accepts a device when the UUID text contains BLUETOOTH_DEVICE_SYNC_UUID. Otherwise it
	 * accepts the device when the first manufacturer id byte is one of the four listed values.
	 * Null inputs simply skip their test.
	 */
	public static boolean checkD2DSyncInternal(byte[] mfData, String uuids) {
		boolean result = false;
		Log.d(TAG, "checkD2DSyncInternal() starts...");
		if (uuids != null)
			result = uuids.contains(BLUETOOTH_DEVICE_SYNC_UUID);
		zt.B("checkD2DSyncInternal() after uuids check, supportable : ", TAG, result);
		if (!result) {
			if (mfData != null) {
				byte[] mfDeviceId = getManufacturerDeviceId(mfData);
				if (mfDeviceId != null) {
					// Only the first of the two id bytes is tested. An all-zero id, which comes
					// from LE data without service data, matches no case.
					switch (mfDeviceId[0]) {
						case 0x01:
						case 0x02:
						case 0x03:
						case 0x41:
							result = true;
							Log.d(TAG, "isSyncDevice()");
							Log.v(TAG, "checkD2DSyncInternal() deviceId[0] : " + mfDeviceId[0]);
							break;
					}
				}
			} else {
				Log.v(TAG, "checkD2DSyncInternal() mfByte is null, can't check manufacturer data");
			}
		}
		zt.B("checkD2DSyncInternal() result : ", TAG, result);
		return result;
	}

	/**
	 * Returns a copy of the requested LE field, or null if it is absent or runs past the array.
	 * Example: feature byte 0x15 (bits 0, 2, 4) when seeking 0x10. The packet number sits at 9,
	 * which moves the position to 10. Proximity's bit is clear, so the position does not move. The
	 * device field spans 10 to 15, which moves the position to 16. The length byte is at 16, and
	 * the data is copied from 17.
	 */
	private static byte[] getDeviceDataFromLe(byte[] mfByte, byte soughtField) {
		byte[] result = null;
		byte[] subset;
		// Present fields start right after the feature byte, at index 9.
		int mfPosition = MANUFACTURER_OFFSET_SS_LE_FEATURES + 1;
		// This read sits outside the try blocks. It is reached only for the SS_LE layout, which
		// getManufacturerType admits only at nine or more bytes, so index 8 exists.
		byte featureByte = mfByte[MANUFACTURER_OFFSET_SS_LE_FEATURES];

		for (int i = 0; i < 5; i++) {
			int currentFieldByte = 1 << i;
			// Is this the field we are looking for?
			switch ((byte) (featureByte & (byte) currentFieldByte)) {
				case MANUFACTURER_SS_LE_PACKET_NUMBER_FIELD:
					try {
						// Copy only when this present field is the requested one. Otherwise the
						// position skips past it so the next field is found at the right offset.
						if ((byte) (featureByte & (byte) currentFieldByte) == soughtField) {
							subset = new byte[MANUFACTURER_LENGTH_SS_LE_PACKET_NUMBER];
							System.arraycopy(mfByte,
									mfPosition, subset, 0,
									MANUFACTURER_LENGTH_SS_LE_PACKET_NUMBER);
							return subset;
						}
					} catch (ArrayIndexOutOfBoundsException e) {
						Log.e(TAG, "getDeviceDataFromLe() : " + e);
						return null;
					}
					mfPosition += MANUFACTURER_LENGTH_SS_LE_PACKET_NUMBER;
					break;

				case MANUFACTURER_SS_LE_PROXIMITY_FIELD:
					try {
						if ((byte) (featureByte & (byte) currentFieldByte) == soughtField) {
							subset = new byte[MANUFACTURER_LENGTH_SS_LE_PROXIMITY];
							System.arraycopy(mfByte,
									mfPosition, subset, 0,
									MANUFACTURER_LENGTH_SS_LE_PROXIMITY);
							return subset;
						}
					} catch (ArrayIndexOutOfBoundsException e) {
						Log.e(TAG, "getDeviceDataFromLe() : " + e);
						return null;
					}
					mfPosition += MANUFACTURER_LENGTH_SS_LE_PROXIMITY;
					break;

				case MANUFACTURER_SS_LE_DEVICE_FIELD:
					try {
						if ((byte) (featureByte & (byte) currentFieldByte) == soughtField) {
							subset = new byte[MANUFACTURER_LENGTH_SS_LE_DEVICE];
							System.arraycopy(mfByte,
									mfPosition, subset, 0, MANUFACTURER_LENGTH_SS_LE_DEVICE);
							return subset;
						}
					} catch (ArrayIndexOutOfBoundsException e) {
						Log.e(TAG, "getDeviceDataFromLe() : " + e);
						return null;
					}
					mfPosition += MANUFACTURER_LENGTH_SS_LE_DEVICE;
					break;

				case MANUFACTURER_SS_LE_CONNECTIVITY_FIELD:
					try {
						if ((byte) (featureByte & (byte) currentFieldByte) == soughtField) {
							subset = new byte[MANUFACTURER_LENGTH_SS_LE_CONNECTIVITY];
							System.arraycopy(mfByte, mfPosition,
									subset, 0, MANUFACTURER_LENGTH_SS_LE_CONNECTIVITY);
							return subset;
						}
					} catch (ArrayIndexOutOfBoundsException e) {
						Log.e(TAG, "getDeviceDataFromLe() : " + e);
						return null;
					}
					mfPosition += MANUFACTURER_LENGTH_SS_LE_CONNECTIVITY;
					break;

					case MANUFACTURER_SS_LE_ASSOCIATED_SERVICE_DATA_FIELD:
						try {
							// The length of this field is taken from the data, and the field's
							// bytes start one past that length byte.
							MANUFACTURER_LENGTH_SS_LE_ASSOCIATED_SERVICE_DATA = mfByte[mfPosition];
							if ((byte) (featureByte & (byte) currentFieldByte) == soughtField) {
								subset = new byte[MANUFACTURER_LENGTH_SS_LE_ASSOCIATED_SERVICE_DATA];
								System.arraycopy(mfByte, mfPosition + 1, subset,
										0, MANUFACTURER_LENGTH_SS_LE_ASSOCIATED_SERVICE_DATA);
								return subset;
							}
						} catch (ArrayIndexOutOfBoundsException e) {
							Log.e(TAG, "getDeviceDataFromLe() : " + e);
							return null;
						}
						mfPosition += MANUFACTURER_LENGTH_SS_LE_ASSOCIATED_SERVICE_DATA;
						break;

				default:
					result = null;
					break;
			}
		}
		// result is never assigned a copy, so a sought field whose bit is clear ends here as null.
		return result;
	}

	/**
	 * Returns a two-byte device id, or null when the data matches no known layout. Both bytes stay
	 * 0 wherever the data supplies fewer than two.
	 */
	public static byte[] getManufacturerDeviceId(byte[] manufacturerByte) {
		int manufacturerType = getManufacturerType(manufacturerByte);
		byte[] btDeviceIdByte = new byte[2];
		switch (manufacturerType) {
			case MANUFACTURER_TYPE_OLD:
				// getManufacturerType already required nine bytes, so indices 7 and 8 exist.
				System.arraycopy(manufacturerByte, MANUFACTURER_OFFSET_OLD_DEVICE_ID, btDeviceIdByte, 0, 2);
				break;

			case MANUFACTURER_TYPE_SS_LE:
				byte[] mfServiceData = getDeviceDataFromLe(manufacturerByte, MANUFACTURER_SS_LE_ASSOCIATED_SERVICE_DATA_FIELD);
				// With no service data the id stays {0, 0}. With one byte of service data the
				// second id byte stays 0.
				if (mfServiceData != null && mfServiceData.length > 0)
					System.arraycopy(mfServiceData, 0, btDeviceIdByte, 0, Math.min(mfServiceData.length, 2));
				break;

			case MANUFACTURER_TYPE_SS_BREDR:
				// Byte 31 holds the service data length. Example: a 40-byte array with byte 31
				// equal to 3 passes 40 > 34, so bytes 32 and 33 are copied.
				int serviceDataLength = manufacturerByte.length > MANUFACTURER_OFFSET_SS_BREDR_ASSOCIATED_SERVICE_DATA
						? manufacturerByte[MANUFACTURER_OFFSET_SS_BREDR_ASSOCIATED_SERVICE_DATA] & 0xFF : 0;
				if (serviceDataLength > 0 && manufacturerByte.length > serviceDataLength + MANUFACTURER_OFFSET_SS_BREDR_ASSOCIATED_SERVICE_DATA) {
					int offset = MANUFACTURER_OFFSET_SS_BREDR_ASSOCIATED_SERVICE_DATA + MANUFACTURER_OFFSET_SS_BREDR_ASSOCIATED_SERVICE_DATA_DEVICE_ID;
					System.arraycopy(manufacturerByte, offset, btDeviceIdByte, 0, Math.min(serviceDataLength, 2));
				}
				break;

			case MANUFACTURER_TYPE_DEFAULT:
			default:
				Log.e(TAG, "getManufacturerDeviceId() :: it is not SS MF data");
				return null;
		}
		return btDeviceIdByte;
	}

	private static int getManufacturerType(byte[] manufacturerByte) {
		int type = MANUFACTURER_TYPE_DEFAULT;
		// Nine bytes are required because the OLD branch later reads indices 7 and 8.
		if (manufacturerByte == null || manufacturerByte.length < MANUFACTURER_OFFSET_OLD_SERVICE_ID + 4)
			return type;

		// Example: bytes 5 and 6 equal to 0x00 and 0x02 give OLD. Byte 5 equal to 0x09 with byte 7
		// equal to 0x02 gives SS_LE, and with byte 7 equal to 0x00 it gives SS_BREDR.
		if (manufacturerByte[MANUFACTURER_OFFSET_OLD_SERVICE_ID] == 0x00
				&& manufacturerByte[MANUFACTURER_OFFSET_OLD_SERVICE_ID + 1] == 0x02) {
			type = MANUFACTURER_TYPE_OLD;
		} else if (manufacturerByte[MANUFACTURER_OFFSET_SS_SERVICE_ID] == 0x09
				&& manufacturerByte[MANUFACTURER_OFFSET_SS_ASSOCIATED_SERVICE_ID] == 0x00) {
			type = MANUFACTURER_TYPE_SS_BREDR;
		} else if (manufacturerByte[MANUFACTURER_OFFSET_SS_SERVICE_ID] == 0x09
				&& manufacturerByte[MANUFACTURER_OFFSET_SS_ASSOCIATED_SERVICE_ID] == 0x02) {
			type = MANUFACTURER_TYPE_SS_LE;
		}
		StringFormatter.log("getManufacturerType() : ", String.valueOf(type), "", TAG);
		return type;
	}

	/**
	 * Turns each pair of hex digits into one byte. For example, "0A1F" gives 0x0A (0 shifted left
	 * by 4, plus 10) and 0x1F (16 + 15). Null or one-character input returns null.
	 */
	public static byte[] hexStringToByteArray(String s) {
		byte[] b = null;
		if (s != null && s.length() >= 2) {
			int len = s.length();
			b = new byte[len / 2];
			for (int i = 0; i < len; i += 2) {
				b[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
						+ Character.digit(s.charAt(i +  1), 16));
			}
		}
		return b;
	}

	/**
	 * Builds one JSON object per accepted row, holding all of that row's columns. The array is
	 * empty when the provider gives no rows or none qualify.
	 */
	public static JSONArray sendDataToWearable() {
		ArrayList<ContentValues> cursors = BTSettingsProvider.queryAllData(mContext);
		Log.v(TAG, "sendDataToWearable() starts ... count : " + cursors.size());
		JSONArray array = new JSONArray();

		for (ContentValues contentValues : cursors) {
			if (contentValues != null) {
				// The key "manufacturerdata" is the same column name as COL_MANUFCTURERDATA.
				byte[] mfDataByte = BtInfoSyncManager.hexStringToByteArray((String) contentValues.get("manufacturerdata"));
				String uuids = (String) contentValues.get(COL_UUIDS);
				// A row without usable manufacturer bytes is skipped, even when its UUIDs alone
				// would pass checkD2DSyncInternal.
				if (mfDataByte != null && BtInfoSyncManager.checkD2DSyncInternal(mfDataByte, uuids)) {
					Log.d(TAG, "sendDataToWearable() ** add this item : " + contentValues.get("address") + contentValues.get("uuids"));
					JSONObject object = new JSONObject();
					for (String key : contentValues.keySet()) {
						try {
							// JSONObject.put with a null value removes the key, so null columns
							// are left out of the object.
							object.put(key, contentValues.get(key));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					array.put(object);
				}
			}
		}
		return array;
	}

	/**
	 * Reads the sync flags from the meta-data of the com.android.bluetooth package. It returns
	 * false when the package or its meta-data is missing.
	 */
	public static boolean supportBTInfoSync(Context context) {
		Log.v(TAG, "isSupportBTInfoSync() starts...");
		boolean result = false;
		try {
			ApplicationInfo app = context.getPackageManager()
					.getApplicationInfo(BT_PACKAGE_NAME, PackageManager.GET_META_DATA);
			Bundle meta = app.metaData;
			if (meta != null) {
				result = meta.getBoolean(BT_INFO_SYNC_FEATURE_KEY);
				Log.v(TAG, "isSupportBTInfoSync() BT_INFO_SYNC_FEATURE_KEY result : " + result);
			}
			// The second key is consulted only when the first is false or absent.
			// Bundle.getBoolean returns false for a missing key.
			if (!result && meta != null) {
				result = meta.getBoolean(BT_INFO_SYNC_FEATURE_SOS_KEY);
				Log.v(TAG, "isSupportBTInfoSync() BT_INFO_SYNC_FEATURE_SOS_KEY result : " + result);
			}
			Log.v(TAG, "isSupportBTInfoSync() result : " + result);
		} catch (PackageManager.NameNotFoundException | NullPointerException e) {
			e.printStackTrace();
			Log.v(TAG, "isSupportBTInfoSync() can't check meta value");
		}
		return result;
	}

	/**global instance methods start**/
	public boolean checkD2DSyncSupportable(BluetoothDevice device) {
		// The returned value is used as the manufacturer bytes. When it is null, the check skips
		// straight to the UUIDs, so here manufacturer data is tested before UUIDs, the reverse of
		// checkD2DSyncInternal.
		byte[] mfByte = (byte[]) com.bumptech.glide.d.i(device, "semGetManufacturerData");
		// BluetoothDevice.getUuids can return null, which the loop below guards against.
		ParcelUuid[] uuids = device.getUuids();
		if (mfByte != null) {
			final byte[] mfDeviceId = getManufacturerDeviceId(mfByte);
			if (mfDeviceId != null) {
				switch (mfDeviceId[0]) {
					case 0x01:
					case 0x02:
					case 0x03:
					case 0x41:
						Log.d(TAG, "isSyncDevice()");
						return true;
				}
			}
		}
		if (uuids != null && uuids.length > 0) {
			for (ParcelUuid uuid : uuids) {
				// Lowercasing the device's UUID makes this match regardless of case, unlike the
				// substring test in checkD2DSyncInternal.
				if (BLUETOOTH_DEVICE_SYNC_UUID.equals(uuid.toString().toLowerCase())) {
					Log.v(TAG, "isSyncDevice()");
					return true;
				}
			}
		}
		// False when neither the manufacturer id nor any UUID qualifies.
		return false;
	}
	/**global instance methods end**/
}
