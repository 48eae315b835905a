package com.samsung.android.companionservice.backuprestore.ssbackup

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.view.View
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class AppUpdateInstallationProcess(private val context: Context) {
    private val TAG = " [BackupRestore] AppUpdateInstallationProcess"
    /**
     * Set only by showConfirmedDialog and replaced on each call. While it is null, the companion
     * click handlers skip the dialog calls.
     */
    private var confirmDownloadDialogChn: CommonDialog? = null
    /**
     * Same object as the constructor's context. The launch methods use this field, while
     * showConfirmedDialog reads context directly.
     */
    private var mContext:Context = context
    /**
     * Fixed APK address opened by downloadSSAPKForChinaNonSamsung.
     */
    private val SS_DOWNLOAD_URL_FOR_NON_SAMSUNG_CHINA_PHONE = "https://download.sec-smartswitch.com/download/SmartSwitch_Icon.apk"

    /**
    Description: download Smart Switch directly from URL for China Non Samsung phones
    Parameters: Mode Type
     **/
    private fun downloadSSAPKForChinaNonSamsung(modeType: String) {
        Log.i(TAG, "downloadSSAPKForChinaNonSamsung - Download Smart switch directly from URL")

        // ACTION_VIEW on a web URL hands the download to whatever app handles such links. No
        // resolve check is made, so a missing handler throws ActivityNotFoundException to the
        // caller.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SS_DOWNLOAD_URL_FOR_NON_SAMSUNG_CHINA_PHONE))
        // Only the exact string "NOTIFICATION" adds NEW_TASK, which the platform requires when the
        // starting context is not an activity. The "DIALOG" call from onDownloadClick leaves the
        // flags unset.
        if (modeType == "NOTIFICATION") {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        mContext.startActivity(intent)
    }


     /**
    Description: download Smart Switch through SSA
    Parameters: Mode Type
     **/
    fun downloadSmartSwitchThroughSSA(modeType: String) {
        Log.i(TAG, "downloadSmartSwitchThroughSSA - modeType $modeType")
        // Implicit intent matched by action only. SINGLE_TOP plus CLEAR_TOP reuse an existing
        // instance of the target activity instead of stacking a new one, and NEW_TASK is set in
        // every mode.
        val intent = Intent().apply {
            action = "com.sec.android.easyMover.Agent.WATCH_INSTALL_SMART_SWITCH"
            setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
            // The mode string is passed through unchanged under the "MODE" extra.
            putExtra("MODE", modeType)
        }
        try {
            mContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "downloadSmartSwitchThroughSSA - ${e.message}")
        }
    }

    /**
    Description: Link to Samsung Galaxy Store Install Page
     **/
    @SuppressLint("UnspecifiedImmutableFlag", "QueryPermissionsNeeded")
    fun goToMarketSmartSwitch() {
        Log.d(TAG, "goToMarketSmartSwitch()")

        var intent: Intent?
        var uri: Uri
        try {
            // Product-detail deep link for the package. resolveActivity below checks whether any
            // installed app handles this scheme before launching.
            uri = Uri.parse("samsungapps://ProductDetail/com.sec.android.easyMover")
            intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // NEW_TASK with CLEAR_TASK starts the store in a fresh task, clearing any
                // activities already in it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            val pm: PackageManager = mContext.packageManager
            val resolveInfo = pm.resolveActivity(intent, 0)

            if (resolveInfo != null) {
                Log.d(TAG, "goToMarketSmartSwitch() - start market service, uri : $intent.toString()")
                mContext.startActivity(intent)
            } else {
                Log.d(
                    TAG,
                    "goToMarketSmartSwitch() - null resolveActivity.try again via google play"
                )
                // The fallback uses the same flags but is not resolve-checked, so a missing
                // handler ends in the catch below.
                uri = Uri.parse("market://details?id=com.sec.android.easyMover")
                intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                mContext.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught here; any other exception from
            // startActivity propagates to the caller.
            Log.e(TAG, "goToMarketSmartSwitch() - Can not link to market, Exception e: ")
            e.printStackTrace()
        }
    }

    /**
    Description: Link to Samsung Galaxy Store Update Page for SCloud
     **/
    fun openStoreToUpdateSCloud() {
        Log.i(TAG, "openStoreToUpdateSCloud")
        val link = Intent (Intent.ACTION_VIEW,
            Uri.parse("http://apps.samsung.com/appquery/appDetail.as?appId=com.samsung.android.scloud"))
        // Plain assignment replaces all flags, leaving only NEW_TASK.
        link.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Launches only when some activity handles the link and otherwise just logs. The catch
        // inside covers any Exception, which is broader than the other launch methods.
        if (link.resolveActivity(mContext.packageManager) != null) {
            try {
                Log.i(TAG, "Open store to update Samsung Cloud")
                mContext.startActivity(link)
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
                e.printStackTrace()
            }
        } else {
            Log.i(TAG, "resolveActivity is null")
        }
    }

    /**
    Description: Link Samsung Galaxy Store/Google Play Store Install Page
    Parameters: Mode Type
     **/
     fun showPopupViewToInstallSSFromStore(modeType: String) {
        Log.d(TAG, "showPopupViewToInstallSS - modeType: $modeType")
        var intent: Intent?
        var uri: Uri
        try {
            // Same deep link as goToMarketSmartSwitch plus popup query parameters. Unlike there,
            // NEW_TASK is set only in NOTIFICATION mode and CLEAR_TASK is never added.
            uri = Uri.parse("samsungapps://ProductDetail/com.sec.android.easyMover?form=popup&directClose=true")
            intent = Intent(Intent.ACTION_VIEW, uri)
            val pm: PackageManager = mContext.packageManager
            val resolveInfo = pm.resolveActivity(intent, 0)
            if (resolveInfo != null) {
                // samsung store
                Log.i(TAG, "showPopupViewToInstallSSFromStore - Samsung Galaxy store: $uri")
                // setFlags replaces the flags, though the intent has none before this point.
                if (modeType == "NOTIFICATION") {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext.startActivity(intent)

            } else if(!SharedCommonUtils.isSamsungDevice() && SharedCommonUtils.isChinaModel(mContext)){
                // Download Smart switch directly for China Non Samsung phones
                if (modeType == "NOTIFICATION") {
                    // Notification mode skips the dialog and opens the APK link at once, adding
                    // NEW_TASK.
                    downloadSSAPKForChinaNonSamsung(modeType)
                } else {
                    // Any other mode only builds the confirmation dialog. The download starts
                    // later, from onDownloadClick.
                    showConfirmedDialog()
                }
            } else {
                // google store
                Log.i(TAG, "showPopupViewToInstallSSFromStore - Google play store")
                uri = Uri.parse("market://details?id=com.sec.android.easyMover")
                intent = Intent(Intent.ACTION_VIEW, uri)
                // Set NEW_TASK flag in notification mode
                if (modeType == "NOTIFICATION") {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "showPopupViewToInstallSS - Can not link to market, Exception $e")
            e.printStackTrace()
        }
    }

   /**
    Description: Show the Dialog for China Non Samsung phones
     **/
     private fun showConfirmedDialog(){
         // A new dialog is created on every call and overwrites the field, so the click handlers
         // only ever act on the latest one.
         confirmDownloadDialogChn = CommonDialog(mContext, 0, 0, 3)
         var dialogMessage: String
         var dialogActionButton: String

         // The installed state picks the text pair: installed gives the update message and Update
         // button, otherwise the download message and Download button. Either way, OK leads to the
         // same APK download.
         val isSmartSwitchInstalled: Boolean = SmartSwitchBNRInfo(context).isSmartSwitchAppInstalledOnPhone(context)
         if (isSmartSwitchInstalled) {
             dialogMessage =context.resources.getString(R.string.ss_card_view_title_require_smart_switch_update_for_phone)
             dialogActionButton = context.resources.getString(R.string.ss_card_view_action_button_text_update)
         }else{
             dialogMessage =context.resources.getString(R.string.download_ss_inline_cue_content)
             dialogActionButton = context.resources.getString(R.string.ss_card_view_action_button_text_download)
         }

         // createDialog runs before the message and button setters. Back presses and outside
         // touches are both disabled, so the buttons are the intended way out.
         confirmDownloadDialogChn?.apply{

             this.createDialog()
             this.setMessage(dialogMessage)
             this.setTextToOkBtn(dialogActionButton)
             this.setTextToCancelBtn(context.resources.getString(R.string.cancel))
             this.setCanceledOnTouchOutside(false)
             this.setCancelable(false)
         }

         // Kind 0 goes on the cancel button and kind 1 on OK. Each listener holds this instance so
         // it can reach the dialog field.
         confirmDownloadDialogChn?.setCancelBtnListener(AppUpdateClickListener(this, 0))

         confirmDownloadDialogChn?.setOkBtnListener(AppUpdateClickListener(this, 1))
    }

    fun switchToUpdateOrInstallPage(isSupported : Boolean,modeType: String){
        if(isSupported)
            downloadSmartSwitchThroughSSA(modeType)
        else
            showPopupViewToInstallSSFromStore(modeType)

    }

    /**
     * Static entry points that take the instance explicitly, giving access to its private dialog
     * field and private download method. The view argument is never read.
     */
    companion object {
        /** Cancel on the download dialog (AppUpdateClickListener kind 0). */
        @JvmStatic
        fun onCancelClick(process: AppUpdateInstallationProcess, view: View?) {
            // Cancelable is turned back on before dismiss. If no dialog was built, both calls are
            // skipped.
            process.confirmDownloadDialogChn?.setCancelable(true)
            process.confirmDownloadDialogChn?.dismiss()
        }

        /** Download on the download dialog (AppUpdateClickListener's other kinds). */
        @JvmStatic
        fun onDownloadClick(process: AppUpdateInstallationProcess, view: View?) {
            process.confirmDownloadDialogChn?.setCancelable(true)
            process.confirmDownloadDialogChn?.dismiss()
            // The download starts after dismissal and passes "DIALOG", so no NEW_TASK flag is
            // added.
            process.downloadSSAPKForChinaNonSamsung("DIALOG")
        }
    }
}
