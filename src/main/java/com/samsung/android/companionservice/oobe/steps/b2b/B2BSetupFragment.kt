/*
 * Shows a waiting animation while a business enrollment plug-in is started for the paired watch,
 * then passes enrollment status from the watch on to that plug-in. After the view is created, a
 * delayed task launches the plug-in with the watch's model, IMEI, serial, country, sales code and
 * build type, and registers this fragment for Wearable messages. Status messages on the setup path
 * are rebroadcast to the plug-in package. Each pause swaps the animation for a progress text and a
 * button that launches the plug-in again. The message listener stays registered until onDestroy,
 * while the view binding is cleared in onDestroyView.
 */
package com.samsung.android.companionservice.oobe.steps.b2b

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.MessageClient
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.SetupwizardB2bEnrollmentWaitingFragmentBinding
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment

import org.json.JSONException
import org.json.JSONObject

class B2BSetupFragment : SetupWizardBaseFragment(), MessageClient.OnMessageReceivedListener {
    val TAG: String = "OOB:${B2BSetupFragment::class.simpleName}"
    var _binding: SetupwizardB2bEnrollmentWaitingFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding: SetupwizardB2bEnrollmentWaitingFragmentBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SetupwizardB2bEnrollmentWaitingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        binding.syncWaitingVideoView.visibility = View.VISIBLE
        binding.syncWaitingVideoView.repeatCount = ValueAnimator.INFINITE
        binding.syncWaitingVideoView.playAnimation()
        binding.buttonContainer.setOnClickListener(SetupWizardClickListener(this@B2BSetupFragment, 4))
        // The plug-in launch and listener registration run 2.5 s after the view is set up, on the
        // main thread.
        Handler(Looper.getMainLooper()).postDelayed(B2BSetupRunnable(this, 1), 2500)
    }

    private fun updateUI() {
        // Each call posts a new task, so repeated pauses each schedule their own progress-UI
        // update one second later.
        Handler(Looper.getMainLooper()).postDelayed(B2BSetupRunnable(this, 0), 1000)
    }

    /**
     * Returns the installed plug-in's label. It falls back to the package name when there is no
     * activity, the package is missing, the lookup throws or the label is empty.
     */
    fun getB2BPluginAppName(): String {
        val pkgName = "com.samsung.android.knox.kesw"
        val pm: PackageManager? = activity?.packageManager
        var ai: ApplicationInfo? = null
        var appName = ""
        try {
            ai = pm?.getApplicationInfo(pkgName, 0)
            appName = if (ai != null) pm?.getApplicationLabel(ai)?.toString() ?: "" else ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (!TextUtils.isEmpty(appName)) appName else pkgName
    }

    private fun processB2BSetupStep() {
        val currentStep: SetupStep? = GoogleSetupStepManager.getCurrentStep()
        HMLog.i(TAG, "processB2BSetupStep() starts... $currentStep")
        // The plug-in is launched only when the current setup step is a B2BSetupStep, but the
        // message listener below is registered either way.
        if (currentStep != null && currentStep is B2BSetupStep) {
            launchB2BPlugin()
        }
        try {
            // Listen for enrollment status messages from the watch
            Wearable.getMessageClient(HMApplication.getAppContext()).addListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isWatchEng(): String {
        // True only when the watch fingerprint contains "test-keys", case-sensitively; a null
        // address gives false. It is returned as text because it goes into a string bundle entry.
        val result = mBTAddress?.let { CapabilityCompanionLinker.getWatchFingerPrint(it).contains("test-keys", false) } ?: false
        HMLog.e(TAG, "isWatchEng - $result")
        return result.toString()
    }

    /**
     * Builds a deep-link intent carrying a "deviceinfo" bundle of watch details. Any exception
     * while the details are gathered or the activity is started is caught and printed, so the
     * plug-in is then not started.
     */
    private fun launchB2BPlugin() {
        try {
            mBTAddress?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("kesw_watch_enrollment://kesw_watch"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION

                val b:Bundle = Bundle()
                val context:Context = HMApplication.getAppContext()
                val capabilityDataCategory: CapabilityDataCategory =
                    mBTAddress?.let { btAddress ->
                        WearData().getWatchData(btAddress).getDataCategory(1) as CapabilityDataCategory
                    }!!
                val modelNumber = capabilityDataCategory.getModelNumber(context)
                val imei = capabilityDataCategory.getImei(context)
                val serialNumber = capabilityDataCategory.getSerial(context)
                val countryISO = WatchStatusCompanionLinker.getWatchCountryCode(mBTAddress!!)
                val csc = capabilityDataCategory.getSalesCode(context)
                val isEng = isWatchEng()

                HMLog.i(TAG, "launchB2BPlugin() - modelNumber : $modelNumber // imei : $imei // serialNumber : $serialNumber // countryISO : $countryISO // csc : $csc // isEng : $isEng")
                b.putString("modelNumber", modelNumber)
                b.putString("imeiNumber", imei)
                b.putString("serialNumber", serialNumber)
                b.putString("countryISO", countryISO)
                b.putString("csc", csc)
                b.putString("isEng", isEng)
                intent.putExtra("deviceinfo", b)

                startActivity(intent)

            } ?: run {
                HMLog.e(TAG, "mBTAddress is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Only messages on this path are handled; all other paths return at once.
        if (messageEvent.path != "/w_module_sec_setupwizard/oobe_setup_b2b") {
            return
        }
        val data = messageEvent.data
        try {
            // The body must be a JSON object with a string "status"; a missing key or bad JSON
            // throws JSONException, and then nothing is forwarded.
            val json = JSONObject(String(data))
            val status = json.getString("status")
            HMLog.e(TAG, "SetupWizardB2BWaitingFragment onMessageReceived $status")
            sendStatusToB2BPLUGIN(status)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Removal pairs with the addListener call in processB2BSetupStep and is tried even if
            // that call never ran.
            Wearable.getMessageClient(HMApplication.getAppContext()).removeListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
        // Launching the plug-in activity usually pauses this screen, which is how the progress
        // text and button appear after the plug-in opens.
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animation is stopped while the binding is still set, because the next line drops the
        // view reference.
        binding.syncWaitingVideoView.clearAnimation()
        _binding = null
    }

    private fun sendStatusToB2BPLUGIN(status: String) {
        val intent = Intent("com.samsung.android.wearable.action.B2B_OOBE_COMPLETED")
        intent.putExtra("status", status)
        intent.setPackage("com.samsung.android.knox.kesw")
        // The broadcast is limited to the plug-in package and to receivers holding the given
        // permission.
        HMApplication.getAppContext().sendBroadcast(intent, "com.samsung.android.knox.kesw.permission.ACCESS_ENTERPRISE_MANAGER")
    }

    /**
     * Static entry points that receive the fragment as a parameter, so the delayed runnable and
     * the click listener can reach its private members.
     */
    companion object {
        /** B2BSetupRunnable kind 0: the progress text and the button, one second after onPause. */
        @JvmStatic
        fun showProgressUi(fragment: B2BSetupFragment) {
            with(fragment) {
                binding.titleText.setText(R.string.setupwizard_b2b_progress_title)
                binding.descText.text = String.format(getString(R.string.setupwizard_b2b_progress_desc), getB2BPluginAppName())
                binding.waitingViLayout.visibility = View.GONE
                binding.buttonContainer.visibility = View.VISIBLE
            }
        }

        /** B2BSetupRunnable kind 1: plug-in launch and message handling, 2.5 s after the view. */
        @JvmStatic
        fun processSetupStepDelayed(fragment: B2BSetupFragment) = fragment.processB2BSetupStep()

        /** The button opens the business plug-in. */
        @JvmStatic
        fun onButtonClick(fragment: B2BSetupFragment, view: View?) {
            // The clicked view is ignored; every click runs the same full plug-in launch.
            with(fragment) {
                launchB2BPlugin()
            }
        }
    }
}
