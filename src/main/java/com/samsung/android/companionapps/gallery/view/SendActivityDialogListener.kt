/*
 * Forwards a dialog button click to one of two static handlers on SAGalleryTransferSendActivity,
 * passing along the holder, position and activity it was built with. The public constructors
 * differ only in parameter order, and that order picks the handler: (holder, position, activity)
 * sets mode 1 for onReplaceDialogNegative, while (holder, activity, position) sets mode 0 for
 * onReplaceDialogPositive.
 */
package com.samsung.android.companionapps.gallery.view

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class SendActivityDialogListener private constructor(
    val mode: Int,
    val holder: Ref.ObjectRef<SAGalleryImageHolder>,
    val position: Int,
    val activity: SAGalleryTransferSendActivity
) :
    DialogInterface.OnClickListener {

    constructor(
        holder: Ref.ObjectRef<SAGalleryImageHolder>,
        position: Int,
        activity: SAGalleryTransferSendActivity
    ) : this(1, holder, position, activity) {
    }

    constructor(
        holder: Ref.ObjectRef<SAGalleryImageHolder>,
        activity: SAGalleryTransferSendActivity,
        position: Int
    ) : this(0, holder, position, activity) {
    }

    override fun onClick(di: DialogInterface, i: Int) {
        // Any mode other than 0 goes to the negative handler.
        when (mode) {
            0 -> SAGalleryTransferSendActivity.onReplaceDialogPositive(
                holder, position, activity,
                di, i,
            )
            else -> SAGalleryTransferSendActivity.onReplaceDialogNegative(
                holder, position, activity,
                di, i,
            )
        }
    }

}
