/*
 * A zero-argument function that yields one of nine values built from the main fragment, selected
 * by kind. The provider's result is returned as a plain Object, so callers must cast it to the
 * type they expect.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import kotlin.jvm.functions.Function0;

public final class MainFragmentSupplier implements Function0 {

    public final int kind;
    public final TipsAndUserManualMainFragment target;

    public MainFragmentSupplier(TipsAndUserManualMainFragment tipsAndUserManualMainFragment, int kind) {
        this.kind = kind;
        this.target = tipsAndUserManualMainFragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 7 pick the first to eighth providers. Kind 8 and every other value go to
        // the ninth, so kind 12 returns the result of provideNinthLazyValue. Each invoke calls the
        // provider again, and this class caches nothing itself.
        switch (this.kind) {
            case 0:
                return TipsAndUserManualMainFragment.provideFirstLazyValue(this.target);
            case 1:
                return TipsAndUserManualMainFragment.provideSecondLazyValue(this.target);
            case 2:
                return TipsAndUserManualMainFragment.provideThirdLazyValue(this.target);
            case 3:
                return TipsAndUserManualMainFragment.provideFourthLazyValue(this.target);
            case 4:
                return TipsAndUserManualMainFragment.provideFifthLazyValue(this.target);
            case 5:
                return TipsAndUserManualMainFragment.provideSixthLazyValue(this.target);
            case 6:
                return TipsAndUserManualMainFragment.provideSeventhLazyValue(this.target);
            case 7:
                return TipsAndUserManualMainFragment.provideEighthLazyValue(this.target);
            default:
                return TipsAndUserManualMainFragment.provideNinthLazyValue(this.target);
        }
    }
}
