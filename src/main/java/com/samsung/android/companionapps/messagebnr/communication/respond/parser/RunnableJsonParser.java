/*
 * Base class for parsers that the Handler runs as Runnables. run calls parsingJson and turns any
 * JSONException into a log line tagged with getParserName.
 */
package com.samsung.android.companionapps.messagebnr.communication.respond.parser;

import android.util.Log;

import org.json.JSONException;

abstract class RunnableJsonParser implements Runnable {

    private static final String TAG = "MBR/RunnableJsonParser";

    abstract public String getParserName();

    abstract public void parsingJson() throws JSONException;

    /**
     * Only JSONException is caught. A runtime exception thrown by a subclass propagates out of run
     * on the handler thread.
     */
    @Override
    public void run() {
        try {
            parsingJson();
        } catch (JSONException e) {
            Log.e(TAG, "Error : " + e.getMessage() + " : " + getParserName());
        }
    }

}
