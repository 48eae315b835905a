/*
 * Small formatting helpers: appending the current network bearer to a download URL, building log
 * tags, formatting times, masking Bluetooth addresses and lenient integer parsing. Each method is
 * stateless and independent of the others.
 */
package com.samsung.android.companionapps.softwareupdate.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;
import com.samsung.android.companionapps.softwareupdate.util.log.cipher.AESCrypt;

import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class GeneralUtils
{
	static final String HTTP_DOWNLOAD_URL_NETWORK_BEARER_STRING = "px-nb";

	public static String appendBearerParam(Context context, @NonNull String downloadUrl)
	{
		StringBuilder bearerParam = new StringBuilder(downloadUrl);

		// Keeps any existing query string intact: a URL that already holds "?" gets "&px-nb=…",
		// otherwise it gets "?px-nb=…", and the value is the AES-encrypted bearer name.
		if (downloadUrl.contains("?"))
		{
			bearerParam.append("&");
		}
		else
		{
			bearerParam.append("?");
		}
		bearerParam.append(GeneralUtils.HTTP_DOWNLOAD_URL_NETWORK_BEARER_STRING).append("=").append(AESCrypt.encrypt(NetworkUtil.idmGetUsingBearer(context)));
		return bearerParam.toString();
	}

	public static String generateLogTagByPackageName(Context context, String moduleName)
	{
		String appName = "UNKNOWN";
		try
		{
			String[] packageArray = context.getPackageName().split("\\.");
			// The last dot-separated package segment becomes the suffix, so package
			// "com.example.app" with module "FOTA" yields "FOTA_APP".
			appName = packageArray[packageArray.length - 1];
		}
		catch (java.lang.IndexOutOfBoundsException ignored)
		{
		}
		return moduleName + "_" + appName.toUpperCase();
	}

	public static String getTimeFrom(Date date, Context context)
	{
		DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
		/* Adding LRM(Left-to-Right Mark) for ur language while setting AM PM for 12 hrs format time */
		if (DeviceUtils.isUrdu() && !android.text.format.DateFormat.is24HourFormat(context))
		{
			return "\u200e" + timeFormat.format(date);
		}
		return timeFormat.format(date);
	}

	public static String maskBluetoothAddress(String bluetoothAddress)
	{
		// Matches four octets, each with its trailing separator, so a six-octet address keeps only
		// its last two octets visible; dash separators in the masked part become colons.
		Pattern p = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");
		if (TextUtils.isEmpty(bluetoothAddress))
		{
			return "";
		}
		return p.matcher(bluetoothAddress).replaceAll("##:##:##:##:");
	}

	public static int parseInt(String number, int defaultValue)
	{
		try
		{
			// Null or non-numeric input falls back to defaultValue after the raw string is logged.
			return Integer.parseInt(number);
		}
		catch (NumberFormatException nfe)
		{
			Log.W(number);
			Log.printStackTrace(nfe);
		}
		return defaultValue;
	}
}
