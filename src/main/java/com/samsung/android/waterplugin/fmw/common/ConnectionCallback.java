/*
 * Routes a companion-service connection event to one of four kinds of owner, picked by an integer
 * type fixed when the callback is built. onConnected casts target to the class that the type
 * names, so a wrong pairing throws ClassCastException only when the connection arrives, not at
 * construction.
 */
package com.samsung.android.waterplugin.fmw.common;

import android.util.Log;
import android.view.View;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.watchapps.common.WALog;
import com.samsung.android.uhm.framework.ConnectionListener;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.pm.webstore.WebStoreHolder;
import com.samsung.android.waterplugin.pm.webstore.WebStoreWebViewActivity;
import com.samsung.android.waterplugin.watchapps.repository.WatchAppsUIDataRepository;
import com.samsung.android.waterplugin.watchdevicecare.memory.ui.MemoryFragment;

public final class ConnectionCallback implements ConnectionListener
{
    public final int type;
    public final Object target;

    /**
     * type must match target: 0 FmwBaseFragment, 1 WebStoreWebViewActivity, 2 WatchAppsUIDataRepository, and
     * any other value MemoryFragment.
     */
    public ConnectionCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onConnected()
    {
        // Types 0 to 2 each have their own case. Every other value, negative ones included, falls
        // to the MemoryFragment branch.
        switch (this.type)
        {
            case 0:
                FmwBaseFragment fmwBaseFragment = (FmwBaseFragment) this.target;
                fmwBaseFragment.logInfo(fmwBaseFragment.getMTag() + " onConnected: companion service conn_cb");
                // getView() is null when the fragment has no view yet or no longer has one, so the
                // view is made visible only if it exists. onAlreadyConnected runs either way.
                View view = fmwBaseFragment.getView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                fmwBaseFragment.onAlreadyConnected();
                break;
            case 1:
                Log.i("WebStoreWebViewActivity", "HostManagerInterface: onConnected()");
                // The open store page takes the store's answers again once the service is back.
                WebStoreHolder.INSTANCE.setListener((WebStoreWebViewActivity) this.target);
                break;
            case 2:
                WALog log = WALog.INSTANCE;
                WatchAppsUIDataRepository repository = (WatchAppsUIDataRepository) this.target;
                String tag = repository.getTag();
                MessageLog.logWatchApps("init, deviceId: ", repository.getDeviceId(), log, tag);
                // The repository registers itself as the watch-apps event listener, keyed by its
                // own hash code, and only then asks for a fresh app list.
                CompanionServiceClient.instance.registerWatchAppsEventListener(repository, repository.hashCode());
                repository.fetchUpdatedAppList();
                break;
            default:
                Log.d("DC.MemoryFragment", "onConnected()");
                MemoryFragment memoryFragment = (MemoryFragment) this.target;
                // A memory screen just reloads its data when the connection comes back.
                memoryFragment.refreshData();
                break;
        }
    }
}
