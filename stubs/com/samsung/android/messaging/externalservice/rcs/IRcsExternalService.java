/* Stand-in for the messaging app's RCS client SDK (not served by any registry; the app and its RCS service are not here). */
package com.samsung.android.messaging.externalservice.rcs;

import android.os.IInterface;

/** The binder interface of the messaging app's RCS external service. */
public interface IRcsExternalService extends IInterface {
    String DESCRIPTOR = "com.samsung.android.messaging.externalservice.rcs.IRcsExternalService";
}
