/*
 * Groups the hints, capsule summaries and optional more-hints and tutorials page URLs.
 */
package com.samsung.android.bixby.companion.discovery

data class Discovery(val hints: List<Hint>,
                     val capsules: List<CapsuleSummary>,
                     val moreHintsUrl: String?,
                     val tutorialsUrl: String?) {

}
