/*
 * Presents an inline cue card that asks the user to grant a fixed set of SMS, MMS, WAP push and
 * cell broadcast permissions. canShow shows the card when any of those permissions is not granted
 * to the application context. isPermissionAvailable records the first missing permission, so
 * doActionButtonAction can ask the activity whether a rationale is due for it before handing off
 * to ICPermissionUtil. The view-based constructor wires a PermissionHelper and the listeners that
 * initView installs, while the CardData constructor keeps only the card data and activity and
 * leaves mContext and the helper null. isGooglePermissionPopupValid carries a rationale answer
 * from a permission check to the code that decides on a dialog.
 */
package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.android.waterplugin.activity.inlinecue.util.ICPermissionUtil
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.permission.PermissionHelper
import com.samsung.android.waterplugin.permission.PermissionInterface
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class SMSPermissionInlineCue : InlineCue {
    private val TAG = "SMSPermissionInlineCue"
    /**
     * Set by isPermissionAvailable to the first permission found not granted, and read by
     * doActionButtonAction for the rationale lookup.
     */
    private var checkNeededPermissionString: String = ""
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var mPermissionHelper: PermissionHelper? = null
    private var mPriority: Int? = null
    /**
     * Holds the latest rationale answer for a missing permission. It becomes null when the
     * rationale is read through a null mActivity, and only an explicit false makes onButtonClick
     * show the helper's dialog box.
     */
    private var isGooglePermissionPopupValid: Boolean? = true
    private lateinit var cardData: CardData
    /**
     * Checked in array order, so the first entry that is not granted decides both the stored
     * rationale and checkNeededPermissionString.
     */
    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.RECEIVE_WAP_PUSH,
        Manifest.permission.SEND_SMS,
        READ_CELL_BROADCASTS
    )


    /**
     * Used when an InlineCueView is available: the context comes from the view, and the
     * PermissionHelper callbacks only log.
     */
    constructor(inlineCueView: InlineCueView, activity: AppCompatActivity) {
        this.inlineCueView = inlineCueView
        mContext = inlineCueView.context
        mActivity = activity
        mPermissionHelper = PermissionHelper(object : PermissionInterface {
            override fun permissionGranted() {
                ICLog.i(TAG, "permissionGranted")
            }

            override fun permissionDenied() {
                ICLog.i(TAG, "permissionDenied")
            }
        }, mContext)
    }

    /**
     * With mContext left null, hasPermissions returns false on its first pass and initView gets no
     * preferences and sets no card text.
     */
    constructor(
        cardData: CardData,
        activity: AppCompatActivity?
    ) {
        this.cardData = cardData
        mActivity = activity
    }

    override fun getCueName(): String {
        return TAG
    }

    /**
     * Stops at the first permission that mContext has not granted and stores whether the activity
     * wants a rationale for it, treating a null context as missing. For example, if READ_SMS is
     * granted but RECEIVE_SMS is not, the rationale for RECEIVE_SMS is stored and false is
     * returned.
     */
    private fun hasPermissions(): Boolean {
        for (permission in requiredPermissions) {
            if (mContext == null || mContext!!.checkSelfPermission(permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                isGooglePermissionPopupValid =
                    mActivity?.shouldShowRequestPermissionRationale(permission)
                ICLog.i(TAG, "SMS need to get permission")
                return false
            }
        }
        return true
    }

    /**
     * Does the same walk as hasPermissions but against the application context from
     * AppResourcesHolder, so it works without mContext. It records the missing permission's name
     * instead of a rationale.
     */
    private fun isPermissionAvailable(): Boolean {
        val application = WaterPluginApplication.instance
        val context = AppResourcesHolder.getAppContext()
        for (permission in requiredPermissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                checkNeededPermissionString = permission
                ICLog.i(TAG, "SMS need to get permission")
                return false
            }
        }
        return true
    }

    override fun initView() {
        val preferences: SharedPreferences? = mContext?.getSharedPreferences(
            "tips_preference",
            Context.MODE_PRIVATE
        )

        val pref = preferences

        inlineCueView!!.setListener(object : InlineCueView.IHandler {
            override fun onButtonClick() {
                ICLog.i(TAG, "onButtonClick")
                // Runs before the request so that isGooglePermissionPopupValid holds the rationale
                // state for the check below.
                hasPermissions()
                requestPermission()
                // When the rationale answer is false, the helper's own dialog box listing every
                // required permission is shown in addition to the system request.
                if (isGooglePermissionPopupValid == false) {
                    mPermissionHelper?.showPermissionDialogBox(requiredPermissions.toCollection(ArrayList()))
                }
                doNext()
            }

            override fun onClose() {
                ICLog.i(TAG, "onClose")
                // Closing stores sms_permission_can_show as false in tips_preference, and apply
                // writes it in the background.
                pref?.let {
                    with(it.edit()) {
                        this?.putBoolean("sms_permission_can_show", false)
                        this?.apply()
                    }
                }
                doNext()
            }

            override fun onClick() {}
        })

        // The title is empty and no drawable is passed, so the card shows only the content text
        // and the allow button.
        mContext?.let {
            setInLineCardView(
                title = "",
                content = it.getString(R.string.sms_permission_inlinecue_content),
                buttonText = it.getString(R.string.allow),
                drawable = null
            )
        }
    }

    /**
     * Uses request code 1, and the result is delivered to the activity's
     * onRequestPermissionsResult rather than to this class.
     */
    private fun requestPermission() {
        (mContext as Activity?)!!.requestPermissions(requiredPermissions, 1)
    }

    override fun getPriority(): Int? {
        return mPriority
    }

    override fun setPriority(priority: Int) {
        mPriority = priority
    }

    override fun show_() {
        inlineCueView?.show()
    }

    /**
     * True exactly when at least one required permission is still not granted to the application.
     */
    override fun canShow(): Boolean? {
        return !isPermissionAvailable()
    }

    override fun isShown(): Boolean? {
        return inlineCueView?.isShown
    }

    /**
     * Relies on the permission name stored by an earlier canShow call. ICPermissionUtil receives
     * true only when the rationale answer is true.
     */
    override fun doActionButtonAction(context: Context) {
        isGooglePermissionPopupValid = (context as Activity).shouldShowRequestPermissionRationale(
            checkNeededPermissionString
        )
        ICPermissionUtil.requestPermission(
            context,
            isGooglePermissionPopupValid == true,
            requiredPermissions
        )
    }

    override fun doCloseButtonAction(context: Context) {
    }

    /**
     * Tags the base dimensions with the SMS_PERMISSION key and the value "Value".
     */
    override fun getCustomDimension(): HashMap<String, String> {
        val customDimension = baseCustomDimension
        LogUtils.putCustomDimension(
            InlineCueConstant.CUSTOM_DIEMNSION.SMS_PERMISSION,
            customDimension,
            "Value"
        )
        return customDimension
    }

    override fun getCardData(): CardData {
        return cardData
    }

    override fun getInstance(): InlineCueInterface {
        return this
    }

    companion object {
        const val READ_CELL_BROADCASTS = "android.permission.READ_CELL_BROADCASTS"
    }
}
