/*
 * Implements DialogInterface.OnKeyListener once for several screens. The constructor fixes a
 * receiver, an extra argument and a kind. Each key event is forwarded unchanged, together with
 * those two values, to one static onDialogKeyPressed handler. That handler's Boolean becomes the
 * listener's result, so the handler decides whether the event is consumed.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog

import android.content.DialogInterface
import android.view.KeyEvent
import com.samsung.android.waterplugin.backuprestore.fragment.BackupDetailsInfoFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSDeleteBackupHelperFragment
import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupDialogType
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragment
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragmentOneUI8
import com.samsung.android.waterplugin.searchable.datamanager.advanced.AdvancedFeatureQuickLaunchManager
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import kotlin.jvm.internal.Ref

// Routes a dialog key event to the handler selected by kind.
class DialogKeyDispatcher(
	val receiver: Any,
	val argument: Any,
	val kind: Int
) : DialogInterface.OnKeyListener {
	/**
	 * Receiver and argument are cast to the types that kind demands. A mismatched pair is not
	 * caught at construction; it fails with ClassCastException when the first key arrives.
	 */
	override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
		// Kinds 0 to 5 are matched exactly. Any other value, negative or above 5, falls to the
		// AdvancedFragment branch, where receiver must be a GestureType and argument the fragment.
		return when (kind) {
			0 -> DeleteBackupDialog.onDialogKeyPressed(receiver as DeleteBackupDialog, argument as DeleteBackupDialogType, dialog, keyCode, event)
			1 -> BackupDetailsInfoFragment.onDialogKeyPressed(receiver as BackupDetailsInfoFragment, argument as CommonDialog, dialog, keyCode, event)
			2 -> SSDeleteBackupHelperFragment.onDialogKeyPressed(receiver as SSDeleteBackupHelperFragment, argument as CommonDialog, dialog, keyCode, event)
			3 -> QuickLaunchFragment.onDialogKeyPressed(receiver as QuickLaunchFragment, argument as String, dialog, keyCode, event)
			4 -> QuickLaunchFragmentOneUI8.onDialogKeyPressed(receiver as QuickLaunchFragmentOneUI8, argument as String, dialog, keyCode, event)
			// Kind 5 swaps the usual roles: receiver is a String and argument is a Ref.ObjectRef
			// holding a nullable CommonDialog. The handler therefore reads whatever dialog the ref
			// holds when the key arrives.
			5 -> AdvancedFeatureQuickLaunchManager.onDialogKeyPressed(receiver as String, argument as Ref.ObjectRef<CommonDialog?>, dialog, keyCode, event)
			else -> AdvancedFragment.onDialogKeyPressed(receiver as AdvancedFragment.GestureType, argument as AdvancedFragment, dialog, keyCode, event)
		}
	}
}
