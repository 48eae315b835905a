/*
 * Wraps a Lottie view with load-once and play-state bookkeeping for tips animations.
 * loadVideo(TipsInfo) picks a source, either a raw resource resolved by name with a
 * device-language suffix, or a downloaded JSON file under filesDir/tips for cloud-downloadable
 * tips, then hands off to the matching overload, which sets mIsVideoLoaded and runs success or
 * fail. Every loader returns early while that flag is true, so unloadVideo or reloadVideo must
 * clear it first. Playback starts through a posted runnable that pauseVideo cancels, and
 * mIsPlaying decides what togglePlay does.
 */
package com.samsung.android.waterplugin.tipsandusermanual.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.tipsandusermanual.DrawableImageAssetDelegate
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUIHelper
import com.samsung.android.waterplugin.tipsandusermanual.model.TipsInfo
import com.samsung.android.waterplugin.tipsandusermanual.setAnimationSupportingZh

import java.io.File
import java.io.FileInputStream
import java.util.Locale

@SuppressLint("ViewConstructor")
class TipsLottieAnimationView(val mContext: Context,
                              val attrs: AttributeSet)
    : LottieAnimationView(mContext, attrs) {

    private val TAG = "TipsLottieAnimationView"

    /**
     * Set true only after an animation has been handed to Lottie; while it is true every loadVideo
     * overload returns without calling success or fail.
     */
    private var mIsVideoLoaded = false
    /**
     * Intended play state, written by play, resume, pause, stop and unload, and read by
     * togglePlay.
     */
    private var mIsPlaying = false
    private var mVideoTag = ""
    private val mStartHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so removeCallbacks in pauseVideo can cancel a start that playVideo has
     * posted but not yet run.
     */
    private val mStartRunnable = Runnable { startAnimation(this) }

    fun isVideoLoaded() : Boolean {
        return mIsVideoLoaded
    }

    fun isVideoPlaying() : Boolean {
        return mIsPlaying
    }

    fun loadVideo(tipsData: TipsInfo, success: () -> Unit?, fail: () -> Unit?) {
        try {
            // Log label from the first four words of the title: "Drink more water today please"
            // becomes "Drink_more_water_today"; a null title gives an empty label. It is set
            // before the loaded check, so even a skipped call relabels the logs.
            mVideoTag = tipsData.mTitle?.trim()?.replace(" ", "_")?.split("_")?.take(4)?.joinToString("_") ?: ""
            if (mIsVideoLoaded) {
                TipsLog.I(TAG,"loadVideo(tipsData)()", "$mVideoTag : Video already loaded")
                return
            }
            if (tipsData.mJsonAnimation != null) {
                val jsonAnimation = tipsData.mJsonAnimation
                val languages = tipsData.mLanguages
                // An Int is used as the resource id as is, a String is resolved as a raw resource
                // name, and any other type yields -1.
                val rawResId = when (jsonAnimation) {
                        is Int -> jsonAnimation
                        is String -> {
                            val deviceLanguage = Locale.getDefault().language
                            var language = "$jsonAnimation"
                            // Entries for "en" are skipped and the first entry whose code is
                            // contained in the device language wins: animation "tip_water", device
                            // "ko" and entry ("ko", "_ko") give "tip_water_ko".
                            for ((lang, extension) in languages) {
                                if (lang.equals("en", ignoreCase = true)) continue
                                if (deviceLanguage.contains(lang, ignoreCase = true)) {
                                    language = "$jsonAnimation$extension"
                                    break
                                }
                            }
                            var rawResId = mContext.resources.getIdentifier(language, "raw", mContext.packageName)
                            // getIdentifier returns 0 for an unknown name; the lookup then retries
                            // the unsuffixed name, and its result, which can also be 0, is passed
                            // on as is.
                            if (rawResId == 0) {
                                TipsLog.I(TAG,"loadVideo(tipsData)()", "$mVideoTag : $language not found, using ${jsonAnimation}")
                                rawResId = mContext.resources.getIdentifier(jsonAnimation, "raw", mContext.packageName)
                            }
                            rawResId
                        }
                        else -> -1
                    }

                TipsLog.I(TAG,"loadVideo(tipsData)()", "$mVideoTag : loading animation: $rawResId")
                // The image asset delegate below is set only after this call returns, so success
                // has already run by the time it changes.
                loadVideo(rawResId, success, fail)
                if (tipsData.mHasSeparatedJson) {
                    setImageAssetDelegate(DrawableImageAssetDelegate(mContext))
                } else {
                    setImageAssetDelegate(null)
                }
            } else {
                // Cloud tips are read from filesDir/tips/<mTipsCloudName>; the file name is the
                // cloud name, an optional language extension, an optional theme suffix and
                // ".json", for example "hydrate_ko_dark.json".
                if (TipsAndUserManualUIHelper().isCloudDownloadable(tipsData)) {
                    val parentFolder: File = File(mContext.filesDir, "tips" + File.separator + tipsData.mTipsCloudName)
                    var language = tipsData.mTipsCloudName
                    for ((key, extension) in tipsData.mLanguages) {
                        if (key.equals("en", ignoreCase = true)) continue
                        else {
                            val deviceLanguage = Locale.getDefault().language
                            if (deviceLanguage.contains(key, ignoreCase = true)) {
                                language = language + extension
                                break
                            }
                        }
                    }
                    if(tipsData.mDarkModeSupported) {
                        // The theme is chosen by whether this string resource's resolved value
                        // contains "night".
                        val dayNight = mContext.getString(R.string.tips_and_user_manual_day_night_check)
                        if ( dayNight.contains("night")) {
                            language +=  "_dark"
                        } else {
                            language +=  "_light"
                        }
                    }
                    val fileName = "$language.json"
                    TipsLog.I(TAG,"loadVideo(tipsData)()", "$mVideoTag : loading video fileName: $fileName")
                    loadVideo(parentFolder, fileName, success, fail)
                } else {
                    // With neither a bundled animation nor a downloadable tip there is nothing to
                    // load, so only fail runs.
                    TipsLog.I(TAG,"loadVideo(tipsData)()", "$mVideoTag : Fail. Invalid data")
                    fail.invoke()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TipsLog.I(TAG,"loadVideo(tipsData)()", "$mVideoTag : Fail, error : ${e.message}")
            fail.invoke()
        }
    }

    fun loadVideo(resourceId: Int, success: () -> Unit?, fail: () -> Unit?) {
        try {
            if (mIsVideoLoaded) {
                TipsLog.I(TAG, "loadVideo()","$mVideoTag : Video already loaded")
                return
            }
            // The resource path clears any failure listener left by an earlier file load.
            setFailureListener(null)
            setAnimationSupportingZh(resourceId)
            // Set only after setAnimationSupportingZh returns, so an exception leaves the view
            // unloaded and fail runs from the catch.
            mIsVideoLoaded = true
            TipsLog.I(TAG, "loadVideo()", "$mVideoTag : Video loaded")
            success.invoke()
        } catch (e: Exception) {
            TipsLog.I(TAG, "loadVideo()", "$mVideoTag : Video load error : ${e.message}")
            e.printStackTrace()
            fail.invoke()
        }
    }

    fun loadVideo(parentFolder: File, fileName: String, success: () -> Unit?, fail: () -> Unit?) {
        try {
            if (mIsVideoLoaded) {
                TipsLog.I(TAG, "loadVideo(STR)()","$mVideoTag : Video already loaded")
                return
            }
            // A missing folder and a missing file each run fail, with distinct log messages.
            if (parentFolder.exists()) {
                val file = File(parentFolder, fileName)
                if (file.exists()) {
                    val fis = FileInputStream(file)
                    // Parse errors reported to the failure listener go to onLoadFailed, which runs
                    // fail without clearing mIsVideoLoaded.
                    setFailureListener { onLoadFailed(fail, it) }
                    setAnimation(fis, null)
                    // Clears any delegate set by a previous resource load of a separated-JSON tip.
                    setImageAssetDelegate(null)
                    mIsVideoLoaded = true
                    TipsLog.I(TAG, "loadVideo(STR)()","$mVideoTag : Video loaded")
                    success.invoke()
                } else {
                    TipsLog.I(TAG, "loadVideo(STR)()","$mVideoTag : Video $fileName does not exists")
                    fail.invoke()
                }
            } else {
                TipsLog.I(TAG, "loadVideo(STR)()","$mVideoTag : Video ${parentFolder.name} folder does not exists")
                fail.invoke()
            }
        } catch (e: Exception) {
            TipsLog.I(TAG, "loadVideo(STR)()", "$mVideoTag : Video load error : ${e.message}")
            e.printStackTrace()
            fail.invoke()
        }
    }

    fun pauseVideo() {
        // On an unloaded view this returns before touching mIsPlaying or the posted start.
        if (!mIsVideoLoaded) {
            TipsLog.I(TAG, "pauseVideo()", "$mVideoTag : Video not loaded")
            return
        }
        mIsPlaying = false
        TipsLog.I(TAG, "pauseVideo()", "$mVideoTag")
        mStartHandler.removeCallbacks(mStartRunnable)
        pauseAnimation()
    }

    /**
     * Even with the default delay of 0 the start is posted, so playAnimation runs on a later
     * main-loop turn, not inside this call.
     */
    fun playVideo(delay: Long = 0) {
        if (!mIsVideoLoaded) {
            TipsLog.I(TAG, "playVideo()","$mVideoTag : Video not loaded")
            return
        }
        TipsLog.I(TAG, "playVideo()","$mVideoTag: delay: $delay")
        mIsPlaying = true
        // mIsPlaying turns true at once, but the start is posted; a later pauseVideo cancels
        // the pending playAnimation.
        mStartHandler.postDelayed(mStartRunnable, delay)
    }

    fun reloadVideo(tipsData: TipsInfo, success: () -> Unit?, fail: () -> Unit?) {
        TipsLog.I(TAG, "reloadVideo()","$mVideoTag")
        // unloadVideo already clears the flag; reloading through the TipsInfo overload also
        // recomputes mVideoTag.
        unloadVideo()
        mIsVideoLoaded = false
        loadVideo(tipsData, success, fail)
    }

    /**
     * Unlike play, pause and stop, this does not check mIsVideoLoaded, so it sets mIsPlaying and
     * calls resumeAnimation whatever the load state.
     */
    fun resumeVideo() {
        mIsPlaying = true
        resumeAnimation()
        TipsLog.I(TAG, "resumeVideo()","$mVideoTag")
    }

    fun stopVideo() {
        if (!mIsVideoLoaded) {
            TipsLog.I(TAG, "stopVideo()","$mVideoTag : Video not loaded")
            return
        }
        // playAnimation restarts from the start frame and the following pause holds it there,
        // leaving the view on its first frame; a start already posted by playVideo is not removed
        // and still runs later.
        pauseAnimation()
        playAnimation()
        pauseAnimation()
        mIsPlaying = false
        TipsLog.I(TAG, "stopVideo()","$mVideoTag")
    }

    fun togglePlay() {
        // When not playing this resumes from the paused frame rather than restarting, and nothing
        // is posted.
        if (mIsPlaying) {
            pauseVideo()
        } else {
            resumeVideo()
        }
    }

    fun unloadVideo() {
        TipsLog.I(TAG, "unloadVideo()","$mVideoTag")
        // pauseVideo runs first so a pending posted start is cancelled before the listeners and
        // animation are torn down.
        pauseVideo()
        removeAllAnimatorListeners()
        cancelAnimation()
        mIsVideoLoaded = false
        mIsPlaying = false
    }

    companion object {
        /** The posted start of a video's animation. */
        @JvmStatic
        fun startAnimation(view: TipsLottieAnimationView) {
            view.playAnimation()
        }

        /** A video's parse failure (also as the watch LottieResultCallback 2 reports it): its fail callback runs. */
        @JvmStatic
        fun onLoadFailed(fail: () -> Unit?, error: Throwable?) {
            fail.invoke()
        }
    }
}
