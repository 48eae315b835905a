/*
 * Receives a response Bundle; CallbackDispatcher forwards onResponse to it.
 */
package com.samsung.android.bixby.agent.authentication.accountlinker;

import android.os.Bundle;

public interface BundleCallback {
   void onResponse(Bundle bundle);
}
