/*
 * Converts a card capsule into a CapsuleSummary, using the text of the first device hint (or an
 * empty string when there are none) and including the star rating only when reviews are supported.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.discovery.CapsuleSummary
import com.samsung.android.bixby.companion.marketplace.FeatureCriteria
import com.samsung.android.bixby.companion.repository.companionrepository.vo.card.CapsuleForCard

fun CapsuleForCard.toCapsuleSummary(): CapsuleSummary {

    return CapsuleSummary(
            capsuleId, capsuleName, iconUrl,
            (if (!deviceHintsForCard.isNullOrEmpty()) deviceHintsForCard[0].hint else "")!!,
            if (FeatureCriteria.isCapsuleReviewSupported()) this.starRating else null
    )
}
