/*
 * A TypefaceNode subtype that only adds a copying constructor.
 */
package com.samsung.android.watch.watchface.text;

public final class TypefaceNodeCopy extends TypefaceNode {
    public TypefaceNodeCopy(TypefaceNode node) {
        super(node);
    }
}
