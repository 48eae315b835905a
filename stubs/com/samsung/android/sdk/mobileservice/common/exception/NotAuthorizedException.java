// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls.
package com.samsung.android.sdk.mobileservice.common.exception;

public class NotAuthorizedException extends Exception {
    public NotAuthorizedException(String message) {
        super(message);
    }
}
