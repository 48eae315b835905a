package com.samsung.android.waterplugin.pm.webstore;

import android.util.Log;

import com.samsung.android.aidl.CheckAppUnInstallStateCallbackStub;

public final class WebStoreInstallCallback2 extends CheckAppUnInstallStateCallbackStub
{
	@Override
	public final void packageUnInstalled(String packageName,int result)
	{
		final WebStoreWebViewActivity webStore=WebStoreHolder.activity;
		Log.i("g","packageUnInstalled:: packageName= "+packageName+" result= "+result);
		return;
	}// end of packageUnInstalled
	//
	@Override
	public final void wrAppUnInstallResult(String packageName,String pi,int result)
	{
		// Backslashes are escaped before quotes so the backslashes added for quotes stay single.
		// For example, a'b becomes a\'b.
		final WebStoreWebViewActivity webStore=WebStoreHolder.activity;
		// escape the id so it stays inside the quoted script argument
		final String escapedPi=pi!=null?pi.replace("\\","\\\\").replace("'","\\'"):null;
		// When no activity is held, the result is dropped without loading anything.
		if (webStore!=null) webStore.loadUrl("javascript:setDeleted('"+escapedPi+"')");
		return;
	}// end of wrAppUnInstallResult
}// end of class
