/*
 * One suggested utterance paired with the id of its capsule.
 */
package com.samsung.android.bixby.companion.discovery

data class Hint(val utterance: String, val capsuleId: String) {

}
