// Stand-in for the vendor voice assistant's app SDK (not served by any registry; names as the
// shrunk build calls them): an app's handler of the assistant's actions.
package com.samsung.android.sdk.bixby2.action;

import android.content.Context;
import android.os.Bundle;

public abstract class a_2 {
    /** Runs the action; the answer, if any, goes back through callback. */
    public abstract void executeAction(Context context, String actionId, Bundle params, b callback);
}
