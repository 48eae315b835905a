package com.samsung.android.waterplugin;

import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface;

/**
 * The companion service as the plug-in's screens register with it (host): a watch apps event
 * listener goes to the service under its identifier, as CompanionServiceClient hands it on.
 */
public final class PluginServices {
    public static final Host host = new Host();

    private PluginServices() {
    }

    public static final class Host {
        private Host() {
        }

        public void registerListener(IWatchAppsEventListenerInterface listener, int identifier) {
            CompanionServiceClient.INSTANCE.registerWatchAppsEventListener(listener, identifier);
        }
    }
}
