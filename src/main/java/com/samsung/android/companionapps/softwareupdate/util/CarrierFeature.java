/*
 * Reads the carrier's SyncML config proxy setting for the given msisdnSequence and splits it into
 * a host and a port. getProxyAddress and getProxyPort both call getConfigProxyURL with an index,
 * and it fetches the raw value through getCarrierFeature. getCarrierFeature returns the default
 * instead when the device lacks the Samsung platform APIs.
 */
package com.samsung.android.companionapps.softwareupdate.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;
import com.samsung.android.feature.SemCarrierFeature;

public class CarrierFeature
{
	private static final String SYNCML_CONFIG_PROXY_ADDR = "CarrierFeature_SyncML_ConfigProxyAddr";

	private static final int INDEX_PROXY_ADDRESS = 0;
	private static final int INDEX_PROXY_PORT    = 1;

	@NonNull
	private static String getCarrierFeature(@NonNull Context context, int msisdnSequence, String carrierFeature, String defaultStr)
	{
		if (!DeviceUtils.isSupportSemAPI(context))
		{
			Log.W("cannot read carrier feature");
			return defaultStr;
		}
		Log.I("read carrier feature");
		return SemCarrierFeature.getInstance().getString(msisdnSequence, carrierFeature, defaultStr, false);
	}

	private static String getConfigProxyURL(@NonNull Context context, int msisdnSequence, int index)
	{
		if ((index == INDEX_PROXY_ADDRESS || index == INDEX_PROXY_PORT))
		{
			String proxyUrl =  getCarrierFeature(context, msisdnSequence, SYNCML_CONFIG_PROXY_ADDR, "");
			String[] proxyURLArray = proxyUrl.split(":");
			if (proxyURLArray.length != 2)
			{
				Log.W("proxy url is not valid");
				return "";
			}
			return proxyURLArray[index];
		}
		else
		{
			Log.I("unknown proxy tag : " + index);
		}
		return "";
	}

	public static String getProxyAddress(@NonNull Context context, int msisdnSequence)
	{
		return getConfigProxyURL(context, msisdnSequence, INDEX_PROXY_ADDRESS);
	}

	public static int getProxyPort(@NonNull Context context, int msisdnSequence)
	{
		String port = getConfigProxyURL(context, msisdnSequence, INDEX_PROXY_PORT);
		return GeneralUtils.parseInt(port, -1);
	}
}
