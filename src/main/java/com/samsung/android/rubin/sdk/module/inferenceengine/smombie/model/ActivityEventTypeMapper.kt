/*
 * Turns a stored activity type string into an ActivityType by enum constant name. Any string that
 * is not a constant name becomes UNKNOWN.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.smombie.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

internal class ActivityEventTypeMapper: ContractMapperInterface<String, ActivityType> {
    override fun map(from: String): ActivityType {
        return try {
            // valueOf needs an exact, case-sensitive match to a constant name.
            ActivityType.valueOf(from)
        } catch (e: IllegalArgumentException) {
            ActivityType.UNKNOWN
        } catch (e: NullPointerException) {
            ActivityType.UNKNOWN
        }
    }
}
