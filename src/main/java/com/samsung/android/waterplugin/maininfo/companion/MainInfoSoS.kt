/*
 * Handles the permission step before the SOS screens open from the main info activity. Request
 * codes 143, 144 and 145 each map to one SOS page. If a result for one of them contains any
 * denial, a retry dialog rebuilds the list of contact and SMS permissions still missing and passes
 * it to handleSosWithoutPermission, which either asks again or offers the app settings. When all
 * are granted, the watch's SOS version picks between the V4 and the older SOS fragment; it is read
 * through CompanionServiceClient using the Bluetooth address refreshed in onResume.
 */
package com.samsung.android.waterplugin.maininfo.companion

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.sos.common.dialogs.SettingButtonCallback
import com.samsung.android.waterplugin.sos.common.dialogs.SosConfirmDialog
import com.samsung.android.waterplugin.sos.common.utils.OnOkButtonListener
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils
import com.samsung.android.waterplugin.sos.main.SOSMainFragment
import com.samsung.android.waterplugin.sos.v4.main.SOSMainFragmentV4
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog

class MainInfoSoS(var mActivity: MainInfoActivity, var mBTAddress: String?) : IMainInfoCompanion {

    /**
     * Shows the settings dialog if any of the three permissions is in permissionList while
     * shouldShowRequestPermissionRationale returns false for it. Otherwise it requests the whole
     * list with reqFrom as the request code, so the answer comes back under the same 143, 144 or
     * 145. Example: [READ_CONTACTS, SEND_SMS] with a rationale still available for both is simply
     * requested again.
     */
    fun handleSosWithoutPermission(permissionList: List<String>, reqFrom: Int) {

        if ((!mActivity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS) && permissionList.contains(Manifest.permission.READ_CONTACTS)) ||
                (!mActivity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS) && permissionList.contains(Manifest.permission.WRITE_CONTACTS)) ||
                (!mActivity.shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS) && permissionList.contains(Manifest.permission.SEND_SMS))
        ) {
            SosConfirmDialog(mActivity, object : SettingButtonCallback {
                override fun onSettingButtonPressed() {
                    SOSContactUtils.openAppSettings(mActivity)
                }

            }).show()
        } else {
            mActivity.requestPermissions(permissionList.toTypedArray(), reqFrom)
        }
    }

    /**
     * Nothing to set up here; all work starts from a permission result.
     */
    override fun initialize() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults (an interrupted request) sets perCheck false, so no SOS screen opens.
        var perCheck = grantResults.isNotEmpty()
        // A single non-granted entry makes the whole result a denial; for example [GRANTED,
        // DENIED] gives false.
        for (i in grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                perCheck = false
                break
            }
        }
        when (requestCode) {
            // Only the three SOS request codes get the retry dialog. A denial under any other code
            // falls through to the second when, which ignores it too.
            144, 145, 143 -> {
                if (!perCheck) {
                    //show popup
                    val okBtnListener = object : OnOkButtonListener {
                        override fun onOkButtonPressed() {
                            // Permissions are re-checked when the button is pressed rather than
                            // taken from this result, so only those still missing are asked for
                            // again. For example, if only SEND_SMS is still denied, the list is
                            // [SEND_SMS].
                            val mPermissionByFeature: MutableList<String> = ArrayList()
                            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                mPermissionByFeature.add(Manifest.permission.READ_CONTACTS)
                            }
                            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                mPermissionByFeature.add(Manifest.permission.WRITE_CONTACTS)
                            }
                            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                                mPermissionByFeature.add(Manifest.permission.SEND_SMS)
                            }
                            handleSosWithoutPermission(mPermissionByFeature, requestCode)
                        }
                    }

                    if (mActivity != null) {
                        val dialog = CommonDialog(mActivity, 0, 0, 3)
                        dialog.createDialog()
                        dialog.setMessage(mActivity.resources.getString(R.string.permission_deny_confurmation_text))
                        dialog.setTextToOkBtn(mActivity.getString(R.string.sos_retry_button_text))
                        dialog.setTextToCancelBtn(mActivity.getString(R.string.sos_confirm_deny))
                        // Retry re-runs the permission flow before closing the dialog; Cancel only
                        // closes it, so the SOS page stays unopened.
                        dialog.setOkBtnListener {
                            okBtnListener.onOkButtonPressed()
                            dialog.dismiss()
                        }
                        dialog.setCancelBtnListener {
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                    // Returning here keeps a denied request from reaching the navigation below.
                    return
                }
            }
        }

        when (requestCode) {
            144 -> {
                // sosVersion stays null when no watch address is known or the service returns no
                // data. Null, or any version other than FOUR and FIVE, opens SOSMainFragment,
                // while FOUR or FIVE opens SOSMainFragmentV4.
                var sosVersion: Int? = null
                mBTAddress?.let {
                    sosVersion = CompanionServiceClient
                            .getSosData(it, SOSConstants.GetValueReqId.SOSCurrentVersion.ordinal)?.intData
                }
                if (sosVersion == null || (sosVersion != SOSConstants.SosVersion.FOUR.value && sosVersion != SOSConstants.SosVersion.FIVE.value)) {
                    Navigator.startSecondLvlFragment(mActivity, SOSMainFragment::class.java, object : Navigator.IntentHandler {
                        override fun addDataToIntent(intent: Intent?) {
                            // Each branch passes a boolean extra naming the page to open; 144 uses
                            // watch_turn_on_fall_detection.
                            intent?.putExtra("watch_turn_on_fall_detection", true)
                        }
                    })
                } else {
                    Navigator.startSecondLvlFragment(mActivity, SOSMainFragmentV4::class.java, object : Navigator.IntentHandler {
                        override fun addDataToIntent(intent: Intent?) {
                            intent?.putExtra("watch_turn_on_fall_detection", true)
                        }
                    })
                }
            }
            // Same version choice as 144, but the extra asks for the send-SOS page.
            143 -> {
                var sosVersion: Int? = null
                mBTAddress?.let {
                    sosVersion = CompanionServiceClient
                            .getSosData(it, SOSConstants.GetValueReqId.SOSCurrentVersion.ordinal)?.intData
                }
                if (sosVersion == null || (sosVersion != SOSConstants.SosVersion.FOUR.value && sosVersion != SOSConstants.SosVersion.FIVE.value)) {
                    Navigator.startSecondLvlFragment(mActivity, SOSMainFragment::class.java, object : Navigator.IntentHandler {
                        override fun addDataToIntent(intent: Intent?) {
                            intent?.putExtra("watch_turn_on_send_sos", true)
                        }
                    })
                } else {
                    Navigator.startSecondLvlFragment(mActivity, SOSMainFragmentV4::class.java, object : Navigator.IntentHandler {
                        override fun addDataToIntent(intent: Intent?) {
                            intent?.putExtra("watch_turn_on_send_sos", true)
                        }
                    })
                }


            }
            // Same version choice again, with the extra for the emergency list page.
            145 -> {
                var sosVersion: Int? = null
                mBTAddress?.let {
                    sosVersion = CompanionServiceClient
                            .getSosData(it, SOSConstants.GetValueReqId.SOSCurrentVersion.ordinal)?.intData
                }
                if (sosVersion == null || (sosVersion != SOSConstants.SosVersion.FOUR.value && sosVersion != SOSConstants.SosVersion.FIVE.value)) {
                    Navigator.startSecondLvlFragment(mActivity, SOSMainFragment::class.java, object : Navigator.IntentHandler {
                        override fun addDataToIntent(intent: Intent?) {
                            intent?.putExtra("watch_turn_on_emergency_list_page", true)
                        }
                    })
                } else {
                    Navigator.startSecondLvlFragment(mActivity, SOSMainFragmentV4::class.java, object : Navigator.IntentHandler {
                        override fun addDataToIntent(intent: Intent?) {
                            intent?.putExtra("watch_turn_on_emergency_list_page", true)
                        }
                    })
                }

            }
        }
    }

    /**
     * Refreshes the address from the active watch, so later version lookups target the currently
     * connected device rather than the one given at construction.
     */
    override fun onResume() {
        mBTAddress = WatchConnectionManager.activeWatchDeviceId
    }

}
