/*
 * Result of one generator: a success flag and, on success, the candidate.
 */
package com.samsung.android.waterplugin.searchable.engine.querygenerator

import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery

data class QueryGeneratorResponse(
    val isQueryGenerated: Boolean,
    val data: SearchCandidateQuery? = null
)
