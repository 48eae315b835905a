package com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil;

import org.w3c.dom.Element;

/**
 * An element of a SMIL presentation.
 */
public interface SMILElement extends Element {
    /**
     * The element's "id" attribute; empty when it has none.
     */
    String getId();
}
