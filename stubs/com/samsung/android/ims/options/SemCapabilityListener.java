// Stand-in for the vendor IMS capability callback (com.samsung.android.ims.options); see
// SemCapabilityManager.
package com.samsung.android.ims.options;

import com.samsung.android.ims.util.SemImsUri;

public interface SemCapabilityListener {
    void onCapabilitiesChanged(SemImsUri remoteContact, SemCapabilities capabilities);

    void onOwnCapabilitiesChanged();
}
