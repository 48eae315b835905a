package com.samsung.android.companionservice.log

import com.samsung.android.companionservice.aidl.common.BaseLogger

/**
 * A logger class for SOS Plugin.
 * @constructor Sets the tag for the SOS Plugin.
 *
 * @param myTag: The tag to be used for logging.
 */
class SOSPluginLogger(myTag: String) : BaseLogger(myTag) {

    /**
     * Gets the global tag used for logging.
     * @return The myTag given by the plugin.
     */
    override val globalTag: String
        // Returns the tag given to the constructor, unchanged.
        get() = myTag
}
