/*
 * Backs a privacy settings screen for one connected device, whose address comes from the saved
 * state under "device_address". loadData fetches the permission list, the privacy settings and the
 * latest terms one after another and posts each result to LiveData, with progress set to true
 * around the batch. Each notify method sends a settings object with one field set, then posts the
 * new value. showSamsungAnalysisDialog needs loadSamsungAnalysisTnc to have stored a terms entry
 * with a URL first; otherwise it calls the negative action.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthListStore
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.Permissions
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.data.settings.BixbyAudioRecordingReview
import com.samsung.android.companionapps.bixby.data.settings.BixbyLatestTnc
import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacySettings
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.domain.permission.PermissionUseCase
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.databinding.BixbySettingsOptionalTncDialogChinaBinding

import io.reactivex.Single

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import kotlinx.serialization.json.Json

class BixbyPrivacyViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val permissionUseCase: PermissionUseCase,
    private val settingUseCase: BixbySettingsUseCase,
    preference: BixbyPreferenceSource,
) :
    ViewModel() {

    companion object {
        /**
         * Returns an empty string when the key is absent, so loading and notifying still run with
         * an empty address.
         */
        @JvmStatic
        fun readDeviceAddress(viewModel: BixbyPrivacyViewModel): String =
            viewModel.savedStateHandle.get<String>("device_address") ?: ""

        private const val TAG = "BixbyPrivacyViewModel"
        private const val LLM_BASED = "llm_based"

        // The named forms PrivacyDialogClickListener, ResultMapper and ResultTransformer call.
        @JvmStatic
        fun onDisagreeClick(negativeAction: () -> Unit, dialog: DialogInterface, which: Int) {
            // The action runs before dismiss, so the dismiss listener set in
            // showSamsungAnalysisDialog fires only after the caller's callback.
            negativeAction()
            dialog.dismiss()
        }

        @JvmStatic
        fun onAgreeClick(positiveAction: () -> Unit, dialog: DialogInterface, which: Int) {
            positiveAction()
            dialog.dismiss()
        }

        /**
         * Any non-empty list counts as having a linked account, whatever its elements are.
         */
        @JvmStatic
        fun hasLinkedAccounts(accounts: List<*>): Boolean = accounts.isNotEmpty()

        /**
         * Replaces any sync failure with false, so isLinkAccountAvailable reports no linked
         * account rather than an error.
         */
        @JvmStatic
        fun noLinkedAccountsOnError(e: Throwable): Single<Boolean> = Single.just(false)

        @JvmStatic
        fun invokeFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)
    }

    /**
     * Read once on first use, so later changes to the saved state under this key are not seen.
     */
    val deviceAddress: String by lazy { readDeviceAddress(this) }

    // for permission list
    val permissionList = MutableLiveData<List<Permissions>>()

    // for privacy related settings
    val isAudioRecordingReviewAllowed = MutableLiveData<Boolean>()
    val isReadAloudContentAllowed = MutableLiveData<Boolean>()
    val samsungAnalysisTncUI = MutableLiveData<SamsungAnalysisTncUI>()
    /**
     * Stays null until loadSamsungAnalysisTnc finds a matching entry. While it is null,
     * showSamsungAnalysisDialog goes straight to the negative action and
     * notifySamsungAnalysisChanged skips the local update.
     */
    private var samsungAnalysisTnc: BixbyLatestTnc? = null

    // for loading progress
    val progress: MutableLiveData<Boolean> = MutableLiveData()

    val privacySettings = MutableLiveData<BixbyPrivacySettings>()

    /**
     * The preference holds a JSON string array. For example, ["llm_based","x"] decodes to a list
     * containing LLM_BASED, which gives true.
     */
    val isLlmBased = preference.clientFeatureList.map { Json.decodeFromString<List<String>>(it) }
        .map { it.contains(LLM_BASED) }.asLiveData()

    /**
     * Holds the dialog that is currently shown. The dismiss listener clears it, and onCleared
     * clears it too.
     */
    var dialog: AlertDialog? = null

    private fun createSamsungAnalysisDialog(
        context: Context,
        tncUrl: String,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ): AlertDialog {
        // Cancelling, for example with the back key, runs negativeAction just as the disagree
        // button does. Each button runs its action and then dismisses.
        val builder = AlertDialog.Builder(context).apply {
            setTitle(settingUseCase.getStringByBixbyLocale(R.string.bixby_settings_privacy_samsung_analysis))
            setView(getView(context, tncUrl))
            setCancelable(true)
            setOnCancelListener {
                negativeAction()
            }
            setNegativeButton(R.string.companionui_disagree) { dialog, which -> onDisagreeClick(negativeAction, dialog, which) }
            setPositiveButton(R.string.companionui_agree) { dialog, which -> onAgreeClick(positiveAction, dialog, which) }
        }
        return builder.create()
    }

    private fun getView(context: Context, tncUrl: String): View {
        // Builds the body as the localized message, a line break and spaces, and then an HTML link
        // whose text is the localized details label. tncUrl goes into the href as it is.
        val binding = BixbySettingsOptionalTncDialogChinaBinding.inflate(LayoutInflater.from(context))
        val optionalTncMessage = StringBuilder()
        optionalTncMessage.append(settingUseCase.getStringByBixbyLocale(R.string.bixby_settings_optional_terms_message_china))
            .append("\n            ")
        val url = String.format(
            "<a href=\"%s\"><b><u>%s</u></b></a>",
            tncUrl,
            settingUseCase.getStringByBixbyLocale(R.string.bixby_settings_terms_details)
        )
        optionalTncMessage.append(url)
        val terms = Html.fromHtml(optionalTncMessage.toString(), Html.FROM_HTML_MODE_LEGACY)
        binding.textContent.text = terms
        // Without this movement method the parsed link would show as styled text but would not
        // open when tapped.
        binding.textContent.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

    fun isMinorUser(): Boolean {
        return settingUseCase.isMinorUser()
    }

    fun isNetworkAvailable(): Boolean {
        return permissionUseCase.isNetworkAvailable()
    }

    /**
     * Syncs the auth list and emits true only when it has at least one entry.
     */
    fun isLinkAccountAvailable(context: Context): Single<Boolean> {
        return AuthListStore(context).syncAuthList()
            .map { hasLinkedAccounts(it) }
            .onErrorResumeNext { e: Throwable -> noLinkedAccountsOnError(e) }
    }

    /**
     * Load permissions, privacy settings and the Samsung Analysis terms.
     */
    fun loadData() = viewModelScope.launch {
        // The steps run in order, so an exception in one skips the steps after it. The finally
        // block still clears progress on success and on failure.
        try {
            progress.postValue(true)
            loadPermissionList()
            loadPrivacySettings()
            loadSamsungAnalysisTnc()
        } catch (e: Exception) {
            BLog.e(TAG, "Error loading data: ${e.message}")
        } finally {
            progress.postValue(false)
        }
    }

    private suspend fun loadPermissionList() {
        BLog.d(TAG, "get permissionList deviceAddress $deviceAddress")

        // Passes the fixed arguments 0 and 30, and drops null entries before posting.
        val permissions = permissionUseCase.getPermissionList(deviceAddress, 0, 30)
        permissionList.postValue(permissions.filterNotNull())
    }

    private suspend fun loadPrivacySettings() {
        val privacySettings = permissionUseCase.getPrivacySettings(deviceAddress)
        // A null result leaves every LiveData unchanged. Each flag is true only for the exact
        // string "true", so null or any other value gives false.
        privacySettings?.let { settings ->
            isReadAloudContentAllowed.postValue(settings.readAloudContent == "true")
            isAudioRecordingReviewAllowed.postValue(settings.audioRecordingReview?.isAllowed == "true")
            this.privacySettings.postValue(settings)
        }
    }

    private suspend fun loadSamsungAnalysisTnc() {
        val tncs = settingUseCase.getLatestTnCs()
        // Takes the first entry of type "chnSamsungAnalysis". With no such entry the UI state is
        // (false, false). With an entry whose tncAgreed is "true" it is (true, true).
        samsungAnalysisTnc = tncs.firstOrNull { it.tncType == "chnSamsungAnalysis" }
        BLog.d(TAG, "loadSamsungAnalysisTnc $samsungAnalysisTnc")
        samsungAnalysisTncUI.postValue(SamsungAnalysisTncUI(samsungAnalysisTnc != null, samsungAnalysisTnc?.tncAgreed == "true"))
    }

    /**
     * Notify user's Audio Recording Review policy
     */
    fun notifyAudioRecordingReviewChanged(isAllowed: Boolean) = viewModelScope.launch {
        BLog.i(TAG, "notifyAudioRecordingReviewChanged $isAllowed")
        // The remote call comes first. If it throws, the coroutine ends before the post, and the
        // switch keeps its old LiveData value.
        permissionUseCase.notifyPrivacySettingsChanged(
            deviceAddress, BixbyPrivacySettings(audioRecordingReview = BixbyAudioRecordingReview(isAllowed.toString()))
        )
        isAudioRecordingReviewAllowed.postValue(isAllowed)
    }

    /**
     * Notify user's Read aloud content policy
     */
    fun notifyReadAloudContentChanged(isAllowed: Boolean) = viewModelScope.launch {
        BLog.i(TAG, "notifyReadAloudContentChanged $isAllowed")
        permissionUseCase.notifyPrivacySettingsChanged(
            deviceAddress, BixbyPrivacySettings(readAloudContent = isAllowed.toString())
        )
        isReadAloudContentAllowed.postValue(isAllowed)
    }

    /**
     * Besides the remote update, this updates the settings cache and the stored terms entry. That
     * keeps later reads of samsungAnalysisTnc in line with the choice, and the UI state is always
     * posted as visible.
     */
    fun notifySamsungAnalysisChanged(isAllowed: Boolean) =
        viewModelScope.launch {
            permissionUseCase.notifyPrivacySettingsChanged(
                deviceAddress,
                BixbyPrivacySettings(userDataAnalytics = isAllowed.toString())
            )
            settingUseCase.updateSamsungAnalysisCache(isAllowed)
            samsungAnalysisTnc?.tncAgreed = isAllowed.toString()
            samsungAnalysisTncUI.postValue(SamsungAnalysisTncUI(true, isAllowed))
        }

    /**
     * isVisible tells whether analysis terms were found; isChecked tells whether they are agreed.
     */
    data class SamsungAnalysisTncUI(
        val isVisible: Boolean,
        val isChecked: Boolean
    )

    /**
     * Only drops the reference. A dialog that is still showing is closed by its own lifecycle
     * observer, not here.
     */
    override fun onCleared() {
        dialog = null
        super.onCleared()
    }

    fun showSamsungAnalysisDialog(context: Context?, positiveAction: () -> Unit, negativeAction: () -> Unit) {
        BLog.i(TAG, "showSamsungAnalysisDialog")
        // Both early exits call negativeAction, so the caller always gets one outcome even when no
        // dialog appears.
        if (context == null) {
            BLog.e(TAG, "showSamsungAnalysisDialog, but context is null")
            negativeAction()
            return
        }
        val tncUrl = samsungAnalysisTnc?.tncUrl
        // isNullOrBlank also smart-casts tncUrl to a non-null String for the call below.
        if (tncUrl.isNullOrBlank()) {
            BLog.e(TAG, "showSamsungAnalysisDialog, but tncUrl is null")
            negativeAction()
            return
        }
        dialog = createSamsungAnalysisDialog(context, tncUrl, positiveAction, negativeAction).apply {
            // A touch outside does not close the dialog, but the back key still cancels it through
            // the cancel listener.
            setCanceledOnTouchOutside(false)
            // The identity check stops a dialog that was replaced from clearing the reference to
            // the newer one.
            setOnDismissListener { if (dialog === this) dialog = null }
            show()
            (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        this@apply.dismiss()
                    }
                }
            })
        }
    }

}
