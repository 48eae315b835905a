/*
 * A medium whose source is its "src" attribute, read as an empty string when the attribute is
 * absent; "audio" elements get this class directly.
 */
package com.samsung.android.companionapps.message.common.domparser.dom.smil;

import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILMediaElement;

import org.w3c.dom.Element;

public class SmilMediaElementImpl extends SmilElementImpl implements SMILMediaElement {
    SmilMediaElementImpl(SmilDocumentImpl owner, Element element) {
        super(owner, element);
    }

    @Override
    public String getSrc() {
        return mElement.getAttribute("src");
    }
}
