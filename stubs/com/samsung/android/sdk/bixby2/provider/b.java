// Stand-in for the vendor voice assistant's app SDK (not served by any registry; names as the
// shrunk build calls them): the answer channel the SDK hands to a handler. The assistant is not
// on this device, so the answer is kept here, where the caller of the action reads it.
package com.samsung.android.sdk.bixby2.provider;

public class b implements com.samsung.android.sdk.bixby2.action.b {
    private volatile String result;

    /** Sends the answer. */
    public void a(String result) {
        this.result = result;
    }

    @Override
    public void onComplete(String result) {
        a(result);
    }

    /** The answer sent, or null before one is. */
    public String getResult() {
        return result;
    }
}
