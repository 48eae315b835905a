/*
 * Implements five callback interfaces in one class. Its four captured fields are cast to different
 * types depending on which entry point runs. The Completable subscribe uses kind to choose review,
 * account-link or normal-login subscription, and the Single subscribe builds and shows a capsule
 * state dialog. accept forwards a linking result, onPreferenceClick forwards a language choice,
 * and onResult posts an auth-code task to the linker's handler. Only the Completable subscribe
 * reads kind, so the other entry points rely on the fields having been placed for them; a wrong
 * layout fails at the first cast.
 */
package com.samsung.android.bixby.agent.authentication.accountlinker

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.fasterxml.jackson.annotation.I
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog
import com.samsung.android.bixby.companion.marketplace.capsule.CompanionDevice
import com.samsung.android.bixby.companion.marketplace.capsule.Review
import com.samsung.android.bixby.companion.marketplace.capsule.ReviewDialog
import com.samsung.android.bixby.companion.marketplace.capsule.ReviewUseCase
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AccountLinkErrorHandler
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AccountLinkUseCase
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.LoginUseCase
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.NormalLoginUseCase
import com.samsung.android.bixby.companion.utils.Consumer
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsuleDialogResult
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsuleDialogTypeSwitchMap
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsuleStateDialogImpl
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CompanionDeviceDialog
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.EmitterCancelListener
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.EmitterClickListener
import com.samsung.android.companionapps.bixby.ui.settings.data.LanguageListItem
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLanguageFragment
import com.samsung.android.companionapps.bixby.ui.widget.RadioButtonPreference
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Serves several unrelated callbacks; [kind] selects which one an instance stands for
 * and how the captured values are to be read.
 */
