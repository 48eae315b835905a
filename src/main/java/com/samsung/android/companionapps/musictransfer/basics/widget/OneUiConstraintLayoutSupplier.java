/*
 * Holds one OneUiConstraintLayout and an integer selector so that one Function0 class can stand in
 * for six separate suppliers. Each invoke hands the captured layout to the static method the
 * selector picks and returns its result as an Object; nothing is cached here.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget;

import kotlin.jvm.functions.Function0;

// Function0 that forwards to one of OneUiConstraintLayout's accessors, selected by $value.
public final class OneUiConstraintLayoutSupplier implements Function0 {
    public final int $value;
    public final OneUiConstraintLayout $capture;

    @Override
    public Object invoke() {
        switch ($value) {
            case 0:
                return OneUiConstraintLayout.createLogger($capture);
            case 1:
                return OneUiConstraintLayout.findDividerAnchor($capture);
            case 2:
                return OneUiConstraintLayout.findFitGuidelineStart($capture);
            case 3:
                return OneUiConstraintLayout.findFitGuidelineTop($capture);
            case 4:
                return OneUiConstraintLayout.findFitGuidelineEnd($capture);
            // Selector 5 and every unlisted value, negatives included, fall through to the bottom
            // guideline lookup.
            default:
                return OneUiConstraintLayout.findFitGuidelineBottom($capture);
        }
    }

    public OneUiConstraintLayoutSupplier(OneUiConstraintLayout capture, int value) {
        $value = value;
        $capture = capture;
    }
}
