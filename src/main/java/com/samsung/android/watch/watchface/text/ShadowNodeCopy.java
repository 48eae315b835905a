/*
 * A ShadowNode subtype that only adds constructors.
 */
package com.samsung.android.watch.watchface.text;

public final class ShadowNodeCopy extends ShadowNode {
    public ShadowNodeCopy() {
    }

    public ShadowNodeCopy(ShadowNode node) {
        super(node);
    }
}
