package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.util.Xml
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.tipsandusermanual.enums.TipsAction
import com.samsung.android.waterplugin.tipsandusermanual.interfaces.ITipsPage
import com.samsung.android.waterplugin.tipsandusermanual.interfaces.ITipsPageEventListener
import com.samsung.android.waterplugin.tipsandusermanual.model.TipsInfo
import com.samsung.android.waterplugin.tipsandusermanual.ui.TipsLottieAnimationView
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel

/**
 * One tip's page in the tips pager: its animation (or picture), title and descriptions, and the
 * buttons that open the feature the tip is about. The pager learns when the page is ready and has
 * the page load, play, pause and unload its animation (TutorialFragmentRunnable 0-3); a tap on the
 * animation pauses or resumes it (TutorialClickListener 0). A tip whose animation comes from the
 * cloud and is not on the phone yet shows that the download failed, with a retry button
 * (TutorialClickListener 1) that asks the pager for the download. A button that opens the watch
 * face's customisation (photo, night or low light mode) can be tapped only while the watch is not
 * editing a face and not syncing its resources (TutorialFragmentFunction 0 and 1 observe both);
 * it opens the customisation of the face the watch shows.
 */
class TipsAndUserManualTutorialFragment : Fragment(), ITipsPage {

    var mTipsPageListener: ITipsPageEventListener? = null
    var mTipsPageIndex: Int = 0
    var mDeviceId: String = ""
    private var mTipsInfo: TipsInfo = TipsInfo()
    private var mVideo: TipsLottieAnimationView? = null
    private var mDownloadFailedViews: List<View> = emptyList()
    private val mWatchFaceButtons = ArrayList<View>()
    private var mIsWatchEditing = false
    private var mIsResourceSyncing = false
    /** The face the watch shows, which a watch face button opens the customisation of. */
    private var mWatchFace: ExWatchFace? = null

    override fun setTipsInfo(tipsInfo: TipsInfo) {
        mTipsInfo = tipsInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val info = mTipsInfo
        val context = inflater.context
        val hasVideo = info.mJsonAnimation != null || TipsAndUserManualUIHelper().isCloudDownloadable(info)
        val page = tipsPageView(
            context, if (hasVideo) null else info.mThumbnail ?: info.mBackground,
            info.mTitle, info.mSubTitle, info.mFirstDescription, info.mSecondDescription, info.mDisclaimer
        )
        if (hasVideo) {
            mVideo = TipsLottieAnimationView(context, Xml.asAttributeSet(Xml.newPullParser())).also {
                it.setOnClickListener(TutorialClickListener(this, 0))
                page.addView(it, 0)
            }
        }
        if (TipsAndUserManualUIHelper().isCloudDownloadable(info)) {
            val failText = TextView(context).apply { setText(R.string.tips_and_user_manual_tips_download_fail_text) }
            val retry = Button(context).apply {
                setText(R.string.tips_and_user_manual_tips_download_fail_retry_button)
                setOnClickListener(TutorialClickListener(this@TipsAndUserManualTutorialFragment, 1))
            }
            mDownloadFailedViews = listOf(failText, retry)
            mDownloadFailedViews.forEachIndexed { index, view ->
                view.visibility = View.GONE
                page.addView(view, index + 1)
            }
        }
        addButton(page, info.mFirstButtonShow, info.mFirstButtonText, info.mFirstButtonAction, 0)
        addButton(page, info.mSecondButtonShow, info.mSecondButtonText, info.mSecondButtonAction, 1)
        return page
    }

