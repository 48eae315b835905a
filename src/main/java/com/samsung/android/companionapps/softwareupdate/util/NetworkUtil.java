package com.samsung.android.companionapps.softwareupdate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class NetworkUtil
{
	static final String IDM_NETWORK_CONNECT_TYPE_WIFI = "WIFI";
	static final String IDM_NETWORK_CONNECT_TYPE_3G   = "3G";
	static final String IDM_NETWORK_CONNECT_TYPE_LTE  = "LTE";
	static final String IDM_NETWORK_CONNECT_TYPE_5G   = "5G";

	/**
	 * Get the Bearer information(WIFI, 3G, LTE, 5G) for reporting proper statistics.
	 *
	 * @param context Context
	 * @return Bearer information. WIFI, 3G, LTE, or 5G. <code>null</code> on error.
	 */
	public static String idmGetUsingBearer(Context context)
	{
		String szBearer = null;

		try
		{
			// Wi-Fi is checked first, so it wins over any cellular type.
			if (isWIFINetworkConnected(context))
			{
				szBearer = IDM_NETWORK_CONNECT_TYPE_WIFI;
			}
			else
			{
				int networkType = FotaTelephonyManager.getNetworkType(context);

				// Only LTE and NR are told apart. Every other network type, including unknown, is
				// reported as 3G.
				switch (networkType)
				{
					case TelephonyManager.NETWORK_TYPE_LTE:
						szBearer = IDM_NETWORK_CONNECT_TYPE_LTE;
						break;
					case TelephonyManager.NETWORK_TYPE_NR:
						szBearer = IDM_NETWORK_CONNECT_TYPE_5G;
						break;
					default:
						szBearer = IDM_NETWORK_CONNECT_TYPE_3G;
				}
			}
			Log.H("szBearer : " + szBearer);
		}
		catch (Exception e)
		{
			Log.printStackTrace(e);
			// Any failure while finding the bearer gives null instead of a partial value.
			return null;
		}

		return szBearer;
	}

	/**
	 * Check network for available.
	 *
	 * @param context Context
	 * @return <code>true</code> if the network is available. <code>false</code> otherwise.
	 */
	public static boolean isAnyNetworkConnected(Context context)
	{
		// A null context is treated as no network instead of throwing.
		if (context == null)
		{
			Log.W("Context is null. The network is treated as not connected.");
			return false;
		}

		return isWIFINetworkConnected(context) || isMobileNetworkConnected(context);
	}

	/**
	 * Check mobile network for available.
	 *
	 * @param context Context
	 * @return <code>true</code> if the network is available. <code>false</code> otherwise.
	 */
	public static boolean isMobileNetworkConnected(Context context)
	{
		return isNetworkConnected(context, NetworkCapabilities.TRANSPORT_CELLULAR);
	}

	/**
	 * Check network for available.
	 *
	 * @param context   {@link Context}
	 * @param transport {@link NetworkCapabilities}
	 * @return <code>true</code> if the network is available. <code>false</code> otherwise.
	 */
	public static boolean isNetworkConnected(Context context, int transport)
	{
		ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
		if (connectivityManager == null)
		{
			Log.W("ConnectivityManager is null");
			return false;
		}

		// Only the active default network is checked. Another connected network with the requested
		// transport is not seen.
		Network network = connectivityManager.getActiveNetwork();
		if (network == null)
		{
			Log.W("active Network is null");
			return false;
		}

		NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
		if (networkCapabilities == null)
		{
			Log.W("networkCapabilities is null");
			return false;
		}

		if (networkCapabilities.hasTransport(transport))
		{
			Log.I("TRANSPORT - " + networkCapabilities);
			// Having the transport is not enough. The network must also claim Internet capability.
			if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
			{
				Log.I("but Internet is not available ");
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Check WIFI network for available. The WIFI network is not the only the connected state but also the available state.
	 *
	 * @param context Context
	 * @return <code>true</code> if the WIFI network is available. <code>false</code> otherwise.
	 */
	public static boolean isWIFINetworkConnected(Context context)
	{
		return isNetworkConnected(context, NetworkCapabilities.TRANSPORT_WIFI);
	}

	/**
	 * Get the WIFI service from context and check if the WIFI is enabled.
	 *
	 * @param context Context
	 * @return <code>true</code> if the Wifi is enabled. <code>false</code> otherwise.
	 */
	public static boolean isWifiEnabled(Context context)
	{
		WifiManager wifiManager = context.getSystemService(WifiManager.class);
		// This only reports whether the Wi-Fi radio is on, not whether a Wi-Fi network is
		// connected.
		return wifiManager != null && wifiManager.isWifiEnabled();
	}
}
