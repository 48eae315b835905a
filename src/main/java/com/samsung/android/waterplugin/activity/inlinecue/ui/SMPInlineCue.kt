/*
 * Shows a card whose text and buttons come from push data held by SMPDBUtil. canShow first reloads
 * that push data, then requires its show flag plus a non-empty title and non-empty content.
 * initView copies the full title and content strings, installs the view listener, then calls
 * setCardByType, which may replace the texts with formatted strings chosen by card type. Pressing
 * the action button hides the card, then runs the action named in the stored button data on a
 * background coroutine. The close button only hides the card.
 */
package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateEventHandler
import com.samsung.android.companionservice.smp.SMPLog
import com.samsung.android.heartplugin.R
import com.samsung.android.wearsmp.ButtonData
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.smp.SMPConstants.PERMISSION_LIST
import com.samsung.android.waterplugin.smp.SMPConstants.SMP_CARD_TYPE
import com.samsung.android.waterplugin.smp.util.SMPDBUtil
import com.samsung.android.waterplugin.utils.UIUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SMPInlineCue : InlineCue {
    private val TAG = "SMPInlineCue"

    /**
     * These four texts persist across calls: initView and setCardByType fill them, and an empty
     * buttonString hides the action button.
     */
    private var titleString = ""
    private var contentString = ""
    private var notNowButtonString: String? = null
    private var buttonString = ""

    private val cardData: CardData
    /**
     * May be null; in that case the action button hides the card but runs no stored action.
     */
    private var activity: AppCompatActivity? = null

    private var mPriority: Int? = null

    constructor(cardData: CardData, activity: AppCompatActivity?) {
        this.cardData = cardData
        this.activity = activity
    }

    /**
     * Parses stringFormatProperties as a JSON string array and uses it as format arguments. For
     * example, a THIRD_PARTY card with properties ["Maps"] gets a title, content and open button
     * all formatted with "Maps". An empty list returns early, so the texts copied by initView stay
     * in place.
     */
    private fun setCardByType(cardType: Int) {
        val pushData = SMPDBUtil.pushData
        val arrayProperties: Array<String>?
        arrayProperties = if (pushData == null) {
            Gson().fromJson(
                "",
                Array<String>::class.java
            )
        } else {
            Gson().fromJson(
                pushData.stringFormatProperties ?: "",
                Array<String>::class.java
            )
        }
        // Gson gives null for empty text; that reads as no properties.
        val listProperties = arrayProperties?.toList().orEmpty()

        if (listProperties.isEmpty()) {
            SMPLog.e(TAG, "setCardByType", "EMPTY")
            return
        }

        SMPLog.i(TAG, "setCardByType", "cardType : $cardType")

        // PERMISSION and THIRD_PARTY read only element 0, which exists because the empty case
        // returned above.
        if (cardType == SMP_CARD_TYPE.PERMISSION.type) {
            titleString = String.format(UIUtils.getString(R.string.smp_title_app_permission), listProperties[0])
            contentString = String.format(UIUtils.getString(R.string.smp_content_app_permission), listProperties[0])
            buttonString = UIUtils.getString(R.string.allow)
        } else if (cardType == SMP_CARD_TYPE.THIRD_PARTY.type) {
            titleString = String.format(UIUtils.getString(R.string.smp_title_set_3rd_party), listProperties[0])
            contentString = String.format(UIUtils.getString(R.string.smp_content_set_3rd_party), listProperties[0])
            buttonString = String.format(UIUtils.getString(R.string.open_button_with_app_name), listProperties[0])
        } else if (cardType == SMP_CARD_TYPE.WARNING_WATCH_UPDATE.type) {
            titleString = UIUtils.getString(R.string.smp_title_warning_watch_update)
            contentString = UIUtils.getString(R.string.smp_content_warning_watch_update)
            notNowButtonString = UIUtils.getString(R.string.ok)
        } else if (cardType == SMP_CARD_TYPE.NOTIFY_CAN_UPDATE_WATCH.type) {
            titleString = UIUtils.getString(R.string.smp_title_allow_watch_update)
            contentString = UIUtils.getString(R.string.smp_content_allow_watch_update)
            buttonString = UIUtils.getString(R.string.install_button_text)
        } else if (cardType == SMP_CARD_TYPE.INSTALL_GUIDE.type) {
            // INSTALL_GUIDE needs at least three properties; with two, nothing here changes and
            // the initView texts are used.
            if (listProperties.size > 2) {
                inlineCueView?.setTitleVisibility(View.VISIBLE)
                titleString = String.format(UIUtils.getString(R.string.smp_title_install_guide), listProperties[0])
                contentString = String.format(UIUtils.getString(R.string.smp_content_install_guide), listProperties[1], listProperties[2])
                notNowButtonString = UIUtils.getString(R.string.ok)
            }
        }

        // The title row is hidden when the title is empty.
        setInLineCardView(
            titleString, contentString,
            buttonString, null, if (titleString.length > 0) View.VISIBLE else View.GONE, notNowButtonString
        )

        inlineCueView?.setActionButtonVisibility(if (buttonString.length == 0) View.GONE else View.VISIBLE)
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun getPriority(): Int? {
        return mPriority
    }

    override fun setPriority(priority: Int) {
        mPriority = priority
    }

    override fun canShow(): Boolean? {
        // Reloading first means the decision uses current stored push data rather than whatever
        // was cached earlier.
        SMPDBUtil.updatePushData()

        val pushData = SMPDBUtil.pushData
        if (pushData == null) {
            ICLog.e(TAG, "canShow", "PUSHDATA NULL")
            return false
        }
        ICLog.i(
            TAG,
            "canShow",
            "Canshow : ${pushData.canShow} | " + "title : ${pushData.titleFullString} | " + "contents : ${pushData.contentFullString}" + "}"
        )
        // All three conditions must hold; a card flagged to show but with an empty title stays
        // hidden.
        return pushData.canShow && pushData.titleFullString.length > 0 && pushData.contentFullString.length > 0
    }

    override fun getInstance(): InlineCueInterface {
        return this
    }

    override fun getCardData(): CardData {
        return this.cardData
    }

    override fun isShown(): Boolean? {
        return inlineCueView?.isShown ?: false
    }

    override fun initView() {
        // These full strings are the fallback when the card type is missing, unknown, or has no
        // usable properties.
        val pushData = SMPDBUtil.pushData
        if (pushData != null) {
            titleString = pushData.titleFullString
            contentString = pushData.contentFullString
        }

        inlineCueView?.setListener(object : InlineCueView.IHandler {
            override fun onClick() {
                Log.d(TAG, "onButtonClick")
            }

            override fun onButtonClick() {
                ICLog.v(TAG, "onButtonClick")
            }

            // Closing through the view listener hides the card and then calls doNext;
            // doCloseButtonAction hides it without calling doNext.
            override fun onClose() {
                ICLog.v(TAG, "onClose")
                SMPDBUtil.hideSMPCard()
                doNext()
            }
        })

        inlineCueView?.setTitleVisibility(View.VISIBLE)

        // setCardByType runs only when both push data and its card type are present.
        SMPDBUtil.pushData?.let {
            it.cardType?.let {
                setCardByType(it.toInt())
            }
        }
    }

    override fun show_() {
        inlineCueView?.show()
    }

    override fun getCustomDimension(): HashMap<String, String> {
        // Adds the SMP entry to the map from baseCustomDimension and returns that same map.
        var customDimension = baseCustomDimension
        LogUtils.putCustomDimension(InlineCueConstant.CUSTOM_DIEMNSION.SMP, customDimension, "Value")
        return customDimension
    }

    override fun doActionButtonAction(context: Context) {
        ICLog.v(TAG, "doActionButtonAction")
        // The card is hidden on the calling thread before the coroutine starts, so it is hidden
        // even when the stored action does nothing.
        SMPDBUtil.hideSMPCard()

        CoroutineScope(Dispatchers.Default).launch {
            SMPDBUtil.pushData?.let {
                this@SMPInlineCue.activity?.let { activity ->
                    val buttonDataJson = it.buttonData
                    val buttonData = Gson().fromJson(buttonDataJson, ButtonData::class.java)

                    // Run the action stored in the card's button data
                    when (buttonData.action) {
                        "allow_permission" -> {
                            // actionTag must parse as an integer matching a PERMISSION_LIST index;
                            // any other value requests nothing. Both permission groups use request
                            // code 1.
                            val requestCode = buttonData.actionTag.toInt()

                            if (requestCode == PERMISSION_LIST.NEARBY.index) {
                                activity.requestPermissions(PERMISSION_LIST.NEARBY.list, 1)
                            } else if (requestCode == PERMISSION_LIST.LOCATION.index) {
                                activity.requestPermissions(PERMISSION_LIST.LOCATION.list, 1)
                            }
                        }

                        "guide_to_update_watch" -> {
                            SoftwareUpdateEventHandler.showMenu(context)
                        }

                        "open_app" -> {
                            val target = buttonData.openTargetPackageName

                            // An empty package name skips the launch. getLaunchIntentForPackage
                            // returns null for a package with no launchable activity, and then
                            // nothing starts.
                            if (target.length > 0) {
                                try {
                                    SMPLog.i(com.samsung.android.sdk.smp.common.util.ConverterUtil.TAG, "openThirdPartyApp", "Target : $target")
                                    context.packageManager.getLaunchIntentForPackage(target)?.apply {
                                        // NEW_TASK lets startActivity work when the given context
                                        // is not an Activity.
                                        this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(this)
                                    }
                                } catch (e: Exception) {
                                    // Launch failures are printed and swallowed, so the coroutine
                                    // ends without reporting them.
                                    e.printStackTrace()
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    override fun doCloseButtonAction(context: Context) {
        ICLog.v(TAG, "doCloseButtonAction")
        SMPDBUtil.hideSMPCard()
    }
}
