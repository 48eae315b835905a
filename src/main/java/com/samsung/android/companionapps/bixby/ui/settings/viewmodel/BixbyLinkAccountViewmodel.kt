/*
 * Tracks account-linking state for a list of capsules and exposes it to a view.
 * loadSupportedCpData fetches the capsule list through AuthListStore and replaces cpCapsuleList.
 * It then builds one authentication model per capsule, and each model's state emissions are pushed
 * into logInState on the main thread. The progress flag is shared by the fetch, login, logout and
 * refresh paths. authRequestCounter counts outstanding requests, so progress is cleared only when
 * that count reaches zero on a LogIn or LogOut state. login and logout flag a capsule so that
 * refreshAuthStates re-queries it later.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthListStore
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationModel
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationModelFactory
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationState
import com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth.OauthAccount
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.ui.settings.data.AccountCapsuleInfo
import com.samsung.android.companionapps.bixby.ui.settings.data.CapsuleAuthModel
import com.samsung.android.companionapps.bixby.ui.settings.data.CapsuleAuthenticationState
import com.samsung.android.companionapps.bixby.util.BLog
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class BixbyLinkAccountViewmodel: ViewModel() {

    // Supported Cp Capsule list fetched via AuthListStore
    private var cpCapsuleList: MutableList<AccountCapsuleInfo> = mutableListOf()

    /**
     * True while a fetch or an auth request is pending; isProcessing reads it.
     */
    val progress = MutableLiveData<Boolean>()

    /**
     * Main.immediate runs launched blocks at once when already on the main thread, and
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    private val presenterScope =
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())


    //list declared to maintain hashMap of authModels against its capsuleId
    private val authModelList = mutableMapOf<String, CapsuleAuthModel>()

    // LiveData to notify the logged in/logged out state to the View
    private val _logInState = MutableLiveData<CapsuleAuthenticationState>()
    val logInState: LiveData<CapsuleAuthenticationState> = _logInState

    private var mCompositeDisposable: CompositeDisposable? = null

    companion object {

        private const val TAG = "BixbyLinkAccountViewmodel"

        const val CAPSULE_ID = "intent_extra_capsule_id"

        private const val IS_FROM_CP_LOGIN = "is_from_cp_login"

        private const val LINK_ACCOUNT = "com.samsung.android.companionapps.bixby.LINK_ACCOUNT"

        private const val SPOTIFY_CAPSULE_ID = "viv.spotify"

        /**
         * Lives in the companion object, so every instance of this class shares the same count. It
         * is reset to 0 on list initialization, set to 1 by login or logout, raised by
         * refreshState and lowered by each state emission.
         */
        private var authRequestCounter = 0

        // The named forms LinkAccountConsumer, ResultMapper, ResultTransformer and
        // ViewModelArgInvoker call.
        @JvmStatic
        fun invokeFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun onCapsuleListError(e: Throwable): Any {
            BLog.e(TAG, e.message ?: e.toString())
            return Unit
        }

        /**
         * Called from the map step of loadSupportedCpData. Any element that is not an OauthAccount
         * makes the cast throw.
         */
        @JvmStatic
        fun addFetchedCapsules(viewModel: BixbyLinkAccountViewmodel, accounts: List<*>): Any {
            // The existing list is replaced by the fetched capsules on each call.
            viewModel.cpCapsuleList.clear()
            accounts.forEach {
                it as OauthAccount
                viewModel.cpCapsuleList.add(AccountCapsuleInfo(it.capsuleId, it.iconUrl, it.displayName))
            }
            return Unit
        }
    }

    init {
        mCompositeDisposable = CompositeDisposable()
    }

    /**
     * Creates a model for one capsule and stores it under capsuleId with isRefreshNeeded false,
     * replacing any earlier model for that id. Each subscription is added to mCompositeDisposable
     * so that it is disposed with the view model.
     */
    private fun createAuthModel(capsuleId: String, activity: Activity, loginDoneIntent: Intent) {
        BLog.i(TAG, "createAuthModel() - $capsuleId")
        setProgress(true)
        // create a auth model
        val authModel = AuthenticationModelFactory.createModel(
            activity = activity, loginDoneIntent = loginDoneIntent,
            capsuleId = capsuleId, resultHandler = CapsuleLinkAccountResultHandler()
        )
        authModel.getStateObservable().subscribe {
            val capsuleAuthenticationState = CapsuleAuthenticationState(capsuleId, it)
            BLog.i(TAG, "CapsuleAuthenticationState: $capsuleId $it")
            presenterScope.launch {
                _logInState.value = capsuleAuthenticationState
                if (authRequestCounter > 0) {
                    authRequestCounter--
                }
                // Example: with two capsules the counter starts at 2. A LogIn from the first
                // capsule brings it to 1 and progress stays on. A LogOut from the second brings it
                // to 0 and turns progress off.
                if (authRequestCounter == 0 && (capsuleAuthenticationState.loginState == AuthenticationState.LogIn || capsuleAuthenticationState.loginState == AuthenticationState.LogOut)) {
                    setProgress(false)
                }
            }
        }.let {
            mCompositeDisposable?.add(it)
        }
        authModelList[capsuleId] =
            CapsuleAuthModel(isRefreshNeeded = false, authenticationModel = authModel)
    }

    private fun initializeLinkAccountList(activity: Activity) {
        BLog.i(TAG, "initializeLinkAccountList()")
        // The loop below adds one per capsule, so the counter ends equal to the list size and each
        // model's first state emission accounts for one.
        authRequestCounter = 0
        cpCapsuleList.forEach {
            presenterScope.launch {
                val intent = Intent(LINK_ACCOUNT)
                intent.apply {
                    putExtra(CAPSULE_ID, it.capsuleId)
                    putExtra(IS_FROM_CP_LOGIN, true)
                    setPackage(activity.packageName)
                }
                // createAuthModel runs inside the launched coroutine, and await suspends until it
                // returns.
                async {
                    createAuthModel(it.capsuleId, activity, intent)
                }.await()
            }
            authRequestCounter ++
        }
    }

    fun isProcessing(): Boolean {
        return progress.value == true
    }

    fun loadSupportedCpData(activity: Activity, showSupportedCpList: (List<AccountCapsuleInfo>) -> Unit) {
        setProgress(true)
        // The map step copies the fetched accounts into cpCapsuleList before the success callback
        // reads it.
        val fetchCapsuleListTask = AuthListStore(context = activity.applicationContext)
            .syncAuthList()
            .map { addFetchedCapsules(this, it) }
        fetchCapsuleListTask
            .subscribe(
                {
                    BLog.d(TAG, "capsule list fetch completed")
                    initializeLinkAccountList(activity)
                    // With no capsules no model is created, so no state emission would ever clear
                    // progress; it is cleared here instead.
                    if (cpCapsuleList.isEmpty()) {
                        setProgress(false)
                    }
                    showSupportedCpList(cpCapsuleList)
                },
                {
                    setProgress(false)
                    onCapsuleListError(it)
                }
            ).let {
                mCompositeDisposable?.add(it)
            }
    }

    fun login(activity: Activity, capsuleId: String) {
        BLog.i(TAG, "login() $capsuleId")
        setProgress(true)
        // Setting the counter to 1 lets the next qualifying state from this capsule's model end
        // the wait. If no model exists for the id, nothing is sent and progress stays on.
        authRequestCounter = 1
        getAuthModel(capsuleId)?.logIn(activity = activity)
        // Marks the capsule so that refreshAuthStates re-queries its state later.
        setRefreshFlag(capsuleId, true)
    }

    fun logout(activity: Activity, capsuleId: String) {
        BLog.i(TAG, "logout() $capsuleId")
        setProgress(true)
        authRequestCounter = 1
        getAuthModel(capsuleId)?.logOut(activity = activity)
        setRefreshFlag(capsuleId,  true)
    }

    /**
     * Cancels running coroutines but keeps the scope itself usable, whereas onCleared cancels the
     * whole scope.
     */
    fun onDestroy() {
        mCompositeDisposable?.dispose()
        mCompositeDisposable = null
        presenterScope.coroutineContext.cancelChildren()
    }

    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable?.dispose()
        presenterScope.cancel()
    }

    private fun getAuthModel(capsuleId:String): AuthenticationModel? = authModelList[capsuleId]?.authenticationModel

    private fun refreshState(activity: Activity, capsuleId: String) {
        LogHelper.infoBLog("refreshState() - ", capsuleId, TAG)
        // Raising the counter before the request lets the state emitted in reply bring it back
        // down.
        authRequestCounter ++
        getAuthModel(capsuleId)?.refreshState(activity)
        setProgress(true)
    }

    /**
     * Only models whose isRefreshNeeded flag is set are asked to refresh.
     */
    fun refreshAuthStates(activity: Activity) {
        BLog.i(TAG, "refreshAuthStates()")
        presenterScope.launch {
            BLog.i(TAG, "Size of authModelList is : ${authModelList.size}")
            authModelList.entries.forEach {
                BLog.d(TAG, "${it.key}, ${it.value.isRefreshNeeded}")
                if (it.value.isRefreshNeeded) {
                    refreshState(
                        activity, it.key
                    )
                }
            }
        }
    }

    fun setRefreshFlag(capsuleId: String, isRefreshNeeded: Boolean) {
        authModelList[capsuleId]?.isRefreshNeeded = isRefreshNeeded
    }

    fun setProgress(enabled: Boolean) {
        // postValue works from any thread, but applies the value later on the main thread.
        progress.postValue(enabled)
    }

    /**
     * Forwards an activity result only to the model registered for SPOTIFY_CAPSULE_ID; if no such
     * model exists, the result is dropped.
     */
    fun setAuthorizationContinue(requestCode: Int, resultCode: Int, intent: Intent) {
        BLog.i(
            TAG,
            "setAuthorizationContinue requestCode=$requestCode resultCode=$resultCode intent=$intent"
        )
        getAuthModel(SPOTIFY_CAPSULE_ID)?.continueLogin(requestCode, resultCode, intent)
    }
}
