/*
 * Splits a stored action on ";". For example, "a;42" gives type "a" and exerciseId "42".
 */
package com.samsung.android.waterplugin.settings.module.advanced.data

data class HealthAction(
    val string: String
) {
    val type: String
    val exerciseId: String?
    init {
        string.split(";").let {
            type = it[0]
            exerciseId = it.getOrNull(1)
        }
    }
}
