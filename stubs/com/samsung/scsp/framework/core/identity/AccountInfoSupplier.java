/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.identity;

/** The signed-in account the calls are made for. */
public interface AccountInfoSupplier {
    String getAccessToken();

    String getUserId();

    void onUnauthorized();
}
