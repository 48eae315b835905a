package com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil;

/**
 * A media element of a slide (text, img, video, audio, ref).
 */
public interface SMILMediaElement extends SMILElement {
    /**
     * The "src" attribute: the part it shows, by Content-ID ("cid:..."), name or location.
     */
    String getSrc();
}
