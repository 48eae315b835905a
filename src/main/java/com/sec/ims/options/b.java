package com.sec.ims.options;

import com.sec.ims.util.ImsUri;

/**
 * Minified helper: the capability callback of the legacy vendor IMS capability manager (d).
 */
public interface b {
    void onCapabilitiesChanged(ImsUri remoteContact, Capabilities capabilities);

    void onOwnCapabilitiesChanged();
}
