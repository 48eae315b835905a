/*
 * Holds one preference entry of a capsule, with its enabled state already turned into a Boolean.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

data class CapsulePreference(val id: String = "" ,
                             val capsuleId: String =  "",
                             val group: String =  "" ,
                             val value: String =  "",
                             val state:  Boolean = false)
