/*
 * Contract for comparing a model with a JSON string, which may fail to parse.
 */
package com.samsung.android.companionapps.message.communication.datamodel.interfaces;

import org.json.JSONException;

public interface JsonModelComparable {
    boolean contentEquals(String json) throws JSONException;
}
