/*
 * Backs a capsule detail screen: it loads one capsule, turns it into a list of detail rows and an
 * on/off state, and follows the user's sign-in state for that capsule. The capsule id and a
 * sign-in-request flag live in the SavedStateHandle, so setCapsuleInfo must run before load, which
 * reads them. load subscribes a CapsuleModel request stream into the base class's loading, error
 * and success states and an authentication state stream into authenticationState. Each row carries
 * callbacks that navigate or send requests through the current capsuleModel. All subscriptions
 * share one CompositeDisposable, which is cleared on every reload and in onCleared.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.samsung.android.bixby.companion.marketplace.capsule.About
import com.samsung.android.bixby.companion.marketplace.capsule.Capsule
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleModel
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePermissionControlSupplier
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog
import com.samsung.android.bixby.companion.marketplace.capsule.EnableState
import com.samsung.android.bixby.companion.marketplace.capsule.Hint
import com.samsung.android.bixby.companion.marketplace.capsule.LegalInfo
import com.samsung.android.bixby.companion.marketplace.capsule.ManageInfo
import com.samsung.android.bixby.companion.marketplace.capsule.PreferenceProposal
import com.samsung.android.bixby.companion.marketplace.capsule.ReviewSummary
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationModel
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationModelFactory
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationState
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.companionapps.BR
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.common.data.UiState
import com.samsung.android.companionapps.bixby.ui.common.viewmodel.BixbyBaseViewModel
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.await

class BixbyCapsuleDetailViewModel(
    override val savedStateHandle: SavedStateHandle,
    override val dataStore: BixbyDataStore,
    override val systemService: SystemService,
    override val dispatcherProvider: DispatcherProvider,
    private val capsuleStateDialog: CapsuleStateDialog,
    private val capsulePermissionControlSupplier: CapsulePermissionControlSupplier,
) : BixbyBaseViewModel<Capsule>(savedStateHandle, dataStore, systemService, dispatcherProvider) {
    /**
     * Built from whatever id the saved state holds at construction, with no service id. load
     * replaces it, so refresh, enable, disable, deletion and proposal updates made before load go
     * to this model.
     */
    private var capsuleModel = CapsuleModel(getCapsuleId(), null, false)
    /**
     * Stays null until load creates it, so log-in, log-out, refresh and login-continue calls made
     * before load do nothing.
     */
    private var authenticationModel: AuthenticationModel? = null

    /**
     * Set with postValue because onAuthenticationStateChanged runs from the authentication stream,
     * which need not be on the main thread.
     */
    private val _authenticationState = MutableLiveData<AuthenticationState>()
    /**
     * Holds the capsule request, the authentication subscription, data deletion and proposal
     * updates. clear() disposes what it holds but leaves the container usable, so load can add new
     * subscriptions after clearing.
     */
    private val disposable = CompositeDisposable()
    /**
     * Set by requestLogIn and requestLogOut and reset by requestRefreshAccountState. A log-in or
     * log-out therefore causes exactly one later account-state refresh.
     */
    private var needRefresh = false

    /**
     * Rebuilt on every emission of item. Building the rows also rewrites hasDeletableUserData as a
     * side effect.
     */
    val capsuleDetail: LiveData<List<AppendableTextItem>> = item.map { mapToDetailItems(this, it) }

    val authenticationState: LiveData<AuthenticationState> = _authenticationState

    val enableState: LiveData<EnableState> = item.map { mapEnableState(it) }

    /**
     * Written only while toDetailItems runs, so it reflects the capsule that was mapped most
     * recently.
     */
    private var hasDeletableUserData = false

    /**
     * Destroys the authentication model but keeps the reference. A later load overwrites it with a
     * new model.
     */
    private fun clear() {
        disposable.clear()
        authenticationModel?.destroy()
    }

    /**
     * Runs on the IO dispatcher. It clears first so that a second load does not leave the earlier
     * request and authentication subscriptions running next to the new ones. The call to
     * requestRefreshAccountState at the end only does something if a log-in or log-out was
     * requested earlier.
     */
    fun load(activity: Activity) = launchWithErrorHandler(dispatcherProvider.io) {
        BLog.i(TAG, "load()")
        clear()
        val model = CapsuleModel(getCapsuleId(), getClientInfo()?.serviceId, false)
        // doOnSubscribe sets Loading before any result arrives. Every later emission replaces the
        // state with Success, and a failure replaces it with Error.
        disposable += model.request(null, null, null)
            .doOnSubscribe { setLoadingState(this@BixbyCapsuleDetailViewModel, it) }
            .subscribeBy(
                onError = { setLoadErrorState(this@BixbyCapsuleDetailViewModel, it) },
                onNext = { setSuccessState(this@BixbyCapsuleDetailViewModel, it) },
            )

        // Assigned only after the request has been subscribed, so row callbacks from an earlier
        // capsule keep using the old model until this point.
        capsuleModel = model

        // Built from the activity and its launching intent, together with the capsule id and a
        // result handler tied to the activity.
        val authModel = AuthenticationModelFactory.createModel(
            activity,
            activity.intent,
            getCapsuleId(),
            BixbyAuthenticationResultHandler(activity, systemService)
        )
        // Every state emitted goes through onAuthenticationStateChanged, which can start a log-in
        // before it posts the state.
        disposable += authModel.getStateObservable().subscribe { state: AuthenticationState ->
            onAuthenticationStateChanged(this@BixbyCapsuleDetailViewModel, activity, state)
        }

        authenticationModel = authModel
        requestRefreshAccountState(activity)
    }

    override fun onCleared() {
        clear()
        super.onCleared()
    }

    /**
     * Awaits the model's refresh on IO so that a failure is raised inside the launched block
     * rather than dropped.
     */
    fun refresh() {
        launchWithErrorHandler(dispatcherProvider.io) {
            capsuleModel.refresh().await()
        }
    }

    /**
     * needRefresh is set even when no authentication model exists yet.
     */
    fun requestLogIn(activity: Activity) {
        authenticationModel?.logIn(activity)
        needRefresh = true
    }

    fun requestLogOut(activity: Activity) {
        authenticationModel?.logOut(activity)
        needRefresh = true
    }

    /**
     * Example: after requestLogIn, the first call refreshes state and resets the flag, so a second
     * call does nothing.
     */
    fun requestRefreshAccountState(activity: Activity) {
        if (needRefresh) {
            authenticationModel?.refreshState(activity)
            needRefresh = false
        }
    }

    /**
     * Passes an activity result back to the authentication model so that a log-in flow started
     * elsewhere can finish.
     */
    fun setAuthorizationContinue(requestCode: Int, resultCode: Int, data: Intent) {
        authenticationModel?.continueLogin(requestCode, resultCode, data)
    }

    /**
     * These keys are the ones read by getCapsuleId and isLoginRequest.
     */
    fun setCapsuleInfo(capsuleId: String, isLoginRequest: Boolean) {
        savedStateHandle.set("capsuleId", capsuleId)
        savedStateHandle.set("capsuleLoginRequest", isLoginRequest)
    }

    /**
     * Reads the latest mapped value. A null value, present before any capsule has loaded, or any
     * state other than ENABLED and DISABLED only logs an error. Example: DISABLED leads to
     * enableCapsule.
     */
    fun toggleEnableState(context: Context) {
        when (enableState.value) {
            EnableState.DISABLED -> enableCapsule(context)
            EnableState.ENABLED -> disableCapsule(context)
            else -> BLog.e(TAG, "Unable to toggle ${enableState.value}")
        }
    }

    /**
     * The layout looks up the WEB_SITE binder and passes the context and the link to
     * openAboutWebSite.
     */
    private fun createAboutItem(about: About) = ContainerItem(about, R.layout.companionui_capsule_detail_about).apply {
        viewBinders["WEB_SITE"] = BiConsumerCallback { context: Context?, link: String? ->
            openAboutWebSite(this@BixbyCapsuleDetailViewModel, context, link)
        }
    }

    /**
     * The hint row's VIEW_MORE action opens the hint list for the current capsule id.
     */
    private fun createHintItem(capsuleId: String, hint: Hint) = ContainerItem(hint, R.layout.companionui_capsule_detail_hint).apply {
        this["VIEW_MORE"] = ConsumerCallback { context: Context? ->
            openCapsuleHintList(this@BixbyCapsuleDetailViewModel, context, capsuleId)
        }
    }

    /**
     * The binding callback runs when the layout is bound and attaches three actions to the
     * binding.
     */
    private fun createManageInfoItem(capsuleId: String, capsuleName: String, manageInfo: ManageInfo) =
        LayoutItem(manageInfo, R.layout.companionui_capsule_detail_manage_info).apply {
            callback = ConsumerCallback { binding: ViewDataBinding ->
                bindManageInfoActions(capsuleId, this@BixbyCapsuleDetailViewModel, capsuleName, binding)
            }
        }

    /**
     * Each of the three links logs its own event code before it navigates.
     */
    private fun createLegalInfoItem(legalInfo: LegalInfo) = LayoutItem(legalInfo, R.layout.companionui_capsule_detail_legal_info).apply {
        callback = ConsumerCallback { binding: ViewDataBinding ->
            val viewModel = this@BixbyCapsuleDetailViewModel
            binding.setVariable(BR.actionTnc, BiConsumerCallback { context: Context?, link: String? ->
                openTermsAndConditions(viewModel, context, link)
            })
            binding.setVariable(BR.actionPp, BiConsumerCallback { context: Context?, link: String? ->
                openPrivacyPolicy(viewModel, context, link)
            })
            binding.setVariable(BR.actionLocation, BiConsumerCallback { context: Context?, link: String? ->
                openLocationTerms(viewModel, context, link)
            })
        }
    }

    /**
     * Both buttons share this proposal object, so whichever is pressed marks the same accepted
     * flag.
     */
    private fun createPreferenceProposalItem(preferenceProposal: PreferenceProposal) =
        LayoutItem(preferenceProposal, R.layout.companionui_capsule_detail_preference_proposal).apply {
            this["NEGATIVE_BUTTON"] = ConsumerCallback { context: Context? ->
                dismissPreferenceProposal(preferenceProposal, this@BixbyCapsuleDetailViewModel, context)
            }
            this["POSITIVE_BUTTON"] = ConsumerCallback { context: Context? ->
                acceptPreferenceProposal(preferenceProposal, this@BixbyCapsuleDetailViewModel, context)
            }
        }

    private fun createReviewSummaryItem(reviewSummary: ReviewSummary) = LayoutItem(reviewSummary, R.layout.companionui_capsule_detail_review_summary)

    /**
     * Runs on launchWithErrorHandler's default dispatcher, since the dialog needs the context. If
     * the await fails, refresh is skipped.
     */
    private fun disableCapsule(context: Context) {
        launchWithErrorHandler {
            capsuleModel.disable(context, capsuleStateDialog).await()
            refresh()
        }
    }

    /**
     * The permission supplier is passed so that enabling can ask for permissions. As with
     * disabling, refresh runs only after the flow succeeds.
     */
    private fun enableCapsule(context: Context) {
        launchWithErrorHandler {
            capsuleModel.enable(context, capsuleStateDialog, capsulePermissionControlSupplier).await()
            refresh()
        }
    }

    /**
     * Returns an empty string when no id has been stored.
     */
    fun getCapsuleId(): String = savedStateHandle.get<String>("capsuleId") ?: ""

    /**
     * Defaults to false when the flag has never been set.
     */
    private fun isLoginRequest(): Boolean = savedStateHandle.get<Boolean>("capsuleLoginRequest") ?: false

    /**
     * The header always comes first; each optional section is appended only when present, in this
     * fixed order. Example: a capsule with only a hint and legal info gives three rows: header,
     * hint, legal info.
     */
    private fun Capsule.toDetailItems(): List<AppendableTextItem> = mutableListOf<AppendableTextItem>().run {
        // Header
        LayoutItem(header, R.layout.companionui_capsule_detail_header).let(this::add)

        // Built In Device Guide
        devicesForBuiltInDevicesGuide?.let {
            LayoutItem(it, R.layout.companionui_capsule_detail_built_in_device_guide).let(this::add)
        }

        // Priority
        priorityLabel?.let {
            LayoutItem(it, R.layout.companionui_capsule_detail_priority_label).let(this::add)
        }

        // Preference Proposal
        preferenceProposal?.let {
            createPreferenceProposalItem(it).let(this::add)
        }

        // Hint
        hint?.let {
            createHintItem(getCapsuleId(), it).let(this::add)
        }

        // About
        about?.let {
            createAboutItem(it).let(this::add)
        }

        // Review Summary
        reviewSummary?.let {
            createReviewSummaryItem(it).let(this::add)
        }

        // Legal Info
        legalInfo?.let {
            createLegalInfoItem(it).let(this::add)
        }

        // Manage Info
        manageInfo?.let {
            createManageInfoItem(getCapsuleId(), header.capsuleName, it).let(this::add)
            // Both flags must be true: deletable activity with no recorded activities gives false.
            hasDeletableUserData = it.isTransactionActivityDeletable && it.hasTransactionActivities
        } ?: run {
            // Resets the flag when manage info is absent, so a value from a previously mapped
            // capsule does not carry over.
            hasDeletableUserData = false
        }

        // Returns a read-only copy of the list that was built.
        toList()
    }

    companion object {
        private const val TAG = "BixbyCapsuleDetailViewModel"

        // The detail screen's load steps and item actions, named for the callback classes that
        // run them; the view model's own items and requests run the same functions.

        @JvmStatic
        fun onAuthenticationStateChanged(viewModel: BixbyCapsuleDetailViewModel, activity: Activity, state: AuthenticationState): Any {
            // If the screen was opened as a sign-in request and the state is LogOut, the flag is
            // cleared before log-in starts, so a later LogOut does not start another log-in. A
            // LogIn also clears the flag. Every state is posted, whichever branch runs.
            with(viewModel) {
                if (isLoginRequest() && state == AuthenticationState.LogOut) {
                    savedStateHandle["capsuleLoginRequest"] = false
                    requestLogIn(activity)
                } else if (state == AuthenticationState.LogIn) {
                    savedStateHandle["capsuleLoginRequest"] = false
                }

                _authenticationState.postValue(state)
            }
            return Unit
        }

        /** FunctionConsumer type 0: a capsule result goes to its function. */
        @JvmStatic
        fun acceptCapsuleResult(function: Function1<Any?, Any?>, value: Any?) {
            // Passes the value through unchanged and discards the function's result.
            function.invoke(value)
        }

        /** FunctionConsumer's other types: an authentication state goes to its function. */
        @JvmStatic
        fun acceptAuthenticationState(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        /**
         * The Disposable handed over by doOnSubscribe is not used; the only effect is the Loading
         * state.
         */
        @JvmStatic
        fun setLoadingState(viewModel: BixbyCapsuleDetailViewModel, disposable: Disposable?): Any {
            viewModel.setState(UiState.Loading())
            return Unit
        }

        /**
         * Logs only the message, which may be null, and keeps the whole throwable in the Error
         * state.
         */
        @JvmStatic
        fun setLoadErrorState(viewModel: BixbyCapsuleDetailViewModel, e: Throwable): Any {
            BLog.i(TAG, "load() onError: ${e.message}")
            viewModel.setState(UiState.Error(e))
            return Unit
        }

        @JvmStatic
        fun setSuccessState(viewModel: BixbyCapsuleDetailViewModel, capsule: Capsule): Any {
            viewModel.setState(UiState.Success(capsule))
            return Unit
        }

        /**
         * with(viewModel) is needed because toDetailItems is a member extension and needs the view
         * model as its receiver.
         */
        @JvmStatic
        fun mapToDetailItems(viewModel: BixbyCapsuleDetailViewModel, capsule: Capsule): List<AppendableTextItem> =
            with(viewModel) { capsule.toDetailItems() }

        @JvmStatic
        fun mapEnableState(capsule: Capsule): EnableState = capsule.enableState

        /** Opens the about link, made a web address when it is not one, while the network is up. */
        @JvmStatic
        fun openAboutWebSite(viewModel: BixbyCapsuleDetailViewModel, context: Context?, link: String?) {
            if (viewModel.isNetworkAvailable()) {
                val modifiedLink =
                    if (URLUtil.isHttpUrl(link!!) || URLUtil.isHttpsUrl(link)) {
                        link
                    } else {
                        URLUtil.guessUrl(link)
                    }
                context!!.navigateTo(BixbyNavigation.DeepLink(modifiedLink), viewModel.deviceAddress)
            }
        }

        /**
         * The first logging argument is shared by the detail screen's events; the second one
         * differs for each action.
         */
        @JvmStatic
        fun openCapsuleHintList(viewModel: BixbyCapsuleDetailViewModel, context: Context?, capsuleId: String) {
            BixbySaLogger.sendLog("522", "5236")
            context!!.navigateTo(BixbyNavigation.CapsuleHintList(capsuleId), viewModel.deviceAddress)
        }

        /**
         * This and the next two functions differ only in the event code they log. The link goes to
         * a deep link without the scheme check used for the about link.
         */
        @JvmStatic
        fun openTermsAndConditions(viewModel: BixbyCapsuleDetailViewModel, context: Context?, link: String?) {
            BixbySaLogger.sendLog("522", "5226")
            context!!.navigateTo(BixbyNavigation.DeepLink(link!!), viewModel.deviceAddress)
        }

        @JvmStatic
        fun openPrivacyPolicy(viewModel: BixbyCapsuleDetailViewModel, context: Context?, link: String?) {
            BixbySaLogger.sendLog("522", "5227")
            context!!.navigateTo(BixbyNavigation.DeepLink(link!!), viewModel.deviceAddress)
        }

        @JvmStatic
        fun openLocationTerms(viewModel: BixbyCapsuleDetailViewModel, context: Context?, link: String?) {
            BixbySaLogger.sendLog("522", "5228")
            context!!.navigateTo(BixbyNavigation.DeepLink(link!!), viewModel.deviceAddress)
        }

        /** The manage-info row's preference, privacy and data deletion actions. */
        @JvmStatic
        fun bindManageInfoActions(capsuleId: String, viewModel: BixbyCapsuleDetailViewModel, capsuleName: String, binding: ViewDataBinding) {
            // All three actions navigate, or show a dialog, with the capsule id and name captured
            // when the row was bound.
            binding.setVariable(
                BR.actionForPreference,
                BiConsumerCallback { context: Context?, _: Intent? ->
                    context!!.navigateTo(BixbyNavigation.CapsulePreferenceList(capsuleId), viewModel.deviceAddress)
                }
            )
            // The Intent argument is passed along but openCapsulePrivacy does not read it.
            binding.setVariable(
                BR.actionForPrivacy,
                BiConsumerCallback { context: Context?, intent: Intent? ->
                    openCapsulePrivacy(capsuleId, capsuleName, viewModel, context, intent)
                }
            )
            // Deletion never starts directly from the row; it always asks for confirmation first.
            binding.setVariable(
                BR.actionForDataDeletion,
                ConsumerCallback { context: Context? -> confirmDeleteUserData(viewModel, context, capsuleName) }
            )
        }

        @JvmStatic
        fun openCapsulePrivacy(capsuleId: String, capsuleName: String, viewModel: BixbyCapsuleDetailViewModel, context: Context?, intent: Intent?) {
            context!!.navigateTo(BixbyNavigation.CapsulePrivacy(capsuleId, capsuleName), viewModel.deviceAddress)
        }

        @JvmStatic
        fun confirmDeleteUserData(viewModel: BixbyCapsuleDetailViewModel, context: Context?, capsuleName: String) {
            // The dialog can be cancelled. Cancel has no listener and only closes the dialog;
            // Delete subscribes to the deletion.
            val builder = AlertDialog.Builder(context!!).setCancelable(true)
            builder.setMessage(context.getString(CompanionUiStringIds.companionui_delete_user_data, capsuleName))
                .setNegativeButton(CompanionUiStringIds.companionui_cancel, null)
                .setPositiveButton(CompanionUiStringIds.companionui_delete) { _, _ -> subscribeDeleteUserData(viewModel) }
                .create()
                .show()
        }

        @JvmStatic
        fun subscribeDeleteUserData(viewModel: BixbyCapsuleDetailViewModel) {
            // Only errors are handled, so nothing here reloads the capsule after a successful
            // deletion. Because it goes through the shared disposable, a reload or onCleared
            // cancels a deletion still in progress.
            viewModel.disposable += viewModel.capsuleModel.deleteUserDate()
                .subscribeBy(onError = { onDeleteUserDataError(viewModel, it) })
        }

        /**
         * Both proposal buttons set accepted to true. Only the boolean sent to
         * updatePreferenceProposal tells a decline from an accept.
         */
        @JvmStatic
        fun acceptPreferenceProposal(proposal: PreferenceProposal, viewModel: BixbyCapsuleDetailViewModel, context: Context?) {
            proposal.accepted.set(true)
            // The shared disposable means that a reload cancels a proposal update still in
            // progress.
            viewModel.disposable += viewModel.capsuleModel.updatePreferenceProposal(proposal.id, true)
                .subscribeBy(onError = { onAcceptProposalError(viewModel, it) })
        }

        @JvmStatic
        fun dismissPreferenceProposal(proposal: PreferenceProposal, viewModel: BixbyCapsuleDetailViewModel, context: Context?) {
            proposal.accepted.set(true)
            viewModel.disposable += viewModel.capsuleModel.updatePreferenceProposal(proposal.id, false)
                .subscribeBy(onError = { onDismissProposalError(viewModel, it) })
        }

        @JvmStatic
        fun onAcceptProposalError(viewModel: BixbyCapsuleDetailViewModel, e: Throwable): Any {
            // The throwable is dropped and Error is set with a null cause. The dismiss and delete
            // error handlers below do exactly the same.
            viewModel.setState(UiState.Error(null))
            return Unit
        }

        @JvmStatic
        fun onDismissProposalError(viewModel: BixbyCapsuleDetailViewModel, e: Throwable): Any {
            viewModel.setState(UiState.Error(null))
            return Unit
        }

        @JvmStatic
        fun onDeleteUserDataError(viewModel: BixbyCapsuleDetailViewModel, e: Throwable): Any {
            viewModel.setState(UiState.Error(null))
            return Unit
        }
    }
}
