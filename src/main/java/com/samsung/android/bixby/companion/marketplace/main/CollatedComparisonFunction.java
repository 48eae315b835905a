/*
 * Adapts two name comparisons to a Kotlin two-argument function, and both use the stored Collator.
 * Kind 0 compares Category values; the other kind compares CapsuleSummary values.
 * ComparatorAdapter casts its function back to this type.
 */
package com.samsung.android.bixby.companion.marketplace.main;

import com.samsung.android.bixby.companion.discovery.CapsuleSummary;

import java.text.Collator;

import kotlin.jvm.functions.Function2;

public final class CollatedComparisonFunction implements Function2 {
    public final int kind;
    public final Collator collator;

    public CollatedComparisonFunction(Collator collator, int i) {
        kind = i;
        this.collator = collator;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
            {
                Category category = (Category) o;
                Category category1 = (Category) o1;
                return GlobalModel.compareCategoriesByName(collator, category, category1);
            }
            // Every kind other than 0 lands here, so both arguments must be CapsuleSummary or the
            // casts throw ClassCastException.
            default:
            {
                CapsuleSummary summary = (CapsuleSummary) o;
                CapsuleSummary summary1 = (CapsuleSummary) o1;
                return GlobalModel.compareCapsulesByName(collator, summary, summary1);
            }
        }
    }
}
