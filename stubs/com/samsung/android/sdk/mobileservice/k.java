// Stand-in for the vendor's mobile-service SDK (account profile and social services; a vendor SDK no
// registry serves, named here as the minified build calls it). No such service runs here: a
// session never connects (its connection callback hears onFailure), and no API is supported.
// k: what a connected session offers; l(api) tells whether the API is supported.
package com.samsung.android.sdk.mobileservice;

public abstract class k {
    /** No API is supported, as no service is connected. */
    public boolean l(String apiName) {
        return false;
    }
}
