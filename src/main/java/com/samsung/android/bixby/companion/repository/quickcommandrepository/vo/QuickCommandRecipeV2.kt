package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo

/**
 * A container to hold Quick Command recipes.
 */
data class QuickCommandRecipeV2(
    val quickCommand: String,
    val commands: String,
    val category: String,
    val categoryTag: String,
    val deviceType: String
)
