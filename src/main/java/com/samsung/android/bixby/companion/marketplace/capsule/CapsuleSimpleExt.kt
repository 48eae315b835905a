/*
 * Converts a repository capsule record into a discovery summary, taking its first utterance as the
 * sample and adding the star rating only when capsule reviews are supported.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.discovery.CapsuleSummary
import com.samsung.android.bixby.companion.marketplace.FeatureCriteria
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple

fun CapsuleSimple.toCapsuleSummary(): CapsuleSummary {
    return CapsuleSummary(
        capsuleId,
        capsuleName,
        iconUrl,
        if (utteranceList?.isNotEmpty() == true) utteranceList[0] else "",
        if (FeatureCriteria.isCapsuleReviewSupported()) starRating else null
    )
}
