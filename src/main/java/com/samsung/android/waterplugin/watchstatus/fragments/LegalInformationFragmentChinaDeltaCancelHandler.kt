/*
 * Dismisses the China diagnostic-data dialog whenever any message reaches this handler, running on
 * the looper of the thread that created it.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.os.Handler
import android.os.Message
import com.samsung.android.waterplugin.watchstatus.utils.SendDiagnosticDataDialogChina

class LegalInformationFragmentChinaDeltaCancelHandler(private val reportDiagnosticDialogChina: SendDiagnosticDataDialogChina) : Handler() {
    override fun handleMessage(msg: Message) {
        reportDiagnosticDialogChina.dismiss()
    }
}
