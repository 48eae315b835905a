/*
 * Collects a Discovery's parts through chained setters, each replacing one field and returning the
 * same builder; lists start empty and URLs null.
 */
package com.samsung.android.bixby.companion.discovery

class DiscoveryBuilder(private var hints: List<Hint> = ArrayList(),
                       private var capsules: List<CapsuleSummary> = ArrayList(),
                       private var moreHintsUrl: String? = null,
                       private var tutorialsUrl: String? = null) {

    /**
     * Fields are not cleared here, so each later build repeats any value that was not set again.
     */
    fun build() : Discovery {
        return Discovery(hints, capsules, moreHintsUrl, tutorialsUrl)
    }

    fun hints(hints: List<Hint>) : DiscoveryBuilder {
        this.hints = hints
        return this
    }

    fun capsules(capsules: List<CapsuleSummary>) : DiscoveryBuilder {
        this.capsules = capsules
        return this
    }

    fun moreHintsUrl(moreHintsUrl: String?) : DiscoveryBuilder {
        this.moreHintsUrl = moreHintsUrl
        return this
    }

    fun tutorialUrl(tutorialsUrl : String?) : DiscoveryBuilder {
        this.tutorialsUrl = tutorialsUrl
        return this
    }
}
