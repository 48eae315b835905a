/* Stand-in for the messaging app's RCS client SDK (not served by any registry; the app and its RCS service are not here). */
package shared.lib.rcs.client.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.samsung.android.messaging.externalservice.rcs.RcsClient;

/** Keeps the client's binder and tells its listener when the service starts and stops. */
public class ClientServiceConnection implements ServiceConnection {
    private final RcsClient client;
    public final int type;

    public ClientServiceConnection(RcsClient client, int type) {
        this.client = client;
        this.type = type;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.binder = service;
        if (client.serviceListener != null) {
            client.serviceListener.onStart();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.binder = null;
        if (client.serviceListener != null) {
            client.serviceListener.onStop();
        }
    }
}
