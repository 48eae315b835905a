package com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil;

/**
 * A par element: one slide, whose children are the media shown together.
 */
public interface SMILParElement extends SMILElement {
}
