/*
 * Loads discovery content from the service and config repositories and converts it into Discovery
 * values. request() zips the hint, capsule and URL Singles into one Discovery, while
 * requestCache() builds one at once from cached hints and capsules. Page URLs are written into a
 * single builder that the model keeps, so URLs found by request() or getGuideWebUrl() carry into
 * later results, requestCache() included.
 */
package com.samsung.android.bixby.companion.discovery

import com.samsung.android.bixby.companion.marketplace.FeatureCriteria
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.base.CapsuleBase
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.Hint as ServiceHint
import io.reactivex.Single
import io.reactivex.functions.Function3

class DiscoveryModel {
    private val builder = DiscoveryBuilder()

    /**
     * A missing utterance or capsule id becomes an empty string, so every Hint has non-null
     * fields.
     */
    private fun convertHints(hints: List<ServiceHint>): List<Hint> = hints.map {
        Hint(it.utterance ?: "", it.capsuleId ?: "")
    }

    // Each capsule shows one randomly picked utterance as its hint
    private fun convertCapsules(capsules: List<CapsuleBase>): List<CapsuleSummary> = capsules.map {
        // An empty utterance list gives null from randomOrNull, which becomes an empty hint.
        val utterance = it.utteranceList.randomOrNull() ?: ""
        // The star rating is kept only where capsule review is supported; otherwise the score is
        // null.
        val score = if (FeatureCriteria.isCapsuleReviewSupported()) it.starRating else null
        CapsuleSummary(it.capsuleId, it.capsuleName, it.iconUrl, utterance, score)
    }

    fun requestHints(numOfHints: Int): Single<List<Hint>> =
        InjectionCompanion.provideServiceRepository().getDiscoveryHintList(numOfHints).map(::convertHints)

    private fun requestCapsules(numOfCapsules: Int) : Single<List<CapsuleSummary>> =
        InjectionCompanion.provideServiceRepository().getDiscoveryCapsuleList(numOfCapsules).map(::convertCapsules)

    private fun requestUrls(): Single<DiscoveryBuilder> =
        InjectionCompanion.provideConfigRepository().webPageInfoList.map { webPages ->
            for (webPage in webPages) {
                // Pages that are not ready are skipped. A name containing both words sets both
                // URLs, and when several ready pages match, the last one in the list wins.
                if (webPage.isWebPageReady) {
                    if (webPage.webPageName.contains("hint")) builder.moreHintsUrl(webPage.webPageUrl)
                    if (webPage.webPageName.contains("guide")) builder.tutorialUrl(webPage.webPageUrl)
                }
            }
            builder
        }

    private fun requestCachedHints(numOfHints: Int): List<Hint> =
        InjectionCompanion.provideServiceRepository().getCachedDiscoveryHintList(numOfHints).let(::convertHints)

    private fun requestCachedCapsules(numOfCapsules: Int): List<CapsuleSummary> =
        InjectionCompanion.provideServiceRepository().getCachedDiscoveryCapsuleList(numOfCapsules).let(::convertCapsules)

    fun getGuideWebUrl(): Single<String> =
        requestUrls().map {
            // Empty when no ready page whose name contains guide has been seen by this model so
            // far.
            it.build().tutorialsUrl ?: ""
        }

    /**
     * Defaults are 3 hints and 6 capsules; zip waits for all three sources and fails if any one of
     * them fails.
     */
    fun request(numOfHints: Int = 3, numOfCapsules: Int = 6): Single<Discovery> =
        Single.zip(requestHints(numOfHints),
                   requestCapsules(numOfCapsules),
                   requestUrls(),
                   Function3 { hints: List<Hint>, capsules: List<CapsuleSummary>, builder: DiscoveryBuilder ->
                       buildDiscovery(hints, capsules, builder)
                   })

    /**
     * Runs synchronously on cached lists; the URLs are whatever the shared builder already holds,
     * and are null if no URL request has set them yet.
     */
    fun requestCache(numOfHints: Int = 3, numOfCapsules: Int = 6): Discovery {
        return builder.hints(requestCachedHints(numOfHints))
                .capsules(requestCachedCapsules(numOfCapsules))
                .build()
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun mapCapsules(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapGuideWebUrl(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapHints(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapUrlBuilder(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /** The discovery page from its three answers: hints, capsules and the builder with the URLs. */
        @JvmStatic
        fun buildDiscovery(hints: List<Hint>, capsules: List<CapsuleSummary>, builder: DiscoveryBuilder): Discovery {
            // Writes into the given builder; from request() this is the model's own builder, so
            // these lists also stay in it.
            builder.capsules(capsules)
            builder.hints(hints)
            return builder.build()
        }

        /** The zip step handed in as a combiner object. */
        @JvmStatic
        fun zipDiscovery(combiner: DiscoveryCombiner, first: Any?, second: Any?, third: Any?): Any? =
            combiner.invoke(first, second, third)
    }
}
