package com.samsung.android.waterplugin.pm.webstore.samsungaccount;

import android.content.Context;
import android.content.SharedPreferences;

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2;
import com.samsung.android.waterplugin.WaterPluginApplication;
import com.samsung.android.plugin.sharedlib.log.Log;

import _COROUTINE.a_2;

/**
 * Holds token lifetimes in private preferences. Both fields are null when no context or editor
 * could be had, and every use checks for that.
 */
public abstract class WebStoreAuthInfo
{
	public static final SharedPreferences.Editor editor;
	public static final SharedPreferences preferences;
	//
	public static void saveTokenTimes()
	{
		// A stored -1 means no expiry and is written through as -1. A missing key or null
		// preferences reads as 0, which is not -1, so the creation time becomes now.
		final long accessTokenCreationTime=(preferences!=null?preferences.getLong("access_token_expires_in",0L):0L)!=-1L
				?System.currentTimeMillis():-1L;
		if (editor!=null)
		{
			// Each put is applied on its own, asynchronously, so the four values are written one
			// at a time rather than as one batch.
			final SharedPreferences.Editor putEditor=editor.putLong("access_token_creation_time",accessTokenCreationTime);
			if (putEditor!=null) putEditor.apply();
		}// end of if
		long accessTokenExpiryTime;
		if ((preferences!=null?preferences.getLong("access_token_expires_in",0L):0L)!=-1L)
		{
			try
			{
				// Scaled by 1000, so a stored 3600 becomes 3600000. A failure here is logged and
				// the expiry is stored as -1.
				accessTokenExpiryTime=(preferences!=null?preferences.getLong("access_token_expires_in",0L):0L)*1000;
			}// end of try
			catch (Throwable ex)
			{
				Log.e("SaWebStoreAuthInfo","NumberFormatException");
				accessTokenExpiryTime=-1L;
			}// end of catch
		}
		else
		{
			accessTokenExpiryTime=-1L;
		}// end of if
		if (editor!=null)
		{
			final SharedPreferences.Editor putEditor=editor.putLong("access_token_expiry_time",accessTokenExpiryTime);
			if (putEditor!=null) putEditor.apply();
		}// end of if
		final long refreshTokenCreationTime=(preferences!=null?preferences.getLong("refresh_token_expires_in",0L):0L)!=-1L
				?System.currentTimeMillis():-1L;
		if (editor!=null)
		{
			final SharedPreferences.Editor putEditor=editor.putLong("refresh_token_creation_time",refreshTokenCreationTime);
			if (putEditor!=null) putEditor.apply();
		}// end of if
		// Starts at -1, so a failed computation also stores -1, matching the access token path.
		long refreshTokenExpiryTime=-1L;
		if ((preferences!=null?preferences.getLong("refresh_token_expires_in",0L):0L)!=-1L)
		{
			try
			{
				refreshTokenExpiryTime=(preferences!=null?preferences.getLong("refresh_token_expires_in",0L):0L)*1000;
			}// end of try
			catch (Throwable ex)
			{
				Log.e("SaWebStoreAuthInfo","NumberFormatException");
			}// end of catch
		}// end of if
		if (editor!=null)
		{
			final SharedPreferences.Editor putEditor=editor.putLong("refresh_token_expiry_time",refreshTokenExpiryTime);
			if (putEditor!=null) putEditor.apply();
		}// end of if
	}// end of saveTokenTimes
	//
	static
	{
		final String manufacturer=DeviceInfo2.DEVICE_MANUFACTURER;
		final WaterPluginApplication application=WaterPluginApplication.instance;
		// Runs once, when the class is first used. A null context leaves both fields null for the
		// life of the process.
		final Context context=a_2.r(AppResourcesHolder.getInstance());
		SharedPreferences sharedPreferences;
		if (context==null||(sharedPreferences=context.getSharedPreferences("web_store_auth_info_pref",
																			Context.MODE_PRIVATE))==null)
		{
			Log.e("SaWebStoreAuthInfo","SharedPreference is null");
			sharedPreferences=null;
		}// end of if
		preferences=sharedPreferences;
		SharedPreferences.Editor sharedEditor=null;
		SharedPreferences.Editor edit;
		if (preferences!=null&&(edit=preferences.edit())!=null)
		{
			sharedEditor=edit;
		}
		else
		{
			Log.e("SaWebStoreAuthInfo","SharedPreference Editor is null");
		}// end of if
		editor=sharedEditor;
	}// end of static
}// end of class
