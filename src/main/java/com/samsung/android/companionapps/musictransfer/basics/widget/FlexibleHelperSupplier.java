/*
 * Holds one FlexibleHelper and one integer selector so that a single Function0 class can act as
 * ten different no-argument suppliers. Each call to invoke passes the captured helper to the
 * static accessor the selector picks and returns that result without caching it.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget;

import kotlin.jvm.functions.Function0;

// Function0 that forwards to one of FlexibleHelper's accessors, selected by $value.
public final class FlexibleHelperSupplier implements Function0 {
    public final int $value;
    public final FlexibleHelper $capture;

    @Override
    public Object invoke() {
        switch ($value) {
            case 0:
                return FlexibleHelper.createLogger($capture);
            case 1:
                return FlexibleHelper.readOriginGuidelineEnd($capture);
            case 2:
                return FlexibleHelper.readHasFlexibleSpace($capture);
            case 3:
                return FlexibleHelper.readOriginMarginStart($capture);
            case 4:
                return FlexibleHelper.readOriginMarginEnd($capture);
            case 5:
                return FlexibleHelper.readOriginPaddingStart($capture);
            case 6:
                return FlexibleHelper.readOriginPaddingEnd($capture);
            case 7:
                return FlexibleHelper.readOriginGoneMarginStart($capture);
            case 8:
                return FlexibleHelper.readOriginGoneMarginEnd($capture);
            // Selector 9 and every other unlisted value, negatives included, land here and read
            // the guideline begin value, so a wrong selector is not rejected.
            default:
                return FlexibleHelper.readOriginGuidelineBegin($capture);
        }
    }

    public FlexibleHelperSupplier(FlexibleHelper capture, int value) {
        $value = value;
        $capture = capture;
    }
}
