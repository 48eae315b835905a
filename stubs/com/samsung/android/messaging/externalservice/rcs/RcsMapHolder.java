/* Stand-in for the messaging app's RCS client SDK (not served by any registry; the app and its RCS service are not here). */
package com.samsung.android.messaging.externalservice.rcs;

import java.util.HashMap;

/** The client's pending sends, by client id. */
public class RcsMapHolder {
    public final int type;
    public HashMap<String, Object> map;

    public RcsMapHolder(int type) {
        this.type = type;
    }
}
