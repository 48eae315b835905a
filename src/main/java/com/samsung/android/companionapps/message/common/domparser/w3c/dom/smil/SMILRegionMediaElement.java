package com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil;

/**
 * A media element placed in a region of the layout.
 */
public interface SMILRegionMediaElement extends SMILMediaElement {
    /**
     * The layout region that the "region" attribute names, or null when none matches.
     */
    SMILRegionElement getRegion();
}
