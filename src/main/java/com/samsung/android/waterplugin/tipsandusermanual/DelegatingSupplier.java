/*
 * A no-argument function bound to one target and a kind. Invoking it either returns resources
 * resolved by the drawable asset delegate or runs a pager adapter's fragment click event.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DelegatingSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public DelegatingSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DrawableImageAssetDelegate.resolveChineseResources((DrawableImageAssetDelegate) this.target);
            // The adapter call yields no value, so the Kotlin Unit singleton is returned to
            // satisfy Function0. Here target must be a ScreenSliderPagerAdapter, or the cast
            // throws ClassCastException.
            default:
                ((ScreenSliderPagerAdapter) this.target).runFragmentClickEvent();
                return Unit.INSTANCE;
        }
    }
}
