/*
 * Serves as one DialogInterface.OnDismissListener for many unrelated dialogs. Each instance pairs
 * an owner object with an integer kind, and onDismiss switches on that kind to cast the owner. It
 * then passes the dismissal on to a static handler on the owner's class, to a listener held by the
 * owner, or just to a log line. Nothing is checked when an instance is built, so the caller must
 * choose the kind and the target's type together; a mismatch shows up only when the dialog is
 * dismissed. Neither value changes after construction.
 */
package com.samsung.android.companionapps.samsungaccount.utils

import android.content.DialogInterface
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.oobe.sos.common.SWSOSAddContactPopUp
import com.samsung.android.companionservice.routine.CustomConfigActivity
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.activity.SettingsDialogActivity
import com.samsung.android.waterplugin.backuprestore.utils.BNRAgreementDialog
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragment
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragmentOneUI8
import com.samsung.android.waterplugin.quickresponses.fragment.QuickResponsesFragment
import com.samsung.android.waterplugin.searchable.datamanager.advanced.AdvancedFeatureQuickLaunchManager
import com.samsung.android.waterplugin.settings.module.accessibility.ColorCorrectionFragment
import com.samsung.android.waterplugin.settings.module.accessibility.ColorLensFragment
import com.samsung.android.waterplugin.settings.module.accessibility.HearingEnhancementsFragment
import com.samsung.android.waterplugin.settings.module.accessibility.TriplePressFragment
import com.samsung.android.waterplugin.settings.module.accessibility.VisibilityEnhancementsFragment
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedFragment
import com.samsung.android.waterplugin.settings.module.advanced.BedtimeModeFragment
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.common.dialogs.CancelDialogListener
import com.samsung.android.waterplugin.sos.common.dialogs.ConfirmListener
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener
import com.samsung.android.waterplugin.sos.common.dialogs.ContactSelectionListener
import com.samsung.android.waterplugin.sos.common.dialogs.CustomEmergencyCallDialog
import com.samsung.android.waterplugin.sos.common.dialogs.MakeCallContactDialog
import com.samsung.android.waterplugin.sos.common.dialogs.PersonSelectionListener
import com.samsung.android.waterplugin.sos.common.dialogs.SecondaryTurnOnListener
import com.samsung.android.waterplugin.sos.common.dialogs.SosConfirmDialog
import com.samsung.android.waterplugin.sos.common.dialogs.TurnOnListener
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.ActiveMultiInfoTile
import com.samsung.android.waterplugin.watchstatus.fragments.PreviewImageFragment
import kotlin.jvm.internal.Ref

/*
 * Routes a dialog dismissal to the handler of the owner selected by kind.
 */
class DismissDispatcher(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {

    /**
     * Each branch starts by casting target to the branch's type, and a wrong type throws
     * ClassCastException inside the dismiss callback. Example: kind 5 with a
     * QuickLaunchFragmentOneUI8 target fails, while kind 6 with the same target succeeds.
     */
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                SaDialog.onDialogDismiss(target as SaDialog, dialog)
            }
            1 -> {
                SWSOSAddContactPopUp.onCancelDismissed(target as SWSOSAddContactPopUp, dialog)
            }
            2 -> {
                CustomConfigActivity.onDialogDismissed(target as CustomConfigActivity, dialog)
            }
            3 -> {
                SettingsDialogActivity.onDialogDismissed(target as SettingsDialogActivity, dialog)
            }
            4 -> {
                BNRAgreementDialog.onDismissed(target as BNRAgreementDialog, dialog)
            }
            5 -> {
                QuickLaunchFragment.onDialogDismissed(target as QuickLaunchFragment, dialog)
            }
            6 -> {
                QuickLaunchFragmentOneUI8.onDialogDismissed(target as QuickLaunchFragmentOneUI8, dialog)
            }
            // Kind 7 is handled in place rather than through a static handler: it logs under the
            // fragment's own tag and clears showingDialog, so the fragment's flag matches the
            // dialog being gone.
            7 -> {
                val fragment = target as QuickResponsesFragment
                QRLog.d(fragment.logTag, "[showAddOrEditDialog] alert dialog dismissed")
                fragment.showingDialog = false
            }
            8 -> {
                // Kind 8 takes a Kotlin Ref.ObjectRef wrapping a nullable CommonDialog, not a
                // screen. The generic argument is erased at runtime, so the cast checks only the
                // ObjectRef type, and the suppression silences that warning.
                @Suppress("UNCHECKED_CAST")
                AdvancedFeatureQuickLaunchManager.onDialogDismissed(target as Ref.ObjectRef<CommonDialog?>, dialog)
            }
            9 -> {
                ColorCorrectionFragment.onDialogDismissed(target as ColorCorrectionFragment, dialog)
            }
            10 -> {
                ColorLensFragment.onDialogDismissed(target as ColorLensFragment, dialog)
            }
            11 -> {
                HearingEnhancementsFragment.onDialogDismissed(target as HearingEnhancementsFragment, dialog)
            }
            12 -> {
                TriplePressFragment.onDialogDismissed(target as TriplePressFragment, dialog)
            }
            13 -> {
                VisibilityEnhancementsFragment.onDialogDismissed(target as VisibilityEnhancementsFragment, dialog)
            }
            14 -> {
                AdvancedFragment.onDialogDismissed(target as AdvancedFragment, dialog)
            }
            15 -> {
                BedtimeModeFragment.onDndWarningDismissed(target as BedtimeModeFragment, dialog)
            }
            // Kinds 16 to 20 share one AddContactDialog target type. They differ only in which
            // listener interface its listener field is cast to and which cancel method is called
            // on it, so the kind must match the listener the dialog was given.
            16 -> {
                ((target as AddContactDialog).listener as ContactDialogListener).onCancelButtonPressed()
            }
            17 -> {
                ((target as AddContactDialog).listener as CancelDialogListener).onCancelButtonPressed()
            }
            18 -> {
                ((target as AddContactDialog).listener as TurnOnListener).cancelClicked()
            }
            19 -> {
                ((target as AddContactDialog).listener as ConfirmListener).cancelClicked()
            }
            20 -> {
                ((target as AddContactDialog).listener as SecondaryTurnOnListener).cancelClicked()
            }
            21 -> {
                (target as CustomEmergencyCallDialog).callBack.onCancelButtonPressed()
            }
            22 -> {
                // A null callback makes the safe call do nothing, so this kind tolerates a dialog
                // built without one.
                val personSelectionListener: PersonSelectionListener? = (target as MakeCallContactDialog).callback
                personSelectionListener?.onCancelPressed()
            }
            // Dismissing this confirm dialog is reported to its callback as a turn-off press, not
            // as a cancel.
            23 -> {
                ((target as SosConfirmDialog).callback as ContactSelectionListener).onTurnOffButtonPressed()
            }
            24 -> {
                // Kinds 24 and 25 only log. Kind 25 never reads target, so any object may be
                // passed with it.
                TLSLog.d((target as ActiveMultiInfoTile).logTag, "[showAddOrEditDialog] alert dialog dismissed")
            }
            25 -> {
                WALog.d("AppsMainViewHelper", "[showFilterAndSortByDialog] alert dialog dismissed")
            }
            else -> {
                // Every kind outside 0 to 25, negative ones included, lands here, so an unknown
                // kind is treated as a PreviewImageFragment confirm dialog.
                PreviewImageFragment.onConfirmDialogDismissed(target as PreviewImageFragment, dialog)
            }
        }
    }
}
