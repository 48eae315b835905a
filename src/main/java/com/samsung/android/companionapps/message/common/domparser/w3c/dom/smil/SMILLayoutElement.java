package com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil;

import org.w3c.dom.NodeList;

/**
 * The layout element of a SMIL head.
 */
public interface SMILLayoutElement extends SMILElement {
    /**
     * The layout's region elements, in document order.
     */
    NodeList getRegions();
}
