/*
 * Names the coroutine jobs for dictionary, candidate-word and result-view creation.
 */
package com.samsung.android.waterplugin.searchable.utils

enum class SearchCoroutineJobIds {
    CREATE_DICTIONARY,
    CREATE_CANDIDATE_WORD,
    CREATE_SEARCH_RESULT_VIEW_DATA,
}
