/*
 * Collects the settings for one tips page through chained setters and turns them into a Fragment.
 * Each setter writes one or a few fields of mTipsInfo and returns the builder, so calls can be
 * chained in any order, and only the last value written to a field is kept. build reads mSmallTip
 * to choose between two fragment classes. It then hands the filled TipsInfo to the chosen fragment
 * through ITipsPage.
 */
package com.samsung.android.waterplugin.tipsandusermanual

import androidx.fragment.app.Fragment

import com.samsung.android.waterplugin.tipsandusermanual.enums.TipsAction
import com.samsung.android.waterplugin.tipsandusermanual.enums.TipsAnimation
import com.samsung.android.waterplugin.tipsandusermanual.enums.isSeparatedJson
import com.samsung.android.waterplugin.tipsandusermanual.interfaces.ITipsPage
import com.samsung.android.waterplugin.tipsandusermanual.model.TipsInfo

class TipsPageBuilder {

    /**
     * Every setter writes into this one instance. build passes this same reference to setTipsInfo,
     * so setters called after build still change the object that was passed.
     */
    var mTipsInfo:TipsInfo = TipsInfo()

    fun setDisclaimer(disclaimer: String?) : TipsPageBuilder {
        mTipsInfo.mDisclaimer = disclaimer
        return this
    }

    fun addLanguageSupport(languageCode:String, animationSuffix:String) : TipsPageBuilder{
        mTipsInfo.mLanguages.put(languageCode,animationSuffix)
        return this
    }
    fun setTurnOffActionOnRemoteConnection(yes: Boolean) : TipsPageBuilder {
        mTipsInfo.mTurnActionOffOnRemoteConnection = yes
        return this
    }
    /**
     * The three values are always written together, so one call overwrites all three values from
     * any earlier call.
     */
    fun setDownloadFromCloud(tipsCloudName:String, cloudDownload: Boolean, darkModeSupported: Boolean) : TipsPageBuilder{
        mTipsInfo.mCloudDownload = cloudDownload
        mTipsInfo.mTipsCloudName = tipsCloudName
        mTipsInfo.mDarkModeSupported = darkModeSupported
        return this
    }
    fun setFirstDescription(description: String?) : TipsPageBuilder{
        mTipsInfo.mFirstDescription = description
        return this
    }
    fun setSecondDescription(description: String) : TipsPageBuilder{
        mTipsInfo.mSecondDescription = description
        return this
    }

    fun setFirstButtonText(text : String) : TipsPageBuilder{
        mTipsInfo.mFirstButtonText = text
        return this
    }

    fun setSecondButtonText(text : String) : TipsPageBuilder{
        mTipsInfo.mSecondButtonText = text
        return this
    }

    fun setSubTitle(subTitle: String?) : TipsPageBuilder {
        mTipsInfo.mSubTitle = subTitle
        return this
    }

    fun setTitle(title:String?) : TipsPageBuilder {
        mTipsInfo.mTitle = title
        return this
    }
    /**
     * The visibility flag and the action are stored as given. show=true with a null action is kept
     * as is, and showSecondButton works the same way for the second button.
     */
    fun showFirstButton(show: Boolean, buttonAction: TipsAction?) : TipsPageBuilder {
        mTipsInfo.mFirstButtonShow = show
        mTipsInfo.mFirstButtonAction = buttonAction
        return this
    }

    fun showSecondButton(show: Boolean, buttonAction: TipsAction?) : TipsPageBuilder {
        mTipsInfo.mSecondButtonShow = show
        mTipsInfo.mSecondButtonAction = buttonAction
        return this
    }

    fun setImageBackground(imageResource: Any?) : TipsPageBuilder {
        mTipsInfo.mBackground = imageResource
        return this
    }
    fun setJsonAnimation(jsonResource: Any?) : TipsPageBuilder {
        // A TipsAnimation is split into its animationResource and the separated-JSON flag. Any
        // other value, including null, is stored directly as the animation, and mHasSeparatedJson
        // keeps whatever value it had before.
        if (jsonResource is TipsAnimation){
            mTipsInfo.mJsonAnimation = jsonResource.animationResource
            mTipsInfo.mHasSeparatedJson = jsonResource.isSeparatedJson()
        }else{
            mTipsInfo.mJsonAnimation = jsonResource
        }
        return this
    }

    fun setThumbnailImage(imageResource: Any?) : TipsPageBuilder {
        mTipsInfo.mThumbnail = imageResource
        return this
    }
    /**
     * build reads this flag to choose the small-tip fragment class instead of the general one.
     */
    fun setSmallTip(on : Boolean) : TipsPageBuilder{
        mTipsInfo.mSmallTip = on
        return this
    }
    fun setPageAccessibility(pageIndex: Int?, totalPages: Int?) : TipsPageBuilder{
        mTipsInfo.mAccessibilityPageIndex = pageIndex
        mTipsInfo.mAccessibilityPageCount = totalPages
        return this
    }


    /**
     * The two branches differ only in which class is created. Each new object is held both as a
     * Fragment, for the return value, and as an ITipsPage, for the setTipsInfo call.
     */
    fun build(): Fragment {
        val fragment :Fragment
        val tipsFragment:ITipsPage

        if (mTipsInfo.mSmallTip){
            val smallTipsFragment = TipsAndUserManualTutorialSmallTipFragment()
            tipsFragment = smallTipsFragment
            fragment =smallTipsFragment
        }else{
            val generalTipsFragment = TipsAndUserManualTutorialFragment()
            tipsFragment = generalTipsFragment
            fragment = generalTipsFragment
        }

        tipsFragment.setTipsInfo(mTipsInfo)
        return fragment
    }




}
