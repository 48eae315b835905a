/*
 * A "par" slide; it adds nothing to the base element, but its type lets callers find slides with
 * instanceof.
 */
package com.samsung.android.companionapps.message.common.domparser.dom.smil;

import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILParElement;

import org.w3c.dom.Element;

public class SmilParElementImpl extends SmilElementImpl implements SMILParElement {
    SmilParElementImpl(SmilDocumentImpl owner, Element element) {
        super(owner, element);
    }
}