    private fun addButton(page: ViewGroup, show: Boolean, text: String?, action: TipsAction?, kind: Int) {
        if (!show || action == null) return
        val button = Button(page.context).apply {
            this.text = text
            setOnClickListener(TutorialActionClickListener(this@TipsAndUserManualTutorialFragment, action, kind))
        }
        if (action in WATCH_FACE_ACTIONS) mWatchFaceButtons.add(button)
        page.addView(button)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mWatchFaceButtons.isNotEmpty()) {
            val viewModel = ViewModelProvider(requireActivity())[MyWatchFaceViewModel::class.java]
            val editingState = TutorialFragmentFunction(this, 0)
            val resourceSync = TutorialFragmentFunction(this, 1)
            viewModel.watchfaceEditStatus.observe(viewLifecycleOwner) { editingState.invoke(it) }
            viewModel.resourceSyncStatus.observe(viewLifecycleOwner) { resourceSync.invoke(it) }
            val idle = ViewModelProvider(requireActivity())[IdleWatchFaceViewModel::class.java]
            idle.idleWatchFace.observe(viewLifecycleOwner) { (it as? Response.Success<ExWatchFace>)?.data?.let { face -> mWatchFace = face } }
            idle.getIdleWatchFace()
        }
        mTipsPageListener?.onTipsPageInitialized(mTipsPageIndex)
    }

    private fun updateWatchFaceButtons() {
        val usable = !mIsWatchEditing && !mIsResourceSyncing
        mWatchFaceButtons.forEach { it.isEnabled = usable }
    }

    override fun onDestroyView() {
        mVideo?.unloadVideo()
        mVideo = null
        mDownloadFailedViews = emptyList()
        mWatchFaceButtons.clear()
        super.onDestroyView()
    }

    override fun onLoadVideo(tipsPageId: Int) {
        view?.post(TutorialFragmentRunnable(this, 0))
    }

    override fun onUnloadVideo(tipsPageId: Int) {
        view?.post(TutorialFragmentRunnable(this, 1))
    }

    override fun onPlayVideo(tipsPageId: Int) {
        view?.post(TutorialFragmentRunnable(this, 2))
    }

    override fun onPauseVideo(tipsPageId: Int) {
        view?.post(TutorialFragmentRunnable(this, 3))
    }

    /** The tip's cloud files came: the animation is loaded again from them. */
    override fun onDownloadCompleted(tipsPageId: Int) {
        mVideo?.unloadVideo()
        view?.post(TutorialFragmentRunnable(this, 0))
    }

    private fun showDownloadFailed(failed: Boolean) {
        mDownloadFailedViews.forEach { it.visibility = if (failed) View.VISIBLE else View.GONE }
    }

    companion object {
        /** The actions that open the watch face's customisation. */
        private val WATCH_FACE_ACTIONS = setOf(
            TipsAction.OPEN_SET_AN_ALBUM_OR_STORY_AS_WATCHFACE,
            TipsAction.OPEN_TRY_NIGHT_MODE,
            TipsAction.OPEN_TRY_LOW_LIGHT_MODE_CLASSIC,
        )

        /** The watch's editing state: while a face is being edited there, the watch face buttons wait. */
        @JvmStatic
        fun onEditingStateChanged(fragment: TipsAndUserManualTutorialFragment, state: SECEditingState?): Any {
            fragment.mIsWatchEditing = state == SECEditingState.IS_EDITING || state == SECEditingState.PRE_IS_EDITING
            fragment.updateWatchFaceButtons()
            return Unit
        }

        /** The resource sync status: 0 is done (or none), any other value is still syncing. */
        @JvmStatic
        fun onIntValueChanged(fragment: TipsAndUserManualTutorialFragment, status: Int?): Any {
            fragment.mIsResourceSyncing = status != null && status != 0
            fragment.updateWatchFaceButtons()
            return Unit
        }

        /** Loads the tip's animation; a cloud tip whose files are missing shows the retry. */
        @JvmStatic
        fun runFirstTutorialTask(fragment: TipsAndUserManualTutorialFragment) {
            val video = fragment.mVideo ?: return
            video.loadVideo(fragment.mTipsInfo, { fragment.showDownloadFailed(false) }, { fragment.showDownloadFailed(true) })
        }

        @JvmStatic
        fun runSecondTutorialTask(fragment: TipsAndUserManualTutorialFragment) {
            fragment.mVideo?.unloadVideo()
        }

        @JvmStatic
        fun runThirdTutorialTask(fragment: TipsAndUserManualTutorialFragment) {
            fragment.mVideo?.playVideo()
        }

        @JvmStatic
        fun runFourthTutorialTask(fragment: TipsAndUserManualTutorialFragment) {
            fragment.mVideo?.pauseVideo()
        }

        /** The animation was tapped: it pauses, or plays on. */
        @JvmStatic
        fun onFirstTutorialButtonClick(fragment: TipsAndUserManualTutorialFragment, view: View?) {
            fragment.mVideo?.togglePlay()
        }

        /** Retry: the pager is asked to download the tip's files. */
        @JvmStatic
        fun onSecondTutorialButtonClick(fragment: TipsAndUserManualTutorialFragment, view: View?) {
            fragment.mTipsPageListener?.requestToDownload(fragment.mTipsPageIndex)
        }

        /** A tip's button was tapped (TutorialActionClickListener): the feature it names opens. */
        @JvmStatic
        fun onFirstActionClick(fragment: TipsAndUserManualTutorialFragment, action: TipsAction, view: View?) {
            performAction(fragment, action)
        }

        @JvmStatic
        fun onSecondActionClick(fragment: TipsAndUserManualTutorialFragment, action: TipsAction, view: View?) {
            performAction(fragment, action)
        }

        @JvmStatic
        fun onThirdActionClick(fragment: TipsAndUserManualTutorialFragment, action: TipsAction, view: View?) {
            performAction(fragment, action)
        }

        private fun performAction(fragment: TipsAndUserManualTutorialFragment, action: TipsAction) {
            val context = fragment.context ?: return
            TipsAndUserManualActionHelper.performButtonAction(context, fragment.mDeviceId, action.actionId, fragment.mWatchFace)
        }

        /** The tip of page [position] came (MultiTaskRunnable 0): the page takes it. */
        @JvmStatic
        fun applyTipsInfo(fragment: TipsAndUserManualTutorialFragment, position: Int, tipsInfo: TipsInfo, flag: Boolean) {
            fragment.mTipsPageIndex = position
            fragment.setTipsInfo(tipsInfo)
        }
    }
}
