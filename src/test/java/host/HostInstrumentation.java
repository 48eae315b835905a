package host;

import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The host's side of binding: a service that the manifest declares in this app's own package is
 * bound for real, as the system would, and the connection gets its name and binder. The service is
 * created on first use of the binder, on the main thread, once per service class; as the system does,
 * its onBind answers once per distinct intent (action, data, type, categories), so a service that
 * hands out two binders by action gives each caller its own. Robolectric's
 * own real binding creates it at the bind call, holding a lock that a companion binding from a
 * worker thread while the app starts would wait on for ever.
 */
@Implements(Instrumentation.class)
public class HostInstrumentation extends ShadowInstrumentation {
    private final Map<String, Service> services = new HashMap<>();
    private final Map<String, IBinder> bound = new HashMap<>();
    /** The service being created: its onCreate may bind it again, and is answered by transactions. */
    private String creating;

    @Override
    protected ServiceConnectionDataWrapper getServiceConnectionDataWrapper(Intent intent) {
        Context target = realObject.getTargetContext();
        if (target == null && intent.getPackage() != null) {
            // A bind from a worker that an earlier test's app left running, made while this test's
            // app is not yet set up: no service of this test answers it. Its connection, posted to
            // this test's main looper, gets a name and an empty binder, since the app's connections
            // take both as non-null; with none, the callback would throw in this test's setup.
            return new ServiceConnectionDataWrapper(new ComponentName(intent.getPackage(), ""), new Binder());
        }
        String own = target == null ? null : target.getPackageName();
        boolean ownService = own != null && (own.equals(intent.getPackage())
                || intent.getComponent() != null && own.equals(intent.getComponent().getPackageName()));
        List<ResolveInfo> found = ownService ? target.getPackageManager().queryIntentServices(intent, 0) : null;
        if (found == null || found.isEmpty()) {
            return super.getServiceConnectionDataWrapper(intent);
        }
        String name = found.get(0).serviceInfo.name;
        return new ServiceConnectionDataWrapper(new ComponentName(own, name), new LazyBinder(name, intent));
    }

    /** Stands for the service's binder until it is first used, then hands every call on to it. */
    private final class LazyBinder extends Binder {
        private final String name;
        private final Intent intent;

        LazyBinder(String name, Intent intent) {
            this.name = name;
            this.intent = new Intent(intent);
        }

        private IBinder target() {
            String key = name + "|" + intent.getAction() + "|" + intent.getData() + "|" + intent.getType() + "|" + intent.getCategories();
            synchronized (bound) {
                IBinder binder = bound.get(key);
                if (binder == null && !name.equals(creating)) {
                    Service service = services.get(name);
                    if (service == null) {
                        creating = name;
                        try {
                            Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
                            service = Robolectric.buildService(type, intent).create().get();
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException(e);
                        } finally {
                            creating = null;
                        }
                        services.put(name, service);
                    }
                    binder = service.onBind(intent);
                    bound.put(key, binder);
                }
                return binder;
            }
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            IBinder target = target();
            return target == null ? null : target.queryLocalInterface(descriptor);
        }

        @Override
        public String getInterfaceDescriptor() {
            IBinder target = target();
            try {
                return target == null ? null : target.getInterfaceDescriptor();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IBinder target = target();
            return target != null && target.transact(code, data, reply, flags);
        }
    }
}
