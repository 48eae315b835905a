/*
 * Wraps an ObservableEmitter of QuickCommandV2 lists in a RegisterEmitter message, so the
 * message's handler can emit command lists through it.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local

import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2

import io.reactivex.ObservableEmitter

data class RegisterQuickCommandEmitter(val emitter: ObservableEmitter<List<QuickCommandV2>>) :
    RegisterEmitter
