/*
 * Declares a one-constant enum naming the supported action kinds.
 */
package com.samsung.android.companionapps.bixby.contract

enum class Action {
    TERM_AND_DETAIL,
}
