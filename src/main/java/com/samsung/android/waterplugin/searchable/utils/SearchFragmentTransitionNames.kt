/*
 * Pairs each search fragment transition with its string name in id.
 */
package com.samsung.android.waterplugin.searchable.utils

enum class SearchFragmentTransitionNames(val id: String) {
    HOME_TO_RESULT("home_fragment_to_result_fragment")
}
