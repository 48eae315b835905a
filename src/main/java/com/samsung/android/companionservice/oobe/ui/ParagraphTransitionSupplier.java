/*
 * Kotlin Function0 that, when invoked, runs one of two clearing operations on a
 * ParagraphTransitionTextView and returns its result, passing along a stored callback.
 */
package com.samsung.android.companionservice.oobe.ui;

import kotlin.jvm.functions.Function0;

public final class ParagraphTransitionSupplier implements Function0 {
    /**
     * Not called here; it is passed on to whichever view method the selector picks.
     */
    public final Function0 callback;
    public final ParagraphTransitionTextView view;
    public final int selector;

    public ParagraphTransitionSupplier(ParagraphTransitionTextView paragraphTransitionTextView, Function0 function0, int selector) {
        this.selector = selector;
        this.view = paragraphTransitionTextView;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        // Selector 0 clears the animation, and every other value clears the text with an
        // animation.
        switch (this.selector) {
            case 0:
                return ParagraphTransitionTextView.invokeClearAnimation(this.view, this.callback);
            default:
                return ParagraphTransitionTextView.invokeClearTextWithAnimation(this.view, this.callback);
        }
    }
}
