/*
 * Runs the second kids chapter page, which hands child-account selection to the installed account
 * client and then starts sign-in on the watch. The page highlights chapter 2 with text that
 * depends on whether the phone is already signed in. Next checks a metadata flag of the client: if
 * it is set, childChooserLauncher starts the client's child-authcode activity; otherwise the
 * client's store page is opened. The launcher's callback, onChildSelected, stores the child and
 * parent identifiers in SaWatchPref for the device address from the fragment arguments, asks
 * SaMainController for sign-in or a login id, and then finishes the step.
 */
package com.samsung.android.companionservice.oobe.steps.kidschapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.preference.SaWatchPref
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionapps.samsungaccount.utils.DeviceSecurityCodeUtil
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionapps.samsungaccount.utils.WatchStatus
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.GoogleAccountManager
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardKidsChapterBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class KidsChapter2SetupFragment : SetupWizardBasicFragment() {

    val TAG = "OOB:${this::class.java.simpleName}"

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()
        initFooter()
    }

    private val content: LayoutSetupwizardKidsChapterBinding
        get() = contentBinding as LayoutSetupwizardKidsChapterBinding

    private val footer: LayoutSetupwizardFooterBasicBinding
        get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    private fun initBasicUI() {
        setPageIcon(R.drawable.sa_txt_logo)
        // Unlike the icons on the other chapter pages, this logo drawable is tinted with a color
        // resource.
        setPageIconTint(R.color.setupwizard_samsung_account_logo_text_color)
        setHeadline(getString(R.string.kids_chapter_2_title))
        bindContent(bindingFactory = ::inflateContent)
        bindFooter(::inflateFooter)
        initGUI()
    }

    private fun initFooter() {
        footer.buttonNext.apply {
            text = getString(R.string.onward_button_text)
            // this@KidsChapter2SetupFragment is needed because inside apply the plain this is the
            // button itself.
            setOnClickListener { onNextClicked(this@KidsChapter2SetupFragment, this, it) }
        }
    }

    private fun initGUI() {
        content.chapter2Dot.setImageDrawable(context?.let {
            ContextCompat.getDrawable(it, R.drawable.chapter_start)
        })

        content.chapter1DescText.alpha = 0.4f
        content.chapter2DescText.apply {
            alpha = 1.0f
            // The chapter 2 line reads differently when an account is already signed in on the
            // phone; this is checked once, when the view is built.
            text = if (SamsungAccountUtils.isSignedIn(requireContext())) {
                getString(R.string.kids_chapter_step_desc2b)
            } else {
                getString(R.string.kids_chapter_step_desc2)
            }
        }

        content.chapter3DescText.alpha = 0.4f
        content.chapter4DescText.alpha = 0.4f
    }

    companion object {

        @JvmStatic
        fun inflateContent(inflater: LayoutInflater) =
            LayoutSetupwizardKidsChapterBinding.inflate(inflater)

        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater) =
            LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        /**
         * Private and reached only from the click listener set in initFooter; the chosen result
         * comes back later through onChildSelected, not here.
         */
        private fun onNextClicked(fragment: KidsChapter2SetupFragment, button: Button, view: View) {
            SALog.i(fragment.TAG, "Redirect to SAClient for child selection")
            if (fragment.isSupportedSaClient()) {
                fragment.childChooserLauncher.launch(fragment.getSamsungAccountIntentForKidsOOBE())
            } else {
                SALog.e(fragment.TAG, "Can't open SAClient for child selection, update from store")
                // Starting the store activity can throw, for example when nothing handles the
                // store URI; runCatching turns that into a logged error instead of a crash, and
                // the step stays unfinished.
                val exception = runCatching {
                    fragment.startActivity(fragment.getGalaxyAppsIntent())
                }.exceptionOrNull()
                exception?.let { MessageLog.logError("Can't open store. Exception: ", it.message, fragment.TAG) }
            }
        }
        @JvmStatic
        fun onChildSelected(fragment: KidsChapter2SetupFragment, result: ActivityResult) {
            // A cancelled result, or an OK result without data, falls through without finishing
            // the step, so the user stays on this page and can tap Next again.
            SALog.i(fragment.TAG, "Result from client: " + result.resultCode)
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val userId = data.getStringExtra("user_id")
                val childNameAccountId = data.getStringExtra("child_login_id")
                val parentAccountId = data.getStringExtra("parent_login_id")

                SALog.i(fragment.TAG, "Selected userId: " + SamsungAccountUtils.getMaskedString(userId))
                SALog.i(fragment.TAG, "Child login Id: " + SamsungAccountUtils.getMaskedString(childNameAccountId))
                SALog.i(fragment.TAG, "Parent login id: " + SamsungAccountUtils.getMaskedString(parentAccountId))

                // An empty or missing user id stops here: nothing is stored, no sign-in is
                // requested and the step stays current.
                if (userId == null || userId.isEmpty()) {
                    return
                }

                // The preferences are keyed by the device_address argument, which is null when the
                // fragment has no arguments or lacks that key.
                val saLog = SaWatchPref(fragment.requireContext(), fragment.arguments?.getString("device_address"))
                saLog.setChildUserId(userId)
                // A missing child login id is stored as an empty string, while a missing parent
                // login id falls back to the login id returned by SamsungAccountUtils.getSALoginID
                // for this phone.
                saLog.setChildAccountId(childNameAccountId ?: "")
                saLog.setParentAccountId(parentAccountId
                    ?: SamsungAccountUtils.getSALoginID(fragment.requireContext()))

                // With a non-empty auth code the watch is asked to sign in with it, passing empty
                // server URLs in the bundle; without one, sendRequestLoginId is called for
                // WatchStatus.nodeId instead.
                val authCode = data.getStringExtra("authcode")
                SALog.i(fragment.TAG, "kids selected now! start sign-in process in watch")
                if (authCode != null && !authCode.isEmpty()) {
                    SaMainController.sendRequestSignIn(fragment.requireContext().applicationContext, -1,
                        Bundle().apply {
                            putString("authcode", authCode)
                            putString("auth_server_url", "")
                            putString("api_server_url", "")
                        }, "requested")
                } else {
                    SaMainController.sendRequestLoginId(fragment.requireContext().applicationContext, WatchStatus.nodeId)
                }

                // The step finishes only after the selection is stored and a request is sent, and
                // only if the manager still reports a KidsChapter2SetupStep.
                val step = GoogleSetupStepManager.getCurrentStep()
                if (step is KidsChapter2SetupStep) {
                    HMLog.i(fragment.TAG, "KidsChapter2SetupStep is finished.")
                    step.finish()
                }
            }
        }

    }

    /**
     * Registered in the property initializer so the launcher exists before the fragment is
     * created, as the Activity Result API requires; each result goes to onChildSelected with this
     * fragment.
     */
    private val childChooserLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result -> onChildSelected(this, result) }

    private fun getSamsungAccountIntentForKidsOOBE(): Intent {
        // The intent targets the account client package with the child-authcode action; the extras
        // carry the device security code plus the parent token, parent name and child name from
        // GoogleAccountManager.
        val saIntent = Intent()
        saIntent.apply {
            setPackage("com.osp.app.signin")
            action = "com.samsung.android.samsungaccount.action.REQUEST_CHILD_AUTHCODE"
            putExtra("client_id", "YOUR_SA_CLIENT_ID")
            putExtra("device_security_code", DeviceSecurityCodeUtil.getDeviceSecurityCode(requireContext()))
            putExtra("account_selection_token",
                GoogleAccountManager.getParentAccountToken())
            putExtra("parent_account_name",
                GoogleAccountManager.getParentAccountName())
            putExtra("child_account_name",
                GoogleAccountManager.getChildAccountName())
        }
        return saIntent
    }

    /**
     * Returns whether the installed Samsung Account client supports the child auth code request.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun isSupportedSaClient(): Boolean {
        // Android 13 (TIRAMISU) added the getApplicationInfo overload that takes
        // ApplicationInfoFlags; older releases use the int-flag version, and both branches apply
        // the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val applicationInfo = try {
                requireContext().packageManager?.let {
                    it.getApplicationInfo("com.osp.app.signin",
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // If the client is not installed, the lookup gives null, so the method returns
                // false and Next opens the store instead.
                null
            }
            // True only when the metadata exists and its SamsungAccount_Child_Authcode value is
            // true; a missing key counts as false.
            return applicationInfo?.metaData?.getBoolean("SamsungAccount_Child_Authcode", false) == true
        } else {
            val applicationInfo = try {
                requireContext().packageManager?.getApplicationInfo("com.osp.app.signin", PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            return applicationInfo?.metaData?.getBoolean("SamsungAccount_Child_Authcode", false) == true
        }
    }

    private fun getGalaxyAppsIntent(): Intent {
        return Intent().apply {
            data = Uri.parse("samsungapps://ProductDetail/com.osp.app.signin")
            // FLAG_ACTIVITY_NEW_TASK starts the store page in its own task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

}

private const val ACTION_CHILD_SELECTION = "com.samsung.android.samsungaccount.action.REQUEST_CHILD_AUTHCODE"
private const val SAMSUNG_ACCOUNT_PACKAGE = "com.osp.app.signin"
private const val PARENT_ACCOUNT_NAME = "parent_account_name"
private const val CHILD_ACCOUNT_NAME = "child_account_name"
private const val ACCOUNT_SELECTION_TOKEN = "account_selection_token"
private const val GO_TO_SAMSUNG_STORE_ACCOUNT = "samsungapps://ProductDetail/com.osp.app.signin"
