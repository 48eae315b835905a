package com.samsung.android.bixby.companion.marketplace.capsule

import android.content.Context
import io.reactivex.Single

interface ReviewDialog {
    // Edit review. Returns edited (content, score)
    fun edit(context: Context, content: Pair<String, Float>?): Single<Pair<String, Float>>

    fun showProgress(context: Context)

    /**
     * Used for forbidden-word errors, after which the edit dialog opens again.
     */
    fun showError(error: Throwable)

    // Finish with error or null
    fun finish(error: Throwable?)
}
