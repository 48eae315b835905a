/*
 * Wraps a CountryDetector as a Kotlin Function0 whose invoke() returns one of two static
 * CountryDetector lookups on that detector, picked by the variant fixed at construction.
 */
package com.samsung.android.companionapps.contacts.utils;

import kotlin.jvm.functions.Function0;

public final class CountryDetectorSupplier implements Function0 {
    // Selects which CountryDetector lookup invoke() performs.
    public final int variant;
    public final CountryDetector detector;

    public CountryDetectorSupplier(CountryDetector countryDetector, int i) {
        this.variant = i;
        this.detector = countryDetector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CountryDetector.resolveTelephonyManager(this.detector);
            // Every variant other than 0 takes this branch, not just 1.
            default:
                return CountryDetector.resolveSubscriptionManager(this.detector);
        }
    }
}
