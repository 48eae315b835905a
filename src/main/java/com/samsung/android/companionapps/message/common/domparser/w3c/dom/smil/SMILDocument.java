package com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil;

/**
 * A parsed SMIL presentation: the layout of its head and the slides of its body.
 */
public interface SMILDocument {
    /**
     * The body, whose children are the slides (par elements).
     */
    SMILElement getBody();

    /**
     * The head's layout, whose regions place the media of the slides.
     */
    SMILLayoutElement getLayout();
}
