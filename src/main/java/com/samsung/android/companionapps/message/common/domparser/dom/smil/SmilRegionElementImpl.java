/*
 * A layout region whose place and size are read from its attributes as whole pixels. Horizontal
 * values are measured against the root width and vertical values against the root height, both
 * read again from the layout on every call, so changes to the DOM show up at once.
 */
package com.samsung.android.companionapps.message.common.domparser.dom.smil;

import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILRegionElement;

import org.w3c.dom.Element;

public class SmilRegionElementImpl extends SmilElementImpl implements SMILRegionElement {
    SmilRegionElementImpl(SmilDocumentImpl owner, Element element) {
        super(owner, element);
    }

    @Override
    public String getFit() {
        return mElement.getAttribute("fit");
    }

    @Override
    public int getLeft() {
        // A left of "10%" with a root width of 320 gives 32.
        return parseLength(mElement.getAttribute("left"), getRootLength("width"));
    }

    @Override
    public int getTop() {
        return parseLength(mElement.getAttribute("top"), getRootLength("height"));
    }

    @Override
    public int getWidth() {
        return parseLength(mElement.getAttribute("width"), getRootLength("width"));
    }

    @Override
    public int getHeight() {
        return parseLength(mElement.getAttribute("height"), getRootLength("height"));
    }

    @Override
    public String getBackgroundColor() {
        String color = mElement.getAttribute("backgroundColor");
        // The camel-case attribute wins when both forms are given; when neither is given the
        // result is an empty string.
        return color.isEmpty() ? mElement.getAttribute("background-color") : color;
    }

    private int getRootLength(String attribute) {
        // Each call goes through the owner's getLayout, which adds a head and a layout to the
        // document when they are missing.
        return ((SmilLayoutElementImpl) mOwner.getLayout()).getRootLength(attribute);
    }

    /**
     * Pixels ("120" or "120px"), or a percentage of rootLength ("80%"). Without a root length a
     * percentage stays a number out of 100, which still orders regions by place. Anything else
     * is 0.
     */
    static int parseLength(String value, int rootLength) {
        String text = value.trim();
        try {
            if (text.endsWith("%")) {
                float percent = Float.parseFloat(text.substring(0, text.length() - 1).trim());
                // "80%" with a root length of 240 gives 240 * 80 / 100 = 192; with a root length
                // of 0 it gives 80.
                return Math.round(rootLength > 0 ? rootLength * percent / 100f : percent);
            }
            if (text.endsWith("px")) {
                // "120px" is cut to "120"; other units such as "em" are left in place and then
                // fail to parse.
                text = text.substring(0, text.length() - 2).trim();
            }
            // "12.6" rounds to 13 and an empty value gives 0; "abc" or "2em" throw
            // NumberFormatException, which is caught below.
            return text.isEmpty() ? 0 : Math.round(Float.parseFloat(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
