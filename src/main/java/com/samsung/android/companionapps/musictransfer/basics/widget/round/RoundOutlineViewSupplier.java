/*
 * Pairs one RoundOutlineView with a selector so that one Function0 class can supply its paint, any
 * of its four corner radii, or its radius array. invoke passes the captured view to the chosen
 * static resolver and returns the result uncached.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget.round;

import kotlin.jvm.functions.Function0;

// Function0 that forwards to one of RoundOutlineView's accessors, selected by $value.
public final class RoundOutlineViewSupplier implements Function0 {
    public final int $value;
    public final RoundOutlineView $capture;

    @Override
    public Object invoke() {
        switch ($value) {
            case 0:
                return RoundOutlineView.resolvePaint($capture);
            case 1:
                return RoundOutlineView.resolveLeftTopRadius($capture);
            case 2:
                return RoundOutlineView.resolveRightTopRadius($capture);
            case 3:
                return RoundOutlineView.resolveLeftBottomRadius($capture);
            case 4:
                return RoundOutlineView.resolveRightBottomRadius($capture);
            // Selector 5 and every value outside 0 to 4 resolve the radius array.
            default:
                return RoundOutlineView.resolveRadiusArr($capture);
        }
    }

    public RoundOutlineViewSupplier(RoundOutlineView capture, int value) {
        $value = value;
        $capture = capture;
    }
}
