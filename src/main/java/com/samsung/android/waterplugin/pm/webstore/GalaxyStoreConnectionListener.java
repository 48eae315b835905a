/*
 * Waits for the companion service to connect, then logs under the linker's tag and passes the
 * stored URL to the linker's handleAction.
 */
package com.samsung.android.waterplugin.pm.webstore;

import com.samsung.android.uhm.framework.ConnectionListener;
import com.samsung.android.plugin.sharedlib.log.Log;

public final class GalaxyStoreConnectionListener implements ConnectionListener
{
	public GalaxyStoreConnectionListener(GalaxyStoreBridgePageLinker paramGalaxyStoreBridgePageLinker,
										 String paramString)
	{
		linker=paramGalaxyStoreBridgePageLinker;
		url=paramString;
	}// end of constructor
	//
	@Override
	public final void onConnected()
	{
		Log.i(linker.logTag,"CompanionServiceInterface: onConnected()");
		// The URL is acted on only after the connection is made, once for each onConnected call.
		linker.handleAction(url);
		return;
	}// end of onConnected
	//
	public final GalaxyStoreBridgePageLinker linker;
	public final String url;
}// end of class
