package com.samsung.android.companionapps.message.common.imsmanager;

/**
 * Common interface extracted from wrapping class besides framework class
 */
public interface IImsManager {

    /*
     * base APIs
     */

    void connectService();

    /**
     * Implemented by SemImsManagerImpl and ImsManagerImpl, and reached through ImsManagerWrapper.
     */
    String getRcsProfileType();

    boolean isServiceAvailable(String service);

}
