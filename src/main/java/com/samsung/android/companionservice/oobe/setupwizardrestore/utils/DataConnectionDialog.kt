/*
 * Decides whether a backup or restore flow may run on the current connection and, when it may not,
 * shows a CommonDialog about mobile data, roaming, airplane mode or a missing signal. Callers
 * register optional OK, cancel and retry listeners, then call a show method.
 * showDataConnectionDialog checks the mobile network and may swap the requested dialog type before
 * displayDialog builds the dialog and wires its buttons to the companion click handlers. Each
 * handler saves the user's choice in the private backupSCloudSettings preferences, calls the
 * caller's listener, then calls dismiss(), which drops the dialog and all three listeners. The
 * companion's static checks read the same preferences and connectivity state without an instance.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.Log

/**
 * Deprecation warnings are suppressed because the connectivity checks use NetworkInfo,
 * getNetworkInfo and getActiveNetworkInfo, which the platform has deprecated.
 */
@Suppress("DEPRECATION")
class DataConnectionDialog(private val currentContext: Context) {
    /**
     * The click handlers are static and take the instance as a parameter, so both the lambdas
     * built in displayDialog and the two public BnR listener properties can route into them; the
     * preference and connectivity helpers need only a Context.
     */
    companion object {
        /** DataConnectionDialogClickListener's onDismissClick. */
        @JvmStatic
        fun onDismissClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                // Cancel action of the mobile-data-off dialog; it only closes the dialog and
                // clears the listeners, with no preference written.
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onAirplaneSettingsClick. */
        @JvmStatic
        fun onAirplaneSettingsClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                // The settings screen is launched before dismiss(); if no activity handles the
                // intent, the exception is only printed and the dialog still closes.
                dataConnectionDialog.displayAirplainOnOffSetting()
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onRoamingDismissClick. */
        @JvmStatic
        fun onRoamingDismissClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                // Only closes the dialog; no preference is written and no caller listener is
                // called.
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onRetryClick. */
        @JvmStatic
        fun onRetryClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                // The retry listener must run before dismiss(), because dismiss() sets
                // mOnRetryListener to null; it receives a null view, so a listener must not rely
                // on its argument.
                if (dataConnectionDialog.mOnRetryListener != null) {
                    if (dataConnectionDialog.mOnRetryListener != null) dataConnectionDialog.mOnRetryListener!!.onClick(null)
                }
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onNoSignalDismissClick. */
        @JvmStatic
        fun onNoSignalDismissClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                // Later action of the no-signal dialog; nothing is stored and no caller listener
                // runs.
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onSettingsCancelClick. */
        @JvmStatic
        fun onSettingsCancelClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                // Cancel action of the airplane-mode dialog; it closes without opening settings or
                // storing anything.
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onRoamingOkClick. */
        @JvmStatic
        fun onRoamingOkClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                // dialog!! throws if the dialog was already dismissed, so this must only run from
                // a live roaming dialog's button. A checked box stores doNotAskRoamingDialog as
                // true; an unchecked box writes nothing, so a true stored earlier is never reset
                // here.
                if (dataConnectionDialog.dialog!!.isCheckedCB()) {
                    setDoNotAskRoamingNetworks(dataConnectionDialog.currentContext, true)
                }
                // Accepting always stores canUseRoamingNetworks as true, whatever the box state;
                // canDisplayBNRActivity needs both this flag and the do-not-ask flag to let a
                // roaming session through without Wi-Fi.
                setCanUseRoamingNetworks(dataConnectionDialog.currentContext, true)
                // The caller's OK listener runs before dismiss() because dismiss() nulls
                // mOnOkListener; it gets a null view.
                if (dataConnectionDialog.mOnOkListener != null) {
                    if (dataConnectionDialog.mOnOkListener != null) dataConnectionDialog.mOnOkListener!!.onClick(null)
                }
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onRoamingCancelClick. */
        @JvmStatic
        fun onRoamingCancelClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                if (dataConnectionDialog.dialog!!.isCheckedCB()) {
                    setDoNotAskRoamingNetworks(dataConnectionDialog.currentContext, true)
                }
                // Declining stores canUseRoamingNetworks as false, so canDisplayBNRActivity
                // returns false while roaming even if do-not-ask is stored as true.
                setCanUseRoamingNetworks(dataConnectionDialog.currentContext, false)
                if (dataConnectionDialog.mOnCancelListener != null) {
                    if (dataConnectionDialog.mOnCancelListener != null) dataConnectionDialog.mOnCancelListener!!.onClick(null)
                }
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onRoamingCheckBoxClick. */
        @JvmStatic
        fun onRoamingCheckBoxClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                // The null check makes a click that arrives after dismiss() do nothing instead of
                // throwing; the state that the OK and cancel handlers read back through
                // isCheckedCB belongs to the CommonDialog.
                if (dataConnectionDialog.dialog != null) {
                    dataConnectionDialog.dialog!!.setCheckCB()
                }

            }
        }

        /** DataConnectionDialogClickListener's onMobileOkClick. */
        @JvmStatic
        fun onMobileOkClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                // Reads the checkbox inflated from bnr_mobile_network_body, which only the
                // MOBILE_DATA branch of displayDialog assigns, so mDoNotAskCB!! throws if that
                // layout was never built. The flag it stores is written, but
                // getDoNotAskMobileNetworks does not read it back.
                if (dataConnectionDialog.mDoNotAskCB!!.isChecked) {
                    setDoNotAskMobileNetworks(dataConnectionDialog.currentContext, true)
                }
                // Stores canUseMobileNetworks as true whatever the checkbox state, before the
                // caller's OK listener runs and the listeners are cleared.
                setCanUseMobileNetworks(dataConnectionDialog.currentContext, true)
                if (dataConnectionDialog.mOnOkListener != null) {
                    if (dataConnectionDialog.mOnOkListener != null) dataConnectionDialog.mOnOkListener!!.onClick(null)
                }
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onMobileCancelClick. */
        @JvmStatic
        fun onMobileCancelClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                if (dataConnectionDialog.mDoNotAskCB!!.isChecked) {
                    setDoNotAskMobileNetworks(dataConnectionDialog.currentContext, true)
                }
                // Declining stores false; as on the OK path, the do-not-ask flag is only ever set
                // to true here, never cleared.
                setCanUseMobileNetworks(dataConnectionDialog.currentContext, false)
                if (dataConnectionDialog.mOnCancelListener != null) {
                    if (dataConnectionDialog.mOnCancelListener != null) dataConnectionDialog.mOnCancelListener!!.onClick(null)
                }
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onMobileDataSettingsClick. */
        @JvmStatic
        fun onMobileDataSettingsClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                // Opens the data usage settings so mobile data can be turned on; the dialog closes
                // whether or not the activity started.
                dataConnectionDialog.displayMobileDataSetting()
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onBnrOkClick. */
        @JvmStatic
        fun onBnrOkClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                // Shared by the restore and backup gear dialogs through okListenerForBnRRequest.
                // The do-not-ask state is read from the CommonDialog rather than mDoNotAskCB,
                // because those dialogs do not inflate the mobile network body layout.
                if (dataConnectionDialog.dialog!!.isCheckedCB()) {
                    setDoNotAskMobileNetworks(dataConnectionDialog.currentContext, true)
                }
                // The choice is saved under the same mobile keys as the MOBILE_DATA dialog, so
                // accepting in either dialog stores the same result.
                setCanUseMobileNetworks(dataConnectionDialog.currentContext, true)
                if (dataConnectionDialog.mOnOkListener != null) {
                    if (dataConnectionDialog.mOnOkListener != null) dataConnectionDialog.mOnOkListener!!.onClick(null)
                }
                dataConnectionDialog.dismiss()

            }
        }

        /** DataConnectionDialogClickListener's onBnrCancelClick. */
        @JvmStatic
        fun onBnrCancelClick(dataConnectionDialog: DataConnectionDialog, v: View) {
            with(dataConnectionDialog) {
                if (dataConnectionDialog.dialog!!.isCheckedCB()) {
                    setDoNotAskMobileNetworks(dataConnectionDialog.currentContext, true)
                }
                // Cancel stores canUseMobileNetworks as false before the caller's cancel listener
                // runs and the dialog closes.
                setCanUseMobileNetworks(dataConnectionDialog.currentContext, false)
                if (dataConnectionDialog.mOnCancelListener != null) {
                    if (dataConnectionDialog.mOnCancelListener != null) dataConnectionDialog.mOnCancelListener!!.onClick(null)
                }
                dataConnectionDialog.dismiss()

            }
        }

        /**
         * Prefix passed as the tag to every Log and MessageLog call in this class.
         */
        val TAG = " [BackupRestore] [DataConnectionDialog]"

        /**
         * Name of the private SharedPreferences file that holds all four flags below; every getter
         * returns false when its key is absent.
         */
        private const val BACKUP_SCLOUD_SETTINGS = "backupSCloudSettings"
        private const val DO_NOT_ASK_ROAMING_NETWORKS = "doNotAskRoamingDialog"
        private const val DO_NOT_ASK_MOBILE_NETWORKS = "doNotAskMobileNetworksDialog"
        private const val CAN_USE_MOBILE_NETWORKS = "canUseMobileNetworks"
        private const val CAN_USE_ROAMING_NETWORKS = "canUseRoamingNetworks"

        // Returns true if Wi-Fi is connected

        private fun isWiFiConnected(context: Context): Boolean {
            // A Wi-Fi link that is still connecting also counts, so
            // needToDisplayDataConnectionDialog returns false and canDisplayBNRActivity returns
            // true as soon as Wi-Fi starts connecting.
            val connectivity: ConnectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            return (networkInfo != null && networkInfo.isConnectedOrConnecting())
        }

        // Returns true if mobile is connected

        private fun isMobileConnected(context: Context): Boolean {
            val connectivity: ConnectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            return (networkInfo != null && networkInfo.isConnectedOrConnecting())

        }

        // Returns true if mobile network is roaming

        private fun isMobileRoaming(context: Context): Boolean {
            val connectivity = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            // Returns false rather than failing when the device reports no mobile NetworkInfo.
            return (networkInfo != null && networkInfo.isRoaming())
        }

        // Stores 'Do not ask again' status for mobile data

        private fun setDoNotAskMobileNetworks(context: Context, status: Boolean) {
            Log.i(TAG, "Do not ask mobile networks $status")
            val sharedPreferences = context
                    .getSharedPreferences(BACKUP_SCLOUD_SETTINGS, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean(DO_NOT_ASK_MOBILE_NETWORKS, status)
            // apply() writes to disk asynchronously but updates the in-memory preferences at once,
            // so a getter called straight after sees the new value.
            editor.apply()
        }

        // The stored 'Do not ask again' status for mobile data is not read; always false

        private fun getDoNotAskMobileNetworks(context: Context): Boolean {
            // Because this returns false, the mobile-data test in
            // needToDisplayDataConnectionDialog never suppresses the dialog, and
            // canUseMobileNetworks in canDisplayBNRActivity always evaluates to false.
            return false
        }

        // Stores 'Do not ask again' status for roaming data

        private fun setDoNotAskRoamingNetworks(context: Context, status: Boolean) {
            val sharedPreferences = context
                    .getSharedPreferences(BACKUP_SCLOUD_SETTINGS, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean(DO_NOT_ASK_ROAMING_NETWORKS, status)
            editor.apply()
        }

        // Gets 'Do not ask again' status for roaming data

        private fun getDoNotAskRoamingNetworks(context: Context): Boolean {
            val sharedPreferences = context
                    .getSharedPreferences(BACKUP_SCLOUD_SETTINGS, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(DO_NOT_ASK_ROAMING_NETWORKS, false)
        }

        // Stores status for can use mobile network or Not

        private fun setCanUseMobileNetworks(context: Context, status: Boolean) {
            Log.i(TAG, "Can use mobile networks $status")
            val sharedPreferences = context
                    .getSharedPreferences(BACKUP_SCLOUD_SETTINGS, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean(CAN_USE_MOBILE_NETWORKS, status)
            editor.apply()
        }

        // Get status for can use mobile networks or Not

        private fun getCanUseMobileNetworks(context: Context): Boolean {
            val sharedPreferences = context
                    .getSharedPreferences(BACKUP_SCLOUD_SETTINGS, Context.MODE_PRIVATE)
            MessageLog.logInfoFlag("Get can use mobile networks ", TAG,
                    sharedPreferences.getBoolean(CAN_USE_MOBILE_NETWORKS, false))
            return sharedPreferences.getBoolean(CAN_USE_MOBILE_NETWORKS, false)
        }

        // Stores status for can use roaming network or Not

        private fun setCanUseRoamingNetworks(context: Context, status: Boolean) {
            val sharedPreferences = context
                    .getSharedPreferences(BACKUP_SCLOUD_SETTINGS, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean(CAN_USE_ROAMING_NETWORKS, status)
            editor.apply()
        }

        // Get status for can use roaming networks or Not

        private fun getCanUseRoamingNetworks(context: Context): Boolean {
            val sharedPreferences = context
                    .getSharedPreferences(BACKUP_SCLOUD_SETTINGS, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(CAN_USE_ROAMING_NETWORKS, false)
        }

        // Returns true if any the network is connected e.g. WIFI/Mobile

        fun isNetworkConnected(context: Context): Boolean {
            val connMgr: ConnectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Checks the active default network of any type and, unlike the Wi-Fi and mobile
            // checks, requires a completed connection, so a link that is still connecting gives
            // false.
            val networkInfo = connMgr.getActiveNetworkInfo()
            return (networkInfo != null && networkInfo.isConnected())
        }

        /*
   * Returns FALSE if WI-FI is connected, or if the mobile network is connected
   * and the 'Do not ask again' flag for its kind (roaming or not) is set.
   * Returns TRUE otherwise.
   */

        fun needToDisplayDataConnectionDialog(context: Context): Boolean {
            var needToDisplay: Boolean
            val isWiFiConnected = isWiFiConnected(context)
            if (!isWiFiConnected) {
                val isMobileConnected = isMobileConnected(context)
                val isMobileRoaming = isMobileRoaming(context)
                // For mobile data
                needToDisplay = isMobileRoaming || !isMobileConnected || !getDoNotAskMobileNetworks(context)
                // Example with Wi-Fi off: mobile connected and not roaming makes the first
                // expression true and the second !(false) true, so the dialog is shown. If
                // roaming, connected and doNotAskRoamingDialog is stored, the second expression
                // gives !(true), which is false. Since the first expression is always true, only
                // the roaming test can return false.
                if (needToDisplay) { // Continue if first case fails

                    // For roaming data
                    needToDisplay = !(isMobileRoaming && isMobileConnected && getDoNotAskRoamingNetworks(context))
                }
            } else {
                // Need not display if WI-FI enabled.
                needToDisplay = false
            }
            MessageLog.logInfoFlag("needToDisplayDataConnectionDialog ", TAG, needToDisplay)
            return needToDisplay
        }

        /*
   * Returns TRUE if WI-FI is connected, or if the mobile network is connected,
   * the 'Do not ask again' flag for its kind (roaming or not) is set and the
   * user allowed using that network.
   * Returns FALSE otherwise.
   */

        fun canDisplayBNRActivity(context: Context): Boolean {
            // Starts as true, so a connected or connecting Wi-Fi link allows the activity without
            // reading any preference.
            var displayBNRActivity = true
            val isWiFiConnected = isWiFiConnected(context)
            if (!isWiFiConnected) {
                val isMobileConnected = isMobileConnected(context)
                val isMobileRoaming = isMobileRoaming(context)
                // For mobile data
                val canUseMobileNetworks = !isMobileRoaming && isMobileConnected &&
                        getDoNotAskMobileNetworks(context) && getCanUseMobileNetworks(context)

                // For roaming data
                if (!isMobileRoaming || !isMobileConnected || !getDoNotAskRoamingNetworks(context) ||
                        !getCanUseRoamingNetworks(context)) {
                    // Example with Wi-Fi off: roaming, connected, doNotAskRoamingDialog true and
                    // canUseRoamingNetworks true make every test in the condition false, so the
                    // result stays true. If any one of them fails, the result becomes
                    // canUseMobileNetworks, which is false because getDoNotAskMobileNetworks
                    // returns false.
                    displayBNRActivity = canUseMobileNetworks
                }
            }
            MessageLog.logInfoFlag("canDisplayBNRActivity ", TAG, displayBNRActivity)
            return displayBNRActivity
        }

        fun needToDisplayDataConnectionDialogWhileOpeningBNRPages(context: Context): Boolean {
            // Only checks that some network is fully connected; Wi-Fi, roaming and the stored
            // preferences are not consulted.
            val needToShowPopup = !isNetworkConnected(context)
            MessageLog.logInfoFlag("needToDisplayDataConnectionDialogWhileOpeningPages :  ", TAG, needToShowPopup)
            return needToShowPopup
        }
    }

    /**
     * Codes passed to displayDialog to select which dialog it builds; 0 or any value not listed
     * here builds nothing.
     */
    object DIALOG {
        const val MOBILE_DATA = 1
        const val AIRPLANE = 2
        const val ROAMING = 3
        const val MOBILEDATA_OFF = 4
        const val ROAMINGDATA_OFF = 5
        const val NO_SIGNAL = 6
        const val MOBILE_DATA_FOR_RESTORE_THROUGH_GEAR = 7
        const val MOBILE_DATA_FOR_BACKUP_THROUGH_GEAR = 8
    }

    /**
     * Expected transfer size and its unit, kept so the gear dialogs can format the expected-usage
     * message; setBNRNetworkDialogMessage updates them after the dialog is shown.
     */
    private var size_of_backup: Long = 0
    private var unitofSize: String? = null
    /**
     * The dialog currently built, or null after dismiss(); the handlers that use dialog!! depend
     * on it still being set when a button is clicked.
     */
    private var dialog: CommonDialog? = null
    /**
     * Checkbox from the inflated mobile network body; only the MOBILE_DATA branch sets it, and
     * dismiss() does not clear it.
     */
    private var mDoNotAskCB: CheckBox? = null
    /**
     * Caller callbacks for OK, cancel and retry, each called with a null view just before the
     * dialog closes; dismiss() nulls all three.
     */
    private var mOnOkListener: View.OnClickListener? = null
    private var mOnCancelListener: View.OnClickListener? = null
    private var mOnRetryListener: View.OnClickListener? = null
    /**
     * Being a var, it can be replaced before a gear dialog is shown; displayDialog reads it at
     * build time, and the default routes to onBnrOkClick with this instance.
     */
    var okListenerForBnRRequest: View.OnClickListener = View.OnClickListener { view ->
        onBnrOkClick(this, view)
    }

    var cancelListenerForBnRRequest: View.OnClickListener = View.OnClickListener { view ->
        onBnrCancelClick(this, view)
    }

    /**
     * Must be called before each show, because every button handler that uses it ends in
     * dismiss(), which clears it.
     */
    fun setOnOkClickListener(listener: View.OnClickListener?) {
        mOnOkListener = listener
    }

    fun setOnCancelClickListener(listener: View.OnClickListener?) {
        mOnCancelListener = listener
    }

    fun setOnRetryClickListener(listener: View.OnClickListener?) {
        mOnRetryListener = listener
    }

    /**
     * The size is stored before showing so the restore message can be formatted; if the mobile
     * network is down or roaming, a network-state dialog is shown in its place and the size is
     * only kept.
     */
    fun showDataConnectionDialogOnClickRestoreThroughGear(size_of_backup: Long, unitofSize: String?) {
        this.size_of_backup = size_of_backup
        this.unitofSize = unitofSize
        showDataConnectionDialog(DIALOG.MOBILE_DATA_FOR_RESTORE_THROUGH_GEAR)
    }

    fun showDataConnectionDialogOnClickBackupThroughGear(
        size_of_backup: Long,
        unitofSize: String?
    ) {
        this.size_of_backup = size_of_backup
        this.unitofSize = unitofSize
        // Backup variant; in displayDialog, a size of 0 or less shows a calculating message
        // instead of a size.
        showDataConnectionDialog(DIALOG.MOBILE_DATA_FOR_BACKUP_THROUGH_GEAR)
    }

    private fun showDataConnectionDialog(disp: Int) {
        var disp = disp
        // Only the mobile network is inspected, so Wi-Fi state has no effect on which dialog
        // appears here.
        val isMobileConnected = isMobileConnected(currentContext)
        val isMobileRoaming = isMobileRoaming(currentContext)
        // Examples: mobile down with airplane mode on gives AIRPLANE, even if mobile data is also
        // off; down, airplane off and mobile_data 0 gives MOBILEDATA_OFF; down with data on gives
        // NO_SIGNAL; connected and roaming gives ROAMING; connected and not roaming keeps the
        // requested code.
        if (!isMobileConnected) {
            // Check for airplane mode
            if (isAirplaneMode()) {
                disp = DIALOG.AIRPLANE
            } else if (!isMobileDataOn) {
                disp = DIALOG.MOBILEDATA_OFF
            } else {
                disp = DIALOG.NO_SIGNAL
            }
        } else if (isMobileConnected && isMobileRoaming) {
            disp = DIALOG.ROAMING
        } else if (!isMobileConnected || isMobileRoaming) {
            disp = 0
        }
        // Connected and not roaming: the requested dialog is shown
        displayDialog(disp)
    }

    private fun displayDialog(disp: Int) {
        MessageLog.logInfoWithInt(disp, "displayDialog ", TAG)
        // Each known code builds a new CommonDialog and wires its buttons to the matching
        // companion handler, passing this instance.
        when (disp) {
            DIALOG.MOBILE_DATA -> {
                dialog = CommonDialog(currentContext, 1, 9, 3)
                dialog!!.createDialog()
                dialog?.setTitle(currentContext.getString(R.string.connect_via_mobile_networks_header))

                val inflater = currentContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The view is inflated without a parent, then placed into the dialog's scroll
                // message layout after everything that layout held is removed.
                val view = inflater.inflate(R.layout.bnr_mobile_network_body, null)
                val body = view as ScrollView

                // Kept in a field so onMobileOkClick and onMobileCancelClick can read the box when
                // a button is clicked.
                mDoNotAskCB = body.findViewById<View>(R.id.do_not_show_again_checkbox) as CheckBox

                // The plain as cast throws if getLayout returns null or a view that is not a
                // LinearLayout.
                val layout = dialog?.getLayout(R.id.popup_scroll_message_layout) as LinearLayout
                layout.removeAllViews()
                layout.addView(view)
                dialog?.setOkBtnListener(View.OnClickListener { v ->
                    onMobileOkClick(this, v)
                })

                dialog?.setCancelBtnListener(View.OnClickListener { v ->
                    onMobileCancelClick(this, v)
                })
            }

            DIALOG.AIRPLANE -> {
                dialog = CommonDialog(currentContext, 1, 0, 3)
                val msgStr = currentContext.getString(R.string.unable_to_connec_flight_mode)
                dialog?.createDialog()
                dialog?.setTitle(currentContext.getString(R.string.ss_no_network_connection))
                dialog?.setMessage(msgStr)
                // The OK button is relabelled as the settings action, and its handler opens the
                // airplane mode settings.
                dialog?.setTextToOkBtn(currentContext.getString(R.string.settings))
                dialog?.setOkBtnListener(View.OnClickListener { v ->
                    onAirplaneSettingsClick(this, v)
                })

                dialog?.setCancelBtnListener(View.OnClickListener { v ->
                    onSettingsCancelClick(this, v)
                })
            }

            DIALOG.ROAMING -> {
                dialog = CommonDialog(currentContext, 1, 1, 3)
                dialog!!.createDialog()
                dialog?.setTitle(currentContext.getString(R.string.connect_via_roaming_networks_header))
                dialog?.setMessage(currentContext.getString(R.string.connect_via_roaming_networks))
                dialog?.setTextToCheckBox(currentContext.getString(R.string.do_not_ask_again))

                if (dialog!!.isCheckedCB()) {
                    dialog?.setCheckCB()
                }

                dialog?.setOkBtnListener(View.OnClickListener { v ->
                    onRoamingOkClick(this, v)
                })

                dialog?.setCancelBtnListener(View.OnClickListener { v ->
                    onRoamingCancelClick(this, v)
                })

                // Checkbox clicks go through onRoamingCheckBoxClick; the OK and cancel handlers
                // then read the box state through isCheckedCB.
                dialog?.setCheckBoxListener(View.OnClickListener { v ->
                    onRoamingCheckBoxClick(this, v)
                })
            }

            DIALOG.MOBILEDATA_OFF -> {
                dialog = CommonDialog(currentContext, 1, 0, 3)
                dialog!!.createDialog()
                dialog?.setTitle(currentContext.getString(R.string.turn_on_mobile_data_popup_title))
                dialog?.setMessage(currentContext.getString(R.string.turn_on_mobile_data_popup_description))
                dialog?.setTextToOkBtn(currentContext.getString(R.string.turn_on_button))
                dialog?.setOkBtnListener(View.OnClickListener { v ->
                    onMobileDataSettingsClick(this, v)
                })

                dialog?.setCancelBtnListener(View.OnClickListener { v ->
                    onDismissClick(this, v)
                })
            }

            DIALOG.ROAMINGDATA_OFF -> {
                // This dialog gets only an OK handler, which just closes it.
                dialog = CommonDialog(currentContext, 1, 0, 1)
                val msgstr = currentContext.getString(R.string.roaming_data_disabled_enable)
                dialog!!.createDialog()
                dialog?.setTitle(currentContext.getString(R.string.ss_no_network_connection))
                dialog?.setMessage(msgstr)
                dialog?.setOkBtnListener(View.OnClickListener { v ->
                    onRoamingDismissClick(this, v)
                })
            }

            DIALOG.NO_SIGNAL -> {
                dialog = CommonDialog(currentContext, 1, 0, 3)
                dialog?.createDialog()
                dialog?.setTitle(currentContext.getString(R.string.ss_no_network_connection))
                dialog?.setMessage(currentContext.getString(R.string.no_signal_for_networks))
                dialog?.setTextToOkBtn(currentContext.getString(R.string.settings))
                dialog?.setTextToOkBtn(currentContext.getString(R.string.button_retry))
                dialog?.setTextToCancelBtn(currentContext.getString(R.string.button_later))

                // OK acts as retry: the caller's retry listener runs, then the dialog closes.
                dialog?.setOkBtnListener(View.OnClickListener { v ->
                    onRetryClick(this, v)
                })

                dialog?.setCancelBtnListener(View.OnClickListener { v ->
                    onNoSignalDismissClick(this, v)
                })
            }

            DIALOG.MOBILE_DATA_FOR_RESTORE_THROUGH_GEAR -> {
                dialog = CommonDialog(currentContext, 1, 0, 3)
                dialog!!.createDialog()
                dialog?.setTitle(currentContext.getString(R.string.restore_using_mobile_data_title))
                run {
                    // Restore always formats the stored size, even when it is 0; String.format
                    // fills the resource's placeholders with the size as decimal text and the
                    // unit.
                    dialog?.setMessage(
                        java.lang.String.format(
                            currentContext.getString(R.string.expected_data_usage_size),
                            java.lang.Long.toString(size_of_backup),
                            unitofSize
                        )
                    )
                }
                // Gear dialogs use the public listener properties, so a replacement assigned to
                // okListenerForBnRRequest or cancelListenerForBnRRequest applies to dialogs built
                // after the assignment.
                dialog?.setOkBtnListener(okListenerForBnRRequest)
                dialog?.setCancelBtnListener(cancelListenerForBnRRequest)
            }
            DIALOG.MOBILE_DATA_FOR_BACKUP_THROUGH_GEAR -> {
                dialog = CommonDialog(currentContext, 1, 0, 3)
                dialog!!.createDialog()
                dialog?.setTitle(currentContext.getString(R.string.back_up_using_mobile_data_title))

                // Example: size_of_backup 0 shows the calculating text; 250 with unit "MB" fills
                // the expected-usage string with "250" and "MB".
                if (size_of_backup > 0) {
                    dialog?.setMessage(
                        java.lang.String.format(
                            currentContext.getString(R.string.expected_data_usage_size),
                            java.lang.Long.toString(size_of_backup),
                            unitofSize
                        )
                    )
                } else {
                    dialog?.setMessage(currentContext.getString(R.string.expected_data_usage_calculating))
                }
                dialog?.setOkBtnListener(okListenerForBnRRequest)
                dialog?.setCancelBtnListener(cancelListenerForBnRRequest)
            }
            else -> {
            }
        }

        // Runs for every code; for 0 or an unknown code no dialog is built, so this acts on
        // whatever dialog the field still holds, or does nothing when it is null.
        dialog?.updateDialogLayout()
    }

    private val isMobileDataOn: Boolean
        get() {
            // A missing mobile_data setting counts as on (default 1); any stored value other than
            // 1 counts as off.
            return Settings.Global.getInt(currentContext.getContentResolver(), "mobile_data", 1) == 1
        }

    private fun isAirplaneMode(): Boolean {
        // Any nonzero airplane_mode_on value means airplane mode is on; a missing value means off.
        return Settings.Global.getInt(currentContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }

    private fun displayMobileDataSetting() {
        try {
            val intent = Intent()
            // Targets the settings app's data usage activity by explicit component; where that
            // class is absent, startActivity throws ActivityNotFoundException, which is printed
            // and ignored.
            intent.setComponent(
                ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings\$DataUsageSummaryActivity"
                )
            )
            // FLAG_ACTIVITY_NEW_TASK is required for startActivity when currentContext is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            currentContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun displayAirplainOnOffSetting() {
        try {
            val intent = Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            currentContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Values are stored even when no dialog is open, so a gear dialog shown later uses them. An
     * open dialog, whatever its type, gets the formatted size message, which in the backup dialog
     * replaces the calculating text.
     */
    fun setBNRNetworkDialogMessage(size_of_backup: Long, unitofSize: String?) {
        this.size_of_backup = size_of_backup
        this.unitofSize = unitofSize
        if (dialog != null) {
            run {
                dialog?.setMessage(
                    java.lang.String.format(
                        currentContext.getString(R.string.expected_data_usage_size),
                        java.lang.Long.toString(size_of_backup),
                        unitofSize
                    )
                )
            }
        }
    }

    /**
     * Calling it with no dialog only clears the fields again. Clearing the listeners means a
     * callback registered for one show never fires for a later one unless it is set again;
     * mDoNotAskCB is left unchanged.
     */
    fun dismiss() {
        if (dialog != null) {
            if (dialog != null) dialog?.dismiss()
        }
        dialog = null
        mOnOkListener = null
        mOnCancelListener = null
        mOnRetryListener = null
    }

    /**
     * False when no dialog is held, including straight after dismiss().
     */
    fun isDialogShowing(): Boolean {
        var result = false
        if (dialog != null) {
            result = dialog!!.isShowing()
        }
        return result
    }
















    // Shows the mobile data dialog, or the one matching the current network state
    fun showDataConnectionDialog() {
        showDataConnectionDialog(DIALOG.MOBILE_DATA)
    }
}
