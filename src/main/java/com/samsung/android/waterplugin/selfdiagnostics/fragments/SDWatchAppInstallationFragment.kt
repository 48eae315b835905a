/*
 * Drives a screen that asks the user to install the SD app on the watch and then shows its
 * progress. When the fragment is created it connects to the companion service, waiting for a
 * connection callback if needed. It then registers a remote listener, reads the last known install
 * state and draws the UI from it. A click on the button container asks the service to install for
 * the current device id. The service reports downloading, installing, completion or failure
 * through the listener, and each report is mapped to an InstallState and applied on the main
 * thread. A private three-value currentState decides what the click does, and the listener is
 * unregistered under the same key in onDestroy.
 */
package com.samsung.android.waterplugin.selfdiagnostics.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SeslProgressBar

import com.google.android.material.snackbar.Snackbar
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.selfdiagnostics.IWatchSDAppInstallationListener
import com.samsung.android.companionservice.selfdiagnostics.enums.InstallState
import com.samsung.android.companionservice.selfdiagnostics.utils.SelfDiagnosticsUtil
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.selfdiagnostics.utils.SDLog
import com.samsung.android.waterplugin.selfdiagnostics.utils.SDUtils
import com.samsung.android.waterplugin.ui.IBackPressListener

import java.text.DecimalFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SDWatchAppInstallationFragment : BaseFragment(), View.OnClickListener, IBackPressListener {
    /**
     * Holds one of the three SD_STATE_* constants. IDLE lets a click start an install, INSTALLING
     * makes clicks do nothing, and INSTALL_DONE makes a click close the task.
     */
    private var currentState: Int = SD_STATE_IDLE
    /**
     * Set only in initAfterCompanionServiceBound; onClick reads it when it starts an install.
     */
    private lateinit var deviceID: String
    /**
     * Assigned in onAttach, which runs before onCreate, so the connection path started in onCreate
     * can already use it.
     */
    private lateinit var currentContext: Context

    var progressStatusTextView: TextView? = null
    var circleProgress: SeslProgressBar? = null
    private var detailsTextView: TextView? = null
    var sdProgressBarDeterminate: ProgressBar? = null
    var buttonContainer: LinearLayout? = null
    var appInstallStatusContainer: LinearLayout? = null
    private var installButton: Button? = null
    /**
     * Written only when a DOWNLOADING update is applied; no other state is stored here.
     */
    var curInstallState: InstallState? = null

    companion object {
        private const val TAG: String = "[SDWatchAppInstallationFragment]"

        private const val SD_STATE_IDLE = 0
        private const val SD_STATE_INSTALLING = 1
        private const val SD_STATE_INSTALL_DONE = 2
        /**
         * Key under which the progress listener is registered and later unregistered; both calls
         * must use the same value.
         */
        private const val listenerHash = "SDAppInstall"
    }

    override fun setUpButtonListener() {
        SDLog.enter(TAG,"setUpButtonListener")

        // Up navigation finishes every activity in this task affinity rather than just leaving
        // this screen.
        setNavigationListener {
            activity?.finishAffinity()
        }
    }

    private fun connectToCompanionService() {
        // If the shared client is already available, initialization runs at once. Otherwise a
        // connection callback is added before init2 is called, and initialization happens from
        // onConnected.
        val csClient = CompanionServiceClient.instance
        // manually connect to companion Service
        if (csClient.isAvailable) {
            SDLog.i(TAG,"connectToCompanionService","CompanionServiceInterface is available.")
            initAfterCompanionServiceBound()
        } else {
            SDLog.i(TAG,"connectToCompanionService","connect to CompanionService.")
            csClient.addConnCallback(object : ConnectionListener {
                override fun onConnected() {
                    SDLog.i(TAG,"connectToCompanionService","onConnected()")
                    initAfterCompanionServiceBound()
                }
            })
            csClient.init2(
                AppResourcesHolder.getAppContext()
            )
        }
    }

    /**
     * Registers the progress listener, resolves the device id and restores the UI from the
     * service's last reported install state. Each remote call is wrapped so that a failure is only
     * printed. A missing service or a failing state query falls back to InstallState.NONE, which
     * only shows the button container.
     */
    private fun initAfterCompanionServiceBound() {
        SDLog.enter(TAG,"initAfterCompanionServiceBound")
        val csClient = CompanionServiceClient.instance

        try {
            csClient.companionService?.registerSDInstallListener(listenerHash,watchSDAppInstallationListener)

        }catch (e: Exception){
            e.printStackTrace()
        }
        deviceID = SDUtils.getCurrentDeviceId(currentContext)

        val lastInstallState = try {
            csClient.companionService?.sdAppInstallState?:InstallState.NONE.value
        }catch (e:Exception){
            InstallState.NONE.value
        }

        SDLog.i(TAG,"initAfterCompanionServiceBound","lastInstallState $lastInstallState")

        // update UI for install progress
        updateUIForInstallProgress(SelfDiagnosticsUtil.getInstallationState(lastInstallState),
            getInstallationStatusText(lastInstallState))
    }

    /**
     * Binder callback from the companion service. Its methods can run on a binder thread, so every
     * UI change goes through the main-dispatcher coroutines launched by the helpers below.
     */
    private val watchSDAppInstallationListener =
        object : IWatchSDAppInstallationListener.Stub() {
            override fun onInstallProgressResponse(
                state: String,
                processedBytes: Long,
                totalBytes: Long
            ) {
                SDLog.i(TAG,"onInstallProgressResponse","update UI")

                // Only INSTALLING and DOWNLOADING reports are applied; any other state string is
                // ignored here. Only the DOWNLOADING branch passes the byte counts on, because
                // only that state fills the determinate bar.
                if(state == InstallState.INSTALLING.value){
                    updateUIForInstallProgress(SelfDiagnosticsUtil.getInstallationState(state),
                        getInstallationStatusText(state,processedBytes,totalBytes))
                }else if(state == InstallState.DOWNLOADING.value){
                    updateUIForInstallProgress(SelfDiagnosticsUtil.getInstallationState(state),
                        getInstallationStatusText(state,processedBytes,totalBytes),processedBytes,totalBytes)
                }
            }

            override fun onInstallCompleted() {
                SDLog.i(TAG,"onInstallCompleted()","update UI")
                updateUIForInstallProgress(InstallState.DONE)
            }

            // A failure ends the flow: a message is queued on the main thread and the task
            // affinity is finished.
            override fun onInstallFailed() {
                SDLog.i(TAG,"onInstallFailed","update UI")
                showInstallFailedToastPopup()
                activity?.finishAffinity();
            }
        }

    private fun showInstallFailedToastPopup() {
        SDLog.i(TAG,"showFailedToastPopup","Create toast message")
        GlobalScope.launch(Dispatchers.Main) {
            val text = currentContext.getString(R.string.sd_watch_app_install_failed_popup_text)
            // From API level S onward a Snackbar on the activity's content view replaces the
            // Toast. If the activity is already gone, nothing is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity?.findViewById<View>(android.R.id.content)?.let {
                    Snackbar.make(it, text, Snackbar.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(currentContext, text ,Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showInstallProgressing(){
        GlobalScope.launch(Dispatchers.Main) {
            installButton?.visibility = View.GONE
            circleProgress?.visibility = View.VISIBLE
            currentState = SD_STATE_INSTALLING
        }
    }

    /**
     * Gives the screen its finished look: the install button becomes the get-started button, the
     * spinner hides and the details text changes. The check before launching keeps repeated DONE
     * reports from redoing this, and setting INSTALL_DONE makes the next click close the task.
     */
    internal fun updateUIAfterInstallation(){
        SDLog.enter(TAG,"updateUIAfterInstallation")
        if(currentState != SD_STATE_INSTALL_DONE) {
            GlobalScope.launch(Dispatchers.Main) {
                installButton?.text = currentContext.getString(R.string.get_started_button_text)
                installButton?.visibility = View.VISIBLE
                circleProgress?.visibility = View.GONE
                detailsTextView?.text =
                    currentContext.getString(R.string.sd_watch_app_install_completed_details)
                currentState = SD_STATE_INSTALL_DONE
            }
        }
    }

    /**
     * Maps a raw state string to the line shown under the progress indicator. DOWNLOADING formats
     * the size resource with two MB values; for example, 3,145,728 of 10,485,760 bytes gives "3"
     * and "10". INSTALLING has fixed text, and every other state, NONE and DONE included, yields
     * the preparing text. Returns an empty string when the fragment has no context.
     */
    private fun getInstallationStatusText(rawState:String,processedBytes:Long = 0f.toLong(),totalBytes:Long = 0f.toLong()): String {

        val state = SelfDiagnosticsUtil.getInstallationState(rawState)
        SDLog.i(TAG,"getInstallationStatusText",
            "installationState $state")

        val statusText = when(state){

            InstallState.DOWNLOADING->{
                context?.resources?.getString(R.string.sd_downloaded_size)?.let {
                    String.format(
                        it, getSizeStringInMB(processedBytes),
                        getSizeStringInMB(totalBytes)
                    )
                }
            }

            InstallState.INSTALLING->{
                context?.resources?.getString(R.string.sd_installing)
            }

            else->{
                context?.resources?.getString(R.string.sd_preparing)
            }
        }

        SDLog.i(TAG,"getInstallationStatusText",
            "text ${statusText?:"Null"}")

        return statusText?:""
    }


    /**
     * Applies a state to the views on the main thread. All views are accessed null-safely, so an
     * update that arrives before onViewCreated changes nothing. A null or unlisted state does
     * nothing.
     */
    private fun updateUIForInstallProgress(state: InstallState?,
                                           progressText:String = "",
                                           processedSize:Long = 0,
                                           totalBytes:Long = 0){

        SDLog.i(TAG,"updateUIForInstallProgress",
            "progressText $progressText")

        SDLog.i(TAG,"updateUIForInstallProgress","state $state")

        GlobalScope.launch(Dispatchers.Main) {
            when(state) {
                InstallState.NONE -> {
                    buttonContainer?.visibility = View.VISIBLE
                }

                InstallState.PREPARING -> {
                    progressStatusTextView?.text = progressText
                    buttonContainer?.visibility = View.GONE
                    appInstallStatusContainer?.visibility = View.VISIBLE
                    circleProgress?.visibility = View.VISIBLE
                    sdProgressBarDeterminate?.visibility = View.GONE
                }

                InstallState.DOWNLOADING -> {
                    buttonContainer?.visibility = View.GONE
                    appInstallStatusContainer?.visibility = View.VISIBLE
                    circleProgress?.visibility = View.GONE
                    sdProgressBarDeterminate?.visibility = View.VISIBLE
                    // A zero total skips the bar update, which avoids a division by zero.
                    // Multiplying before dividing keeps the integer result from truncating to 0:
                    // 5,242,880 of 10,485,760 bytes gives 524,288,000 / 10,485,760 = 50.
                    if(totalBytes != 0L){
                        val value = ((processedSize * (100)) / totalBytes).toInt()
                        SDLog.i(TAG,"updateUIForInstallProgress","percentage $value")
                        sdProgressBarDeterminate?.progress = value
                    }
                    progressStatusTextView?.text = progressText
                    curInstallState = InstallState.DOWNLOADING
                }

                InstallState.INSTALLING -> {
                    progressStatusTextView?.text = progressText
                    buttonContainer?.visibility = View.GONE
                    appInstallStatusContainer?.visibility = View.VISIBLE
                    circleProgress?.visibility = View.VISIBLE
                    sdProgressBarDeterminate?.visibility = View.GONE
                }

                // DONE shows the button container again and hands off to
                // updateUIAfterInstallation, which launches its own coroutine.
                InstallState.DONE -> {
                    buttonContainer?.visibility = View.VISIBLE
                    appInstallStatusContainer?.visibility = View.GONE
                    updateUIAfterInstallation()
                }

                else -> {}
            }
        }
    }

    override fun onAttach(context: Context) {
        SDLog.enter(TAG,"onAttach")
        super.onAttach(context)

        currentContext = context
    }

    /**
     * Like up navigation, back ends the whole task affinity.
     */
    override fun onBackPressed(): Boolean {
        SDLog.enter(TAG,"onBackPressed")
        activity?.finishAffinity()
        return false
    }

    /**
     * Only clicks on the button container are handled, and the result depends on currentState.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            buttonContainer?.id -> {

                when (currentState) {
                    SD_STATE_IDLE -> {
                        // The UI and the state move to installing before the remote call, so a
                        // second click during the request does nothing. If the call throws, both
                        // roll back to IDLE and NONE.
                        updateUIForInstallProgress(InstallState.PREPARING, getInstallationStatusText(InstallState.PREPARING.value))
                        currentState = SD_STATE_INSTALLING
                        SDLog.i(TAG, "onClick", "send Message To Install SD App")
                        val csClient = CompanionServiceClient.instance
                        try {
                            csClient.companionService?.installSDApp(deviceID)
                        }catch (e:Exception){
                            e.printStackTrace()
                            currentState = SD_STATE_IDLE
                            updateUIForInstallProgress(InstallState.NONE)
                        }
                    }

                    SD_STATE_INSTALL_DONE -> {
                        SDLog.i(
                            TAG,
                            "onClick",
                            "Send SD app installation success message To Client"
                        )
                        activity?.finishAffinity()
                    }
                }
            }
        }
    }

    /**
     * Divides by 1,048,576 and keeps at most two decimals: 5,000,000 bytes gives 4.768…, formatted
     * as "4.77", and 0 gives "0". The decimal separator follows the default locale.
     */
    fun getSizeStringInMB(sizeInBytes: Long) : String{
        val format = DecimalFormat("#.##")
        val result = format.format(
            sizeInBytes.toDouble() / (1024 * 1024)
        )
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SDLog.enter(TAG,"onCreate")
        // The connection starts here, so initAfterCompanionServiceBound can run before the view
        // exists.
        connectToCompanionService()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SDLog.enter(TAG,"onCreateView")

        initActionBar(getString(R.string.sd_watch_app_install_view_title))

        // Each newly created view starts with the click flow at IDLE.
        currentState = SD_STATE_IDLE

        return inflater.inflate(R.layout.fragment_sd_watch_app_installation, container, false)
    }

    override fun onDestroy() {
        SDLog.enter(TAG,"onDestroy")
        super.onDestroy()
        val csClient = CompanionServiceClient.instance
        try {
            // Uses the same key as the registration; a failure is only printed.
            csClient.companionService?.unregisterSDInstallListener(listenerHash)

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SDLog.enter(TAG,"onViewCreated")
        buttonContainer = view.findViewById(R.id.sd_button_container)
        appInstallStatusContainer = view.findViewById(R.id.app_installation_status_container)
        progressStatusTextView = view.findViewById(R.id.status_tv)
        sdProgressBarDeterminate = view.findViewById(R.id.sd_circle_progress_determinate)
        installButton = view.findViewById(R.id.sd_install_button)
        circleProgress = view.findViewById(R.id.sd_circle_progress)
        detailsTextView = view.findViewById(R.id.details_tv)
        // Only the container gets this click listener; no listener is set here on the install
        // button inside it.
        buttonContainer?.setOnClickListener(this)
    }

}