public class AccountLinkingCallbacks(
    @JvmField public val receiver: Any?,
    @JvmField public val useCase: Any?,
    @JvmField public val dependency: Any?,
    @JvmField public val value: Any?,
    @JvmField public val kind: Int
) : ResultCallback, CompletableOnSubscribe, Consumer<Any?>, SingleOnSubscribe<Any>,
    Preference.OnPreferenceClickListener {

    /**
     * Layout for linking results: the emitter goes into receiver, where accept reads it, and kind
     * is fixed at 2.
     */
    public constructor(
        useCase: AccountLinkUseCase?,
        value: String?,
        dependency: Activity?,
        receiver: SingleEmitter<*>?
    ) : this(receiver, useCase, dependency, value, 2)

    @Throws(Exception::class)
    override fun subscribe(emitter: CompletableEmitter) {
        // Kind 2, like any number other than 1 and 3, falls to the normal-login branch, which
        // needs a non-null Activity in dependency.
        when (kind) {
            1 -> {
                // Kind 1 lays the fields out differently: value holds the ReviewUseCase, useCase
                // the ReviewDialog, and receiver a possibly null Review.
                val context = dependency as Context
                val reviewUseCase = value as ReviewUseCase
                ReviewUseCase.subscribeReview(
                    receiver as Review?, useCase as ReviewDialog, context, reviewUseCase, emitter
                )
            }
            3 -> {
                // requestLinking hands in its activity as it has it; a null one fails the linking.
                val activity = dependency as Activity?
                val text = value as String
                AccountLinkUseCase.subscribeAccountLink(
                    receiver as AccountLinkUseCase, useCase as LoginUseCase.LoginSession, activity, text, emitter
                )
            }
            else -> {
                val text = value as String
                NormalLoginUseCase.subscribeNormalLogin(
                    receiver as NormalLoginUseCase, useCase as LoginUseCase.LoginSession, dependency as Activity,
                    text, emitter
                )
            }
        }
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Maps each dialog type to the case numbers used below.
        val switchMap =
            CapsuleDialogTypeSwitchMap.`$SwitchMap$com$samsung$android$bixby$companion$marketplace$capsule$CapsuleStateDialog$DialogType`
        val dialogType = receiver as CapsuleStateDialog.DialogType
        val message: Int
        val positiveText: Int
        val negativeText: Int
        // Cases are chosen by the map's entry at the type's ordinal; any entry other than 1 to 4
        // throws before a dialog is built.
        when (switchMap[dialogType.ordinal]) {
            1 -> {
                message = CompanionUiStringIds.companionui_device_description_to_add_capsule
                positiveText = CompanionUiStringIds.companionui_add
                negativeText = CompanionUiStringIds.companionui_cancel
            }
            2 -> {
                message = CompanionUiStringIds.companionui_not_supported_devices_confirm
                positiveText = CompanionUiStringIds.companionui_add
                negativeText = CompanionUiStringIds.companionui_cancel
            }
            3 -> {
                message = CompanionUiStringIds.companionui_remove_with_built_in_capsule_devices_guide
                positiveText = CompanionUiStringIds.companionui_remove
                negativeText = CompanionUiStringIds.companionui_cancel
            }
            4 -> {
                message = CompanionUiStringIds.companionui_capsule_remove_description
                positiveText = CompanionUiStringIds.companionui_remove
                negativeText = CompanionUiStringIds.companionui_cancel
            }
            else -> throw RuntimeException("Unknown dialog type - " + dialogType)
        }
        @Suppress("UNCHECKED_CAST")
        val devices = useCase as List<CompanionDevice>?
        val stateDialog = dependency as CapsuleStateDialogImpl
        val context = value as Context
        val builder: AlertDialog.Builder
        // Only the plain builder is made cancelable here; for a device list, cancelability is
        // whatever CompanionDeviceDialog.createDeviceDialog sets up.
        if (devices != null) {
            builder = CompanionDeviceDialog.createDeviceDialog(context, devices)
        } else {
            builder = AlertDialog.Builder(context).setCancelable(true)
        }
        @Suppress("UNCHECKED_CAST")
        val resultEmitter = emitter as SingleEmitter<CapsuleDialogResult>
        // All three listeners share stateDialog and the emitter; the positive and negative click
        // listeners differ only in their last argument, 1 and 2.
        val dialog = builder.setMessage(message)
            .setPositiveButton(positiveText, EmitterClickListener(stateDialog, resultEmitter, 1))
            .setNegativeButton(negativeText, EmitterClickListener(stateDialog, resultEmitter, 2))
            .setOnCancelListener(EmitterCancelListener(stateDialog, emitter, 1))
            .create()
        dialog.show()
        // Colouring has to follow show(), since AlertDialog buttons are created when the dialog is
        // shown; -1 is DialogInterface.BUTTON_POSITIVE, so only the confirm button of
        // DISABLE_DIALOG_FOR_CONFIRMATION turns red.
        if (dialogType == CapsuleStateDialog.DialogType.DISABLE_DIALOG_FOR_CONFIRMATION) {
            dialog.getButton(-1)
                .setTextColor(context.getColor(ColorResources.companionui_dialog_text_color_red))
        }
    }

    /**
     * Expects the kind 2 layout: the SingleEmitter in receiver, the AccountLinkUseCase in useCase
     * and a String in value; a null result is passed on as a null Boolean.
     */
    override fun accept(result: Any?) {
        // getLinkingStatus hands in its activity as it has it; a null one answers ERROR.
        val activity = dependency as Activity?
        val linked = result as Boolean?
        AccountLinkUseCase.acceptLinkResult(
            receiver as SingleEmitter<*>, useCase as AccountLinkUseCase, value as String, activity, linked
        )
    }

    /**
     * The Boolean from BixbyLanguageFragment is returned as is, and the preference framework
     * treats true as the click having been handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val item = dependency as LanguageListItem
        val context = value as Context
        return BixbyLanguageFragment.onLanguagePreferenceClick(
            receiver as RadioButtonPreference, useCase as BixbyLanguageFragment, item, context, preference
        )
    }

    /**
     * Work is not done inline: the task is posted to linker.handler, so it runs later on that
     * handler's thread. useCase and value are both read as AccountLinkErrorHandler and passed as
     * separate arguments.
     */
    override fun onResult(authCode: String) {
        val linker = receiver as CodeRequester
        I.o("AccountLinker", "authCode received")
        val linkHandler = useCase as AccountLinkErrorHandler
        val errorHandler = value as AccountLinkErrorHandler
        val activity = dependency as Activity
        val task = androidx.work.d(linker, linkHandler, activity, authCode, errorHandler, 1)
        linker.handler.post(task)
    }
}
