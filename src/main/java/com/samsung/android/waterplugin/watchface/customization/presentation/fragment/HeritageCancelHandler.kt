/*
 * A Handler that, when a message reaches it on the given looper, logs and dismisses whatever
 * dialog the shared reference holds at that moment.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.samsung.android.waterplugin.ui.CustomDialog
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import kotlin.jvm.internal.Ref

class HeritageCancelHandler(
    private val heritageConfiramtionDialog: Ref.ObjectRef<CustomDialog>,
    looper: Looper,
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        WFLog.w("WatchFaceCustomizationFragment", "setCancelHandler()")
        // The ?. skips the dismiss while the reference is still empty.
        heritageConfiramtionDialog.element?.dismiss()
    }
}
