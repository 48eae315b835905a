/*
 * Runs block only for a null receiver and returns the receiver unchanged, for chaining.
 */
package com.samsung.android.companionservice.watchface.database.util

fun <T>T.runIfNull( block: () -> Unit ): T = with(this) {
    if ( null == this) {
        block()
    }
    return this
}
