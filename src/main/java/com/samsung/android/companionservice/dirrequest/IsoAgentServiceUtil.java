package com.samsung.android.companionservice.dirrequest;

/**
 * Interface for IsoAgentService class API's.
 */
public interface IsoAgentServiceUtil {

    /**
     * Called once the wearable is ready for the given DIR request
     * @param dirReq DIR request
     */
    void onDeviceReady(DirRequest dirReq);
}
