/*
 * Carries the terminal id and the companion terminal id. make requires terminal_id but lets
 * companion_terminal_id be null.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import androidx.annotation.Nullable;

public class OpenIdRequest extends AuthGenericRequest {
    /**
     * When read by RequestBase.getQueryMap, this key is sent only at entitlement version 8.00 or
     * later. A null value is skipped at any version.
     */
    @RequestBase.Minimum("8.00")
    private String companion_terminal_id;
    private String terminal_id;

    private OpenIdRequest(String terminal_id, String companion_terminal_id) {
        this.terminal_id = terminal_id;
        this.companion_terminal_id = companion_terminal_id;
    }

    public static OpenIdRequest make(
            @Nullable String terminal_id,
            String companion_terminal_id) throws IllegalArgumentException {

        if (terminal_id == null) {
            throw new IllegalArgumentException("terminal_id is null");
        }

        return new OpenIdRequest(terminal_id, companion_terminal_id);
    }

    public String getTerminal_id() {
        return this.terminal_id;
    }
}
