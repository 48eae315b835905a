/*
 * Static helpers that answer device and environment questions: Bluetooth identity, network and SIM
 * country codes, sales code and hotspot state read by running getprop, manufacturer and platform
 * API support, watch OS version thresholds and whether Wi-Fi must be turned on. Watch-related
 * answers come from values stored in SharedPreferenceUtil rather than live queries. The methods
 * are independent of one another, and most failures are logged and mapped to a fallback such as 0,
 * false, null or an empty string.
 */
package com.samsung.android.companionapps.softwareupdate.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

public class DeviceUtils
{
	/**
	 * Zero marks an unknown MCC: isValidMcc tests against it, and both MCC getters return it when
	 * no telephony data exists.
	 */
	private static final int INVALID_MCC = 0;
	private static final String OPERATOR_KOO_ALL = "ANY/KOO";
	private static final String OPERATOR_CHINA_ALL = "CTC/CHN/CHM/CHU/CHC/CBK";
	private static final String SEM_FEATURE_SAMSUNG_EXPERIENCE_MOBILE = "com.samsung.feature.samsung_experience_mobile";
	private static final String SEM_FEATURE_SAMSUNG_EXPERIENCE_MOBILE_LITE = "com.samsung.feature.samsung_experience_mobile_lite";

	private static final String BUILD_MANUFACTURER = Build.MANUFACTURER;
	private static final String SAMSUNG = "SAMSUNG";
	

	/**
	 * Thresholds compared with the stored Wear OS version parsed as a float, so "4.5" counts as at
	 * least T but below U.
	 */
	private static final float WATCH_T_VERSION = 4.0f;
	private static final float WATCH_U_VERSION = 5.0f;
	private static final float WATCH_B_VERSION = 6.0f;

	@Nullable
	public static String getConnectDeviceId(Context context)
	{
		try
		{
			// requireNonNull turns a missing stored address into a caught NullPointerException,
			// giving null; otherwise the colons are stripped and the two-digit hex groups collapse
			// into one continuous string.
			return Objects.requireNonNull(SharedPreferenceUtil.getWatchBluetoothAddress(context)).replace(":", "");
		}
		catch (NullPointerException npe)
		{
			return null;
		}
	}

	private static String getLanguage()
	{
		return Locale.getDefault().getLanguage();
	}

	public static int getNetMcc(Context context)
	{
		int mcc = INVALID_MCC;
		TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
		if (telephonyManager == null)
		{
			return mcc;
		}
		String networkOperator = telephonyManager.getNetworkOperator();
		Log.I("networkOperator: " + networkOperator);
		if (!TextUtils.isEmpty(networkOperator))
		{
			// The operator string begins with the three-digit MCC followed by the MNC, so "310260"
			// yields 310.
			mcc = Integer.parseInt(networkOperator.substring(0, 3));
		}
		return mcc;
	}

	public static String getPhoneBluetoothAddress()
	{
		try
		{
			BluetoothAdapter btA = BluetoothAdapter.getDefaultAdapter();
			// A device without Bluetooth has no default adapter, so the NullPointerException path
			// returns null, as does a SecurityException when the caller lacks permission.
			return btA.getAddress();
		}
		catch (NullPointerException | SecurityException e)
		{
			return null;
		}
	}

	@Nullable
	private static Process getRuntimeProcessBy(String[] command)
	{
		try
		{
			return Runtime.getRuntime().exec(command);
		}
		catch (IOException e)
		{
			Log.printStackTrace(e);
		}
		return null;
	}

