/* Stand-in for the accessory SDK's agent service (the vendor SDK is not served by any registry). */
package com.samsung.android.sdk.accessory;

import android.app.Service;
import android.os.Handler;

/**
 * The base of an app's accessory agent: a service that the accessory framework tells of peers,
 * authentication and connections. No accessory framework runs here, so no agent starts a worker:
 * the framework callbacks (f_2) find no worker and only log.
 */
public abstract class SAAgent extends Service {
    /** The background worker the framework's callbacks are posted to; null while none runs. */
    public Handler a;
}
