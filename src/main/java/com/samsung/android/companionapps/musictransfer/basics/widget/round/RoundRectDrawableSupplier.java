/*
 * Pairs one RoundRectDrawable with a selector so that one Function0 class can supply any of its
 * corner radii or its full radius array. invoke passes the captured drawable to the chosen static
 * resolver.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget.round;

import kotlin.jvm.functions.Function0;

// Function0 that forwards to one of RoundRectDrawable's accessors, selected by $value.
public final class RoundRectDrawableSupplier implements Function0 {
    public final int $value;
    public final RoundRectDrawable $capture;

    @Override
    public Object invoke() {
        // Unlike RoundOutlineViewSupplier there is no paint case, so the corners start at 0, and 4
        // or any unlisted value gives the radius array.
        switch ($value) {
            case 0:
                return RoundRectDrawable.resolveLeftTopRadius($capture);
            case 1:
                return RoundRectDrawable.resolveRightTopRadius($capture);
            case 2:
                return RoundRectDrawable.resolveLeftBottomRadius($capture);
            case 3:
                return RoundRectDrawable.resolveRightBottomRadius($capture);
            default:
                return RoundRectDrawable.resolveRadiusArr($capture);
        }
    }

    public RoundRectDrawableSupplier(RoundRectDrawable capture, int value) {
        $value = value;
        $capture = capture;
    }
}
