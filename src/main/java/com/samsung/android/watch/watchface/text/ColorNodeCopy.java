/*
 * A ColorNode subtype that adds nothing but its two constructors.
 */
package com.samsung.android.watch.watchface.text;

public final class ColorNodeCopy extends ColorNode {
    public ColorNodeCopy() {
    }

    public ColorNodeCopy(ColorNode node) {
        super(node);
    }
}
