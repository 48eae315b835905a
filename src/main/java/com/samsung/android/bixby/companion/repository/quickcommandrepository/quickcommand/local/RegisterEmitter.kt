/*
 * Sealed CacheMessage subtype, so when branches over its implementations can be exhaustive.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local

sealed interface RegisterEmitter : CacheMessage
