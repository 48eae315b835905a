/*
 * Does nothing on start or stop, so below API 29 the state stays UNKNOWN.
 */
package com.samsung.android.companionservice.fmp.managers.foldstate

import android.content.Context

internal class FoldStateManagerBelow29(
    context: Context
) : FoldStateManager(context) {
    override fun startListening() {

    }

    override fun stopListening() {

    }
}
