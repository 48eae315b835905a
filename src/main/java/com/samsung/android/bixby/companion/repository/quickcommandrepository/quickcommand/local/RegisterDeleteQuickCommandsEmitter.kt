/*
 * Carries a list of ids and a CompletableEmitter together as one UpdateQuickCommand message.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local

import io.reactivex.CompletableEmitter

data class RegisterDeleteQuickCommandsEmitter(val ids: List<String>, val emitter: CompletableEmitter) :
    UpdateQuickCommand
