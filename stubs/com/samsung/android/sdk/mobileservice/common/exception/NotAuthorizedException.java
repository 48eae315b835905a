// Stand-in for the vendor's mobile-service SDK (account profile and social services; a vendor SDK no
// registry serves, named here as the minified build calls it). No such service runs here: a
// session never connects (its connection callback hears onFailure), and no API is supported.
package com.samsung.android.sdk.mobileservice.common.exception;

public class NotAuthorizedException extends Exception {
    public NotAuthorizedException(String message) {
        super(message);
    }
}
