/*
 * Routes dialog button clicks for several unrelated screens through one listener class, picking
 * the handler by actionType. The meaning and type of ownerRef, param1 and param2 change with each
 * case. Each is cast only on click, so a mismatched combination throws ClassCastException when the
 * button is pressed.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.samsung.android.companionapps.bixby.data.debug.BixbySummary
import com.samsung.android.companionapps.bixby.ui.debug.view.SummaryListAdapter
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModelNamedConsumer
import com.samsung.android.companionapps.musictransfer.basics.BaseAlertDialog
import com.samsung.android.companionapps.musictransfer.dialog.WearPermissionDialogFragment

import io.reactivex.SingleEmitter

class DialogClickAction(
    private val ownerRef: Any?,
    private val actionType: Int,
    private val param1: Any?,
    private val param2: Any?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionType) {
            0 -> {
                // Finishes the permission dialog's Single: the clicked button code becomes the
                // result code, and the permissions currently allowed in the list become its data.
                val emitter = param1 as SingleEmitter<CapsuleDialogResult>
                val view = param2 as CapsulePermissionRecyclerView
                CapsuleStateDialogImpl.emitResult(
                    emitter = emitter,
                    code = which,
                    data = view.allowedItems
                )
            }

            1 -> {
                // The text is read at click time, so edits made while the dialog was open are
                // included.
                val context = param1 as Context
                val editText = param2 as EditText
                val consumer = ownerRef as QuickCommandEditViewModelNamedConsumer
                consumer.accept(context, editText.text.toString())
            }

            2 -> {
                val summary = param1 as BixbySummary
                val text = param2 as String
                val adapter = ownerRef as SummaryListAdapter
                SummaryListAdapter.confirmPost(adapter, summary, text, dialog, which)
            }

            3 -> {
                // Here ownerRef is the View and param1 the adapter, the reverse of the roles in
                // the previous case.
                val view = ownerRef as View
                val adapter = param1 as SummaryListAdapter
                val summary = param2 as BixbySummary
                SummaryListAdapter.submitSlackComment(view, adapter, summary, dialog, which)
            }

            else -> {
                // Handles every actionType other than 0 to 3. The helper returns a listener, which
                // is invoked at once with the same dialog and button code.
                val dialogFragment = ownerRef as WearPermissionDialogFragment
                val builder = param1 as BaseAlertDialog.Builder
                val activity = param2 as FragmentActivity
                WearPermissionDialogFragment.onCancelClick(dialogFragment, builder, activity).onClick(dialog, which)
            }
        }
    }
}
