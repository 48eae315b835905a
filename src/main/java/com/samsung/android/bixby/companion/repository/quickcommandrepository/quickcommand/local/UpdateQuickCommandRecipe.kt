package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local

/**
 * Sealed CacheMessage subtype, so when branches over its implementations can be exhaustive.
 */
sealed interface UpdateQuickCommandRecipe : CacheMessage
