/*
 * Callback contract for reply Bundles, plus the key names that replies use.
 */
package com.samsung.android.companionapps.blockednumber.tx.response;

import android.os.Bundle;

public interface Response {
    String KEY_RESULT = "KEY_RESULT";
    String KEY_LAST_SYNC_TIME_STAMP = "KEY_LAST_SYNC_TIME_STAMP";
    String KEY_SEND_ID = "KEY_SEND_ID";

    void onResponse(Bundle bundle);
}
