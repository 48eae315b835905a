/* Stand-in for gRPC's binder transport (grpc-binder, not served): the address of a bound service, as the intent that binds it. */
package io.grpc.binder;

import android.content.ComponentName;
import android.content.Intent;

import java.net.SocketAddress;

public final class AndroidComponentAddress extends SocketAddress {
    private final Intent bindIntent;

    private AndroidComponentAddress(Intent bindIntent) {
        this.bindIntent = bindIntent;
    }

    /** The intent must name its component (setClassName) so the bind reaches exactly that service. */
    public static AndroidComponentAddress forBindIntent(Intent intent) {
        if (intent.getComponent() == null) {
            throw new IllegalArgumentException("the bind intent names no component");
        }
        return new AndroidComponentAddress(new Intent(intent));
    }

    public Intent getBindIntent() {
        return new Intent(bindIntent);
    }

    public ComponentName getComponent() {
        return bindIntent.getComponent();
    }

    @Override
    public String toString() {
        return "AndroidComponentAddress[" + bindIntent + "]";
    }
}
