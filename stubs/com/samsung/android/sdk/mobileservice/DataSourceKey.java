// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the names the shrunk build gave
// it. Only the members the code calls. No agent runs here, so no binding to its services is made.
// DataSourceKey: the binding to one of the agent's services; a subclass makes the service's
// interface from the binder (createInterface), and each API using the service adds its request.
package com.samsung.android.sdk.mobileservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;

import java.util.HashSet;
import java.util.Set;

public abstract class DataSourceKey implements ServiceConnection {
    public final String serviceName;
    public final String packageName;
    public final String className;
    public final String action;
    public final String permission;
    /** Told when the service connects or disconnects. */
    public final ActivityTaskRunnable listener;
    /** The requests of the APIs that use this service. */
    public final Set<ServiceRequest> requests = new HashSet<>();
    /** The service's interface while bound, else null. */
    public IInterface service;

    protected DataSourceKey(String serviceName, String packageName, String className, String action,
            String permission, ActivityTaskRunnable listener) {
        this.serviceName = serviceName;
        this.packageName = packageName;
        this.className = className;
        this.action = action;
        this.permission = permission;
        this.listener = listener;
    }

    /** The service's interface over the given binder; null for none. */
    public abstract IInterface createInterface(IBinder binder);

    /** Whether the service is bound. */
    public boolean isServiceAvailable(ServiceRequest serviceRequest) {
        return this.service != null;
    }

    /** Whether the service is bound and answers on its binder. */
    public boolean isServiceReady(ServiceRequest serviceRequest) {
        return this.service != null && this.service.asBinder() != null && this.service.asBinder().isBinderAlive();
    }

    public IInterface getConnectedService(ServiceRequest serviceRequest) throws NotConnectedException {
        if (this.service == null) {
            throw new NotConnectedException(this.serviceName + " is not connected");
        }
        return this.service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.service = createInterface(binder);
        if (this.listener != null) {
            this.listener.onConnectionChanged(this, this.service != null);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.service = null;
        if (this.listener != null) {
            this.listener.onConnectionChanged(this, false);
        }
    }
}