	@NonNull
	public static String getSalesCode()
	{
		// Runs getprop as a child process and takes its first output line; the finally block
		// destroys the process on both the success and the error path.
		Process process = getRuntimeProcessBy(new String[]{ "/system/bin/getprop", "ro.csc.sales_code" });
		if (process == null)
		{
			Log.W("cannot read salesCode");
			return "";
		}

		String salesCode;
		try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)))
		{
			salesCode = bufferedReader.readLine();
			Log.I("SalesCode: " + salesCode);
		}
		catch (IOException | SecurityException | NullPointerException | java.lang.IndexOutOfBoundsException e)
		{
			Log.printStackTrace(e);
			return "";
		}
		finally
		{
			process.destroy();
		}
		return salesCode;
	}

	public static int getSimMcc(Context context)
	{
		int mcc = INVALID_MCC;
		TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
		if (telephonyManager == null)
		{
			return mcc;
		}
		String simOperator = telephonyManager.getSimOperator();
		Log.I("simOperator: " + simOperator);
		if (!TextUtils.isEmpty(simOperator))
		{
			mcc = Integer.parseInt(simOperator.substring(0, 3));
		}
		return mcc;
	}

	private static float getWatchOSVersion(Context context)
	{
		try
		{
			String wearOSVersion = SharedPreferenceUtil.getWearOSVersion(context);
			Log.I("wearOSVersion : " + wearOSVersion);
			return Float.parseFloat(wearOSVersion);
		}
		catch (NumberFormatException nfe)
		{
			Log.printStackTrace(nfe);
		}
		// An unparseable stored version becomes 0.0, which is below the T, U and B thresholds, so
		// those checks report false.
		return 0.0f;
	}

	public static boolean isChinaCountryFeature(Context context)
	{
		// A substring test on the slash-separated list, so a watch sales code such as "CHN"
		// matches.
		return OPERATOR_CHINA_ALL.contains(SharedPreferenceUtil.getSalesCodeOfWatch(context));
	}

	public static boolean isKooOperator(Context context)
	{
		String salesCode = SharedPreferenceUtil.getSalesCodeOfWatch(context);
		return OPERATOR_KOO_ALL.contains(salesCode);
	}

	public static boolean isMobileHotspotEnabled()
	{
		boolean hotspotState = false;
		Process process = getRuntimeProcessBy(new String[]{ "getprop", "init.svc.hostapd" });
		if (process == null)
		{
			Log.W("cannot check hotspot status");
			return hotspotState;
		}

		try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream())))
		{
			String state = bufferedReader.readLine();
			Log.I("hotspot state: " + state);
			// Only a hostapd service state of "running", in any letter case, counts as enabled;
			// any other output or a read failure leaves false.
			hotspotState = "running".equalsIgnoreCase(state);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			process.destroy();
		}
		return hotspotState;
	}

	public static boolean isNonSamsungDeviceAndAboveROS()
	{
		// True only for non-Samsung phones on Android 11 (API 30, R) or later.
		if (!isSamsungDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
		{
			Log.I("need to check WIFI for using WIFI direct");
			return true;
		}

		Log.I("does not need to check WIFI for using WIFI direct");
		return false;
	}

	public static boolean isSamsungDevice()
	{
		return BUILD_MANUFACTURER.equalsIgnoreCase(SAMSUNG);
	}

	public static boolean isSupportSemAPI(@NonNull Context context)
	{
		// A null PackageManager yields false; otherwise either the full or the lite Samsung
		// experience feature is enough.
		return Optional.ofNullable(context.getPackageManager())
		               .map(pm -> pm.hasSystemFeature(SEM_FEATURE_SAMSUNG_EXPERIENCE_MOBILE) ||
				                          pm.hasSystemFeature(SEM_FEATURE_SAMSUNG_EXPERIENCE_MOBILE_LITE))
		               .orElse(false);
	}

	public static boolean isUrdu()
	{
		return "ur".equalsIgnoreCase(getLanguage());
	}

	public static boolean isValidMcc(int mcc)
	{
		return mcc != INVALID_MCC;
	}

	public static boolean isWatchOSVersionHigherOrEqualThan(Context context, float version)
	{
		float watchOSVersion = DeviceUtils.getWatchOSVersion(context);
		return watchOSVersion >= version;
	}

	public static boolean isWatchOSVersionHigherOrEqualThanBOS(Context context)
	{
		return isWatchOSVersionHigherOrEqualThan(context, WATCH_B_VERSION);
	}

	public static boolean isWatchOSVersionHigherOrEqualThanTOS(Context context)
	{
		return isWatchOSVersionHigherOrEqualThan(context, WATCH_T_VERSION);
	}

	public static boolean isWatchTOS(Context context)
	{
		float watchOSVersion = getWatchOSVersion(context);
		// Half-open range from 4.0 up to but excluding 5.0, so 4.9 is T and 5.0 is not.
		return watchOSVersion >= WATCH_T_VERSION && watchOSVersion < WATCH_U_VERSION;
	}

	public static boolean isWifiEnabled(Context context)
	{
		// Fetches WifiManager through the application context; a missing service reports Wi-Fi as
		// disabled.
		WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		boolean wifiState = false;
		if (wifiManager != null)
		{
			wifiState = wifiManager.isWifiEnabled();
		}
		Log.I("wifiState: " + wifiState);
		return wifiState;
	}

	public static boolean needToTurnOnWifi(Context context)
	{
		// The Wi-Fi state comes from NetworkUtil.isWifiEnabled, not this class's own
		// isWifiEnabled, and it is consulted only when the first condition holds.
		boolean isNeedWifi = isNonSamsungDeviceAndAboveROS() && !NetworkUtil.isWifiEnabled(context);

		Log.I(isNeedWifi ? "need to turn on WIFI manually" : "do not need to turn on WIFI manually");
		return isNeedWifi;
	}

	public static String parseSecurityPatchLevelReadable(String securityPatchLevel)
	{
		if (TextUtils.isEmpty(securityPatchLevel))
		{
			Log.I("securityPatchLevel is null or empty");
			return "";
		}

		try
		{
			// Parses a yyyy-MM-dd patch level and reformats it as day, full month name and year in
			// the order the default locale prefers; unparseable input is logged and returns an
			// empty string.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			Date date = simpleDateFormat.parse(securityPatchLevel);

			return DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dMMMMyyyy"), date).toString();
		}
		catch (ParseException e)
		{
			Log.printStackTrace(e);
		}
		return "";
	}
}
