// Stand-in for the vendor voice assistant's app SDK (not served by any registry; names as the
// shrunk build calls them): where an action's answer goes.
package com.samsung.android.sdk.bixby2.action;

public interface b {
    void onComplete(String result);
}
