/* Stand-in for the wear companion SDK's carrier eSIM provisioning API (not served): the request fields take no null, as message setters do. */
package com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api;

final class Checks {
    private Checks() {
    }

    static String notNull(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
