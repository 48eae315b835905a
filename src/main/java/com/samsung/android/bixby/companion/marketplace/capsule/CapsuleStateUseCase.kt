/*
 * Turns one request to enable or disable a capsule into an Rx chain that picks a dialog from the
 * device constraints, shows it, and stops with OperationCanceledException when the user does not
 * go on. Disabling then writes the disabled state and broadcasts the change. Enabling may also ask
 * the supplier whether permission control is allowed, show the permission dialog, write the
 * enabled state, save the chosen permissions and emit a PermissionState. Each step is a companion
 * function that takes the use case, so the public methods only chain them in order. A progress
 * dialog on the CapsuleStateDialog is shown while a state write runs.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import android.content.Context
import android.content.Intent

import androidx.core.os.OperationCanceledException

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog.DialogType
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog.DialogType.DISABLE_DIALOG_FOR_BUILT_IN_DEVICES
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog.DialogType.DISABLE_DIALOG_FOR_CONFIRMATION
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog.DialogType.ENABLE_DIALOG_FOR_BLOCKED_DEVICES
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog.DialogType.ENABLE_DIALOG_FOR_NOT_SUPPORTED_DEVICES
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog.DialogType.NONE
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate

/**
 * This use case provides both enabling and disabling user capsule.
 */
class CapsuleStateUseCase(
        private val capsuleId: String,
        private val deviceConstraints: DeviceConstraints,
        private val permissionGuide: PermissionGuide?,
        private val needsLegacyService: Boolean = false
) {

    /**
     * The Completable is cold, so no dialog appears until it is subscribed. If the user leaves the
     * dialog without the positive button, the chain fails with OperationCanceledException and the
     * private disableCapsule is never subscribed. For example, a capsule built into two devices
     * shows a dialog that lists those two devices.
     */
    fun disableCapsule(context: Context, dialog: CapsuleStateDialog): Completable {
        return getDialogParamsBeforeDisable()
                .flatMap { showDialogWithParams(dialog, context, it) }
                .map { handleDialogResult(this, it) }
                .flatMapCompletable { disableAndNotify(this, context, dialog, it) }
    }

    /**
     * The emitted PermissionState comes from the details of the last dialog result. When no
     * permission dialog is shown, GeneralPositiveDialogResult supplies an empty list, so no
     * permissions are written and the granted count is 0.
     */
    fun enableCapsule(context: Context, dialog: CapsuleStateDialog, capsulePermissionControlSupplier: CapsulePermissionControlSupplier?): Single<PermissionState> {
        return getDialogParamsBeforeEnable()
                .flatMap { applyDialogParams(dialog, context, it) }
                .map { applyDialogResult(this, it) }
                .flatMap { checkPermissionControlAllowed(this, capsulePermissionControlSupplier, it) }
                .flatMap { isPermissionControlAllowed -> handleEnableResult(this, dialog, context, isPermissionControlAllowed) }
                .map { processDialogResult(this, it) }
                .map { it.details }
                .flatMap { permissionItems -> handleCapsuleList(this, context, dialog, permissionItems) }
    }

    /**
     * andThen sends the broadcast only after the repository write completes, so a failed write
     * ends the chain with its error and nothing is broadcast.
     */
    private fun disableCapsule(context: Context): Completable {
        return getUserRepository().updateEnabledCapsuleState(capsuleId, false)
                .andThen(notifyEnabledCapsuleSetChanged(context))
    }

    /**
     * Uses the same repository choice and broadcast as the disable path, but writes true.
     */
    private fun enableCapsule(context: Context): Completable {
        return getUserRepository().updateEnabledCapsuleState(capsuleId, true)
                .andThen(notifyEnabledCapsuleSetChanged(context))
    }

    /**
     * Throwing here inside a map step makes RxJava deliver the exception as onError instead of
     * crashing. On success the same result instance is returned unchanged.
     */
    private fun <T> filterDialogResultOrError(result: CapsuleStateDialog.DialogResult<T>, predicate: Predicate<CapsuleStateDialog.DialogResult<T>>): CapsuleStateDialog.DialogResult<T> {
        if (!predicate.test(result)) {
            throw OperationCanceledException("User stops proceeding from dialog")
        }

        return result
    }

    /**
     * Built-in devices take precedence over a plain confirmation. The confirmation has null
     * devices, which showDialogWithParams turns into an empty list with orEmpty.
     */
    private fun getDialogParamsBeforeDisable(): Single<DialogParams> {
        val devicesAsBuiltIn = deviceConstraints.devicesAtWhichCapsuleIsBuiltIn
        return if (devicesAsBuiltIn.isNotEmpty()) {
            Single.just(DialogParams(DISABLE_DIALOG_FOR_BUILT_IN_DEVICES, DataMapper.createCompanionDevices(devicesAsBuiltIn, null)))
        } else {
            Single.just(DialogParams(DISABLE_DIALOG_FOR_CONFIRMATION, null))
        }
    }

    /**
     * The checks run in order: no supported device, then blocked devices, then EMPTY. For example,
     * a supported device with no blocked devices yields EMPTY, and applyDialogParams then skips
     * the dialog.
     */
    private fun getDialogParamsBeforeEnable(): Single<DialogParams> {
        if (!deviceConstraints.hasSupportedDevice()) {
            return Single.just(DialogParams(ENABLE_DIALOG_FOR_NOT_SUPPORTED_DEVICES, null))
        }

        val blockedDevices = deviceConstraints.blockedDevices
        return if (blockedDevices.isNotEmpty()) {
            Single.just(DialogParams(ENABLE_DIALOG_FOR_BLOCKED_DEVICES, DataMapper.createCompanionDevices(blockedDevices, null)))
        } else {
            Single.just(DialogParams.EMPTY)
        }
    }

    private fun getPermissionState(permissions: List<Any>): PermissionState {
        // A DevicePermission counts as granted only if one of its allowed devices has this app's
        // service id. An AccountPermission always counts. Items that are not BasePermission are
        // dropped.
        var grantedItems = permissions.filterIsInstance<PermissionGuide.BasePermission>()
                .count {
                    when (it) {
                        is PermissionGuide.DevicePermission ->
                            it.allowedDevices.any { it.serviceId == BixbyCompanionContext.getServiceId() }
                        is PermissionGuide.AccountPermission -> true
                        else -> false
                    }
                }
        // The total is taken from the guide's offered items, not from the chosen ones; a null
        // guide gives 0. For example, a guide with two device permissions and one account
        // permission, where the user keeps the account permission and one device allowed for this
        // service id, gives PermissionState.get(3, 2).
        var totalItems = permissionGuide?.items
                ?.filterIsInstance<PermissionGuide.BasePermission>()
                ?.count {
                    when (it) {
                        is PermissionGuide.DevicePermission -> true
                        is PermissionGuide.AccountPermission -> true
                        else -> false
                    }
                } ?: 0

        return PermissionState.get(totalItems, grantedItems)
    }

    private fun updateAllowedPermissions(permissionItems: List<Any>): Completable {
        // An empty list skips PermissionUseCase entirely. This happens whenever no permission
        // dialog was shown.
        return if (permissionItems.isEmpty()) {
            Completable.complete()
        } else {
            // Completable.fromSingle drops the Single's value and completes on its success or
            // fails with its error. PermissionUseCase gets the same needsLegacyService flag that
            // getUserRepository uses.
            Completable.fromSingle(PermissionUseCase(needsLegacyService)
                    .modifyPermissions(capsuleId, permissionItems))
        }
    }

    /**
     * The repository is looked up on every call, not cached.
     */
    private fun getUserRepository(): IUserDataSource {
        return if (needsLegacyService)
            InjectionCompanion.provideLegacyUserRepository()
        else
            InjectionCompanion.provideUserRepository()
    }

    /**
     * fromAction defers the broadcast until subscription. Building this Completable as the
     * argument of andThen therefore does not send it early.
     */
    private fun notifyEnabledCapsuleSetChanged(context: Context): Completable {
        return Completable.fromAction { broadcastEnabledCapsuleSetChanged(context) }
    }

    /**
     * This is to fit all data flow into Single<DialogResult> rather than Completable.
     */
    class GeneralPositiveDialogResult() : CapsuleStateDialog.DialogResult<List<Any>> {

        /**
         * Both flags are true, so the positive-button filter and the any-button filter both let
         * this result pass.
         */
        override val isPositiveButtonClicked: Boolean = true
        override val isAnyButtonClicked: Boolean = true
        /**
         * Empty details mean updateAllowedPermissions completes at once, and getPermissionState
         * counts 0 granted items.
         */
        override val details: List<Any> = emptyList()
    }

    companion object {
        // The enable and disable chains' steps under the names CapsuleDialogParamsHandler,
        // CapsuleDialogAction, CapsuleErrorHandler, DialogResultPredicate, CapsuleDialogResultHandler,
        // CapsuleMultiFunction and CapsuleStateInvoker call them by.
        /** The disable dialog for the params. */
        @JvmStatic
        fun showDialogWithParams(dialog: CapsuleStateDialog, context: Context, params: DialogParams): Single<CapsuleStateDialog.DialogResult<Any>> =
            dialog.showDialog(context, params.type, params.devices.orEmpty())

        /**
         * The enable dialog for the params. DialogParams is not a data class, so this is a reference
         * comparison: only the shared EMPTY instance skips the dialog.
         */
        @JvmStatic
        fun applyDialogParams(dialog: CapsuleStateDialog, context: Context, params: DialogParams): Single<out CapsuleStateDialog.DialogResult<out Any>> =
            if (params == DialogParams.EMPTY) Single.just(GeneralPositiveDialogResult())
            else dialog.showDialog(context, params.type, params.devices.orEmpty())

        // The progress dialog appears once the state change is subscribed, after the user confirmed,
        // and is dismissed on both completion and error.
        @JvmStatic
        fun attachDialogDisposable(dialog: CapsuleStateDialog, context: Context, disposable: Disposable?): Any {
            // Runs from doOnSubscribe, so the progress dialog shows just before the repository
            // write starts.
            dialog.showProgressDialog(context)
            // Unit is returned only to satisfy the Any return type.
            return Unit
        }

        /**
         * Only delegates, so the enable and disable chains show the same progress dialog.
         */
        @JvmStatic
        fun bindDialogDisposable(dialog: CapsuleStateDialog, context: Context, disposable: Disposable?): Any =
            attachDialogDisposable(dialog, context, disposable)

        @JvmStatic
        fun completeDialog(dialog: CapsuleStateDialog) {
            // Runs from doOnComplete, after both the state write and the broadcast have finished.
            dialog.dismissProgressDialog()
        }

        @JvmStatic
        fun finishDialog(dialog: CapsuleStateDialog) = completeDialog(dialog)

        @JvmStatic
        fun handleDialogError(dialog: CapsuleStateDialog, error: Throwable?): Any {
            // Dismissing on error too keeps a failed write from leaving the progress dialog on
            // screen.
            dialog.dismissProgressDialog()
            return Unit
        }

        @JvmStatic
        fun onDialogError(dialog: CapsuleStateDialog, error: Throwable?): Any = handleDialogError(dialog, error)

        // Whether the user went on from a dialog: with the positive button, or with any button.
        @JvmStatic
        fun testDialogResult(shown: CapsuleStateDialog.DialogResult<*>?, result: CapsuleStateDialog.DialogResult<*>): Boolean =
            result.isPositiveButtonClicked

        /**
         * Unlike testDialogResult, any button counts, including a negative one.
         */
        @JvmStatic
        fun checkDialogResult(shown: CapsuleStateDialog.DialogResult<*>?, result: CapsuleStateDialog.DialogResult<*>): Boolean =
            result.isAnyButtonClicked

        // A dialog's result goes on only when the user went on; otherwise the chain ends with
        // OperationCanceledException and no capsule state is written.
        @JvmStatic
        fun <T> handleDialogResult(useCase: CapsuleStateUseCase, result: CapsuleStateDialog.DialogResult<T>): CapsuleStateDialog.DialogResult<T> =
            useCase.filterDialogResultOrError(result) { it.isPositiveButtonClicked }

        @JvmStatic
        fun <T> applyDialogResult(useCase: CapsuleStateUseCase, result: CapsuleStateDialog.DialogResult<T>): CapsuleStateDialog.DialogResult<T> =
            handleDialogResult(useCase, result)

        /** The permission dialog's result passes if any button was clicked, so a negative choice still enables the capsule. */
        @JvmStatic
        fun <T> processDialogResult(useCase: CapsuleStateUseCase, result: CapsuleStateDialog.DialogResult<T>): CapsuleStateDialog.DialogResult<T> =
            useCase.filterDialogResultOrError(result) { it.isAnyButtonClicked }

        /** Without a guide or a supplier, permission control counts as allowed. */
        @JvmStatic
        fun checkPermissionControlAllowed(
            useCase: CapsuleStateUseCase,
            supplier: CapsulePermissionControlSupplier?,
            result: CapsuleStateDialog.DialogResult<*>?
        ): Single<Boolean> =
            if (useCase.permissionGuide != null && supplier != null) {
                // The supplier decides asynchronously. An error from its Single fails the enable
                // chain before the capsule state is written.
                supplier.isPermissionControlAllowed()
            } else {
                // Emits true at once, so handleEnableResult still shows the permission dialog if a
                // guide is present.
                Single.just(true)
            }

        /** The permission dialog is shown only with a guide and while permission control is allowed. */
        @JvmStatic
        fun handleEnableResult(
            useCase: CapsuleStateUseCase,
            dialog: CapsuleStateDialog,
            context: Context,
            isPermissionControlAllowed: Boolean
        ): Single<CapsuleStateDialog.DialogResult<List<Any>>> {
            // Read from the use case because the companion has no access to the instance's state
            // otherwise.
            val permissionGuide = useCase.permissionGuide
            return if (permissionGuide != null && isPermissionControlAllowed) {
                // The dialog receives every item in the guide. The items in its result details are
                // what the later steps grant and count.
                dialog.showPermissionDialog(context, permissionGuide.items)
            } else {
                // When permission control is not allowed, the capsule is still enabled, but with
                // no permissions granted.
                Single.just(GeneralPositiveDialogResult())
            }
        }

        /** Enables the capsule, then grants the chosen permissions; the result is the permission state. */
        @JvmStatic
        fun handleCapsuleList(
            useCase: CapsuleStateUseCase,
            context: Context,
            dialog: CapsuleStateDialog,
            permissionItems: List<Any>
        ): Single<PermissionState> =
            useCase.enableCapsule(context)
                    .doOnSubscribe { bindDialogDisposable(dialog, context, it) }
                    .doOnComplete { finishDialog(dialog) }
                    .doOnError { onDialogError(dialog, it) }
                    .andThen(useCase.updateAllowedPermissions(permissionItems))
                    .toSingle { useCase.getPermissionState(permissionItems) }

        /** Disables the capsule once the user confirmed. */
        @JvmStatic
        fun disableAndNotify(
            useCase: CapsuleStateUseCase,
            context: Context,
            dialog: CapsuleStateDialog,
            result: CapsuleStateDialog.DialogResult<*>?
        ): Completable =
            useCase.disableCapsule(context)
                    .doOnSubscribe { attachDialogDisposable(dialog, context, it) }
                    .doOnComplete { completeDialog(dialog) }
                    .doOnError { handleDialogError(dialog, it) }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun acceptDisableError(function: Function1<Any?, Any?>, value: Any?) {
            // Any value returned by the function is discarded.
            function.invoke(value)
        }

        @JvmStatic
        fun acceptEnableError(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptEnableSubscribe(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptShowDisableProgress(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        /**
         * Returns whatever the function returns, unchanged.
         */
        @JvmStatic
        fun applyDetailsMapping(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyDialogParamsStep(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyDialogResultMapping(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyDisableDialogStep(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyEnableCompletionStep(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyEnableResultMapping(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyFilterMapping(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyPermissionControlStep(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyPermissionDialogStep(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /**
         * Same pass-through as the other apply bridges.
         */
        @JvmStatic
        fun mapWithInvoker(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /** Tells this app's components that the set of enabled capsules changed. */
        @JvmStatic
        fun broadcastEnabledCapsuleSetChanged(context: Context) {
            // setPackage limits delivery to receivers in this app's own package. let passes the
            // built Intent straight to sendBroadcast.
            Intent("com.samsung.android.bixby.agent.common.action.ENABLED_CAPSULE_SET_CHANGED")
                    .setPackage(context.packageName)
                    .let(context::sendBroadcast)
        }
    }

    /**
     * devices is null for the confirmation and not-supported dialogs, and a list for the built-in
     * and blocked dialogs.
     */
    class DialogParams(val type: DialogType, val devices: List<CompanionDevice>?) {

        companion object {
            /**
             * A single shared instance, so applyDialogParams can recognise it by reference. A new
             * DialogParams(NONE, emptyList()) would not be equal to it and would still be shown.
             */
            val EMPTY = DialogParams(NONE, emptyList())
        }
    }
}
