/*
 * A Handler that, when a message reaches it on the given looper, dismisses the dialog in the
 * shared reference and then tells the fragment's shared view model that the heritage confirmation
 * was accepted.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.samsung.android.waterplugin.ui.CustomDialog
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import kotlin.jvm.internal.Ref

class HeritageOkHandler(
    private val heritageConfiramtionDialog: Ref.ObjectRef<CustomDialog>,
    private val fragment: WatchFaceCustomizationFragment,
    looper: Looper,
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        WFLog.w("WatchFaceCustomizationFragment", "setOkHandler()")
        heritageConfiramtionDialog.element.dismiss()
        fragment.customizationMenuSharedViewModel.notifyOnConfirmationForHeritageClassic()
    }
}
