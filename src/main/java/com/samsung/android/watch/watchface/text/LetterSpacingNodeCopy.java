/*
 * A LetterSpacingNode subtype that only adds a copying constructor.
 */
package com.samsung.android.watch.watchface.text;

public final class LetterSpacingNodeCopy extends LetterSpacingNode {
    public LetterSpacingNodeCopy(LetterSpacingNode node) {
        super(node);
    }
}
