/*
 * Runs the chain of checks that comes before restoring from backups. onClickNextButton starts
 * checkSSApp; success moves on to checkSSAgreement, then checkScloudApp, then the
 * checking-for-backups layout and requestForSSBackupList. A failure at any step calls
 * showSetupViewForSSAndSCloud with a setup type. Each step builds one checker, stores it in
 * checker and starts it, and every listener calls onStopSSSetup on the stored checker before
 * acting. Activity results go to the stored checker, and onResume picks the chain up again after
 * an SS download recorded in ssDownLoadType. init must run first, because currentContext and
 * fragment are lateinit.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.fragment.app.Fragment

import com.samsung.android.companionservice.backuprestore.ssbackup.SSBNRCompanionUtils
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.SSAgreementChecker
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.SSAppChecker
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.ScloudAppChecker
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.ISSSetupChecker
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.SSAgreementCheckerListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.SSAppCheckerListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.ScloudAppCheckerListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBESetupType
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SSDownLoadType
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

abstract class SSSetupBaseFragment : SetupWizardBasicFragment() {
    private val TAG = " [BackupRestore] [SSSetupBaseFragment]"
    lateinit var currentContext: Context
    lateinit var fragment: Fragment
    /**
     * Holds only the most recently started checker, so onActivityResult and onDestroy reach that
     * one alone.
     */
    private var checker: ISSSetupChecker? = null
    private var sCloudUpdateIntent: Intent? = null
    /**
     * Set through onStartedSSDownLoad when checkSSApp hands off to a download. NONE means nothing
     * is pending, and checkSSDownLoadType resets it to NONE before continuing, so a pending
     * download is acted on once.
     */
    private var ssDownLoadType: SSDownLoadType = SSDownLoadType.NONE
    var oobeFamilyWatchBNRSetupViewModel: OOBEFamilyWatchBNRSetupViewModel? = null

    private fun checkSSAgreement() {
        Log.i(TAG, "checkSSAgreement")
        SSAgreementChecker(
            currentContext, fragment,
            object : SSAgreementCheckerListener {
                override fun onCompletedSSAgreementCheck(result: Boolean) {
                    // For SSAgreementChecker this clears its listener, so a later forwarded
                    // activity result cannot report a second time.
                    checker?.onStopSSSetup()
                    Log.i(TAG, "checkSSAgreement: result - $result")
                    if (result) {
                        checkScloudApp()
                    } else {
                        // Failing the agreement falls back to the same SS_AND_SCLOUD setup view as
                        // an SS app failure.
                        showSetupViewForSSAndSCloud(OOBESetupType.SS_AND_SCLOUD)
                    }
                }
            }).also {
            // checker is assigned before onStartSSSetup because the listener may fire
            // synchronously (for example when backup is already allowed), and the listener must
            // stop this checker rather than the previous one.
            checker = it
            it.onStartSSSetup()
        }
    }

    // Checks if SmartSwitch app is updated, if yes then checkSSAgreement is performed
    private fun checkSSApp() {
        Log.i(TAG, "checkSSApp")
        SSAppChecker(
            currentContext,
            object : SSAppCheckerListener {
                override fun onCompletedSSAppCheck(result: Boolean) {
                    checker?.onStopSSSetup()
                    Log.i(TAG, "checkSSApp: result - $result")
                    if (result) {
                        checkSSAgreement()
                    } else {
                        showSetupViewForSSAndSCloud(OOBESetupType.SS_AND_SCLOUD)
                    }
                }

                // A download means the user leaves this screen, so the checker is stopped and no
                // completion follows; onResume carries on from the recorded state instead.
                override fun onStartedSSDownLoad(state: SSDownLoadType) {
                    checker?.onStopSSSetup()
                    ssDownLoadType = state
                    Log.i(TAG, "checkSSApp: ssDownLoadState - $ssDownLoadType")
                }
            }).also {
            checker = it
            it.onStartSSSetup()
        }
    }

    // Gets triggered onResume for checking intermediate state of SS download.
    private fun checkSSDownLoadType() {
        Log.i(TAG, "checkSSDownLoadType: ssDownLoadState - $ssDownLoadType")
        // Does nothing while the fragment has no context.
        if (context != null) {
            // A download was requested but the app is still missing or outdated on return, for
            // example STORE with installed true and updated false, so the state is cleared and the
            // setup view is shown.
            if (ssDownLoadType != SSDownLoadType.NONE && !(WRCompanionServiceInterface.isSmartSwitchAppInstalledOnPhone() && WRCompanionServiceInterface.isSmartSwitchAppUpdated())) {
                ssDownLoadType = SSDownLoadType.NONE
                showSetupViewForSSAndSCloud(OOBESetupType.SS_AND_SCLOUD)
                return
            }
            when (ssDownLoadType) {
                // After an SSA download the chain goes straight to checkScloudApp; after a STORE
                // download it runs the agreement check first.
                SSDownLoadType.SSA -> {
                    ssDownLoadType = SSDownLoadType.NONE
                    checkScloudApp()
                }
                SSDownLoadType.STORE -> {
                    ssDownLoadType = SSDownLoadType.NONE
                    checkSSAgreement()
                }
                else -> {
                    Log.i(TAG, "Currently SS download or update is not requested.")
                }
            }
        }
    }

    private fun checkScloudApp() {
        Log.i(TAG, "checkScloudApp")
        // The layout is shown before the checker starts, so it is visible while the check runs.
        showGettingSCloudLayout()
        ScloudAppChecker(
            currentContext, fragment,
            sCloudUpdateIntent,
            object : ScloudAppCheckerListener {
                override fun onCompletedScloudAppUpdateCheck(result: Boolean) {
                    checker?.onStopSSSetup()
                    Log.i(TAG, "checkScloudApp: result - $result")
                    if (result) {
                        showCheckingForBackupsLayout()
                        // Success shows the checking layout before asking the subclass for the
                        // backup list; failure here uses the SAMSUNG_CLOUD setup type.
                        requestForSSBackupList()
                    } else {
                        showSetupViewForSSAndSCloud(OOBESetupType.SAMSUNG_CLOUD)
                    }
                }
            }).also {
            checker = it
            it.onStartSSSetup()
        }
    }

    /**
     * Subclasses supply the screens and the backup-list request that the chain ends in.
     */
    abstract fun showSetupViewForSSAndSCloud(setupType: OOBESetupType)

    abstract fun showGettingSCloudLayout()

    abstract fun showCheckingForBackupsLayout()

    abstract fun launchOOBECompleteActivity()

    abstract fun requestForSSBackupList()

    /**
     * Stores the context and fragment that every checker receives; the fragment is the one
     * SSAgreementChecker launches its activity from. The cloud update intent is fetched once here
     * and reused on each pass.
     */
    open fun init(context: Context, fragment: Fragment, familyWatchAutoBackupSetupViewModel: OOBEFamilyWatchBNRSetupViewModel?) {
        Log.i(TAG, "init()")
        this.currentContext = context
        this.fragment = fragment
        oobeFamilyWatchBNRSetupViewModel = familyWatchAutoBackupSetupViewModel
        sCloudUpdateIntent = SSBNRCompanionUtils.getCloudUpdateIntent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult: requestCode - $requestCode")
        // SSAgreementChecker acts only on request code 10004; SSAppChecker only logs.
        checker?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each click restarts the chain from the SS app check and replaces any stored checker.
     */
    open fun onClickNextButton() {
        checkSSApp()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        // Stops the stored checker so it does not call back into a destroyed fragment.
        checker?.onStopSSSetup()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        // Runs on every resume, including the first; with no pending download it only logs.
        checkSSDownLoadType()
    }
}
