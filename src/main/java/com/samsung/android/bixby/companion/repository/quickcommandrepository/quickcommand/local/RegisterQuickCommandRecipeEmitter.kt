/*
 * Wraps an ObservableEmitter of QuickCommandRecipeV2 lists in a RegisterEmitter message, so the
 * message's handler can emit recipe lists through it.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local

import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2

import io.reactivex.ObservableEmitter

data class RegisterQuickCommandRecipeEmitter(val emitter: ObservableEmitter<List<QuickCommandRecipeV2>>) :
    RegisterEmitter
