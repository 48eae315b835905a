/*
 * Receives a response, delivered as a Bundle, through onResponse.
 */
package com.samsung.android.bixby.agent.authentication.di;

import android.os.Bundle;

public interface AuthResponseCallback {
    void onResponse(Bundle data);
}
