package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import unnamed.StringFormatter

/**
 * One-time cue that opens KakaoTalk on the phone. It is offered only when the app is on both the
 * phone and the active watch, and it stops once "kakao_talk_shown_before" is set.
 */
class KakaoTalkInlineCue : InlineCue {
    private val TAG = "KakaoTalkInlineCue"
    private var mPriority: Int? = null

    private var mContext: Context? =null
    private lateinit var cardData: CardData

    override fun getCardData(): CardData = cardData
        private set

    /**
     * This constructor leaves mContext null. The action path therefore uses the overload that
     * takes a context, not the no-argument openKakaoTalk().
     */
    constructor(cardData: CardData) {
        this.cardData = cardData
    }

    /**
     * The view's context is kept so that the install check and launch in initView's handlers have
     * a context.
     */
    constructor(inlineCueView: InlineCueView) {
        this.inlineCueView = inlineCueView
        mContext = inlineCueView.context
    }

    fun openKakaoTalk() {
        try {
            if(isKakaoTalkInstalledOnPhone()) {
                val launchIntentForPackage = mContext?.packageManager?.getLaunchIntentForPackage(
                    "com.kakao.talk"
                )
                // NEW_TASK is needed because the context here need not be an Activity, and
                // starting an activity from a non-Activity context needs its own task.
                launchIntentForPackage?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext?.startActivity(launchIntentForPackage)
            } else {
                ICLog.e(TAG, "KakaoTalk not installed on phone.")
            }
        } catch (e: Exception) {
            // Launch failures are only printed. Callers still mark the cue as shown afterwards.
            e.printStackTrace()
        }
    }

    private fun openKakaoTalk(context: Context) {
        try {
            if(isKakaoTalkAppInstalledOnPhone(context)) {
                val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(
                    "com.kakao.talk"
                )
                launchIntentForPackage?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(launchIntentForPackage)
            } else {
                ICLog.e(TAG, "KakaoTalk not installed on phone.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isKakaoTalkAppInstalledOnPhone(context : Context): Boolean {
        return  SharedCommonUtils.isPackageInstalled(context, "com.kakao.talk")
    }

    override fun canShow(): Boolean {
        try {
            val deviceID = WatchConnectionManager.activeWatchDeviceId
            val watches: List<WatchAppModel>? = CompanionServiceClient.instance.getAllAppsList(deviceID)
            // Checked before the install tests, so a dismissed or used cue never shows again. Both
            // buttons and the close path write this flag.
            if(cardPref.getBoolean("kakao_talk_shown_before", false)) {
                ICLog.i(TAG, "kakaoTalk banner shown before")
            } else if(isKakaoTalkInstalledOnPhone() && watches != null) {
                for (watchApp in watches) {
                    if (watchApp.packageName == "com.kakao.talk") {
                        ICLog.i(TAG, "kakaoTalk installed on Watch")
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun doActionButtonAction(context: Context) {
        ICLog.i(TAG, "doActionButtonAction")
        openKakaoTalk(context)
        // The flag is written whether or not the launch succeeded, so one tap retires the cue for
        // good.
        cardEditor.putBoolean("kakao_talk_shown_before", true).apply()
    }

    override fun doCloseButtonAction(context: Context) {
        ICLog.i(TAG, "doCloseButtonAction")
        cardEditor.putBoolean("kakao_talk_shown_before", true).apply()
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun getCustomDimension(): HashMap<String, String> {
        val dimensionMap = baseCustomDimension
        LogUtils.putCustomDimension(InlineCueConstant.CUSTOM_DIEMNSION.KAKAO_TALK, dimensionMap, "Value")
        return dimensionMap
    }

    override fun getInstance(): InlineCueInterface {
        return this
    }

    override fun getPriority(): Int? {
        return mPriority
    }

    override fun initView() {
        inlineCueView?.setListener(object : InlineCueView.IHandler {
            override fun onClick() {}

            override fun onButtonClick() {
                ICLog.i(TAG, "onButtonClick")
                openKakaoTalk()
                // Written before doNext(), so the flag is already stored when the flow moves on.
                cardEditor.putBoolean("kakao_talk_shown_before", true).apply()
                doNext()
            }

            override fun onClose() {
                ICLog.i(TAG, "onClose")
                cardEditor.putBoolean("kakao_talk_shown_before", true).apply()
                doNext()
            }
        })
        mContext?.run {
            val actionButtonText = String.format(
                getString(R.string.open_button_with_app_name, getString(R.string.kakaotalk_app_name))
            )
            // The two guide texts are joined with a single space into one description.
            val description = StringFormatter.concat(
                getString(R.string.kakaotalk_setting_guide),
                " ",
                getString(R.string.kakaotalk_update_guide)
            )
            setInLineCardView(getString(R.string.kakaotalk_app_name), description, actionButtonText, null)
        }
    }

    fun isKakaoTalkInstalledOnPhone() : Boolean {
        val isKakaoTalkInstalled =  SharedCommonUtils.isPackageInstalled(mContext, "com.kakao.talk")
        ICLog.i(TAG, "Is kakaotalk on phone : $isKakaoTalkInstalled")
        return isKakaoTalkInstalled
    }

    override fun isShown(): Boolean? {
        return inlineCueView?.isShown
    }

    override fun setPriority(priority: Int) {
        mPriority = priority
    }

    override fun show_() {
        inlineCueView?.show()
    }
}
