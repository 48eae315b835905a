/*
 * Contract for models that accept an original send id and serialize to JSON text.
 */
package com.samsung.android.companionapps.message.communication.datamodel.interfaces;

import org.json.JSONException;

public interface PendingUpdatable {
    void setOriginalSendId(long originalSendId);

    String toJsonString() throws JSONException;
}
