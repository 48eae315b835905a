/*
 * One capsule's id, name, icon URL, hint and optional score.
 */
package com.samsung.android.bixby.companion.discovery

data class CapsuleSummary(val id: String, val name: String, val iconUrl: String, val hint: String, val score: Float?) {

}
