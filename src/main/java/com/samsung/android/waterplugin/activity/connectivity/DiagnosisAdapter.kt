/*
 * Builds the connection-help diagnosis pages for a ViewPager. Each page inflates the shared
 * diagnosis layout, binds its views into the adapter's fields and fills them by page index with a
 * title, a description and either a Lottie animation or a Glide-loaded image. Kids mode only
 * changes which description string DiagnosisUtil returns. On the restart-Bluetooth page, the
 * button starts the fail timer and resets Bluetooth through DiagnosisInterface, so whoever
 * implements that interface decides what happens next.
 */
package com.samsung.android.waterplugin.activity.connectivity

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SeslProgressBar
import androidx.viewpager.widget.PagerAdapter

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.tipsandusermanual.DrawableImageAssetDelegate
import com.samsung.android.waterplugin.ui.MutedVideoView

/**
 * Pager of PAGE_NUMBERS diagnosis pages. The view fields point at the most recently
 * instantiated page, because each instantiateItem call overwrites them and the pager may build
 * neighbouring pages too; a restart button tap points the button and progress fields back at its page.
 */
class DiagnosisAdapter(private val mContext: Context, diagnosisInterface: DiagnosisInterface, private val isKidsMode: Boolean) : PagerAdapter() {
    /**
     * Receives the timer-start and Bluetooth-reset requests from the restart button.
     */
    private val mDiagnosisInterface: DiagnosisInterface
    /**
     * It is set only in restartButtonClicked and never cleared here, so a rebuilt restart page
     * keeps showing progress instead of the button label.
     */
    private var isConnectButtonClicked = false
    private val mParentActivity: Activity
    private var mVideoView: MutedVideoView? = null
    private var mLottieView: LottieAnimationView? = null
    private var mFakeImage: ImageView? = null
    private var mTitle: TextView? = null
    private var mDescription: TextView? = null
    private var mRestartButton: Button? = null
    private var mCircleProgress: SeslProgressBar? = null
    private var mFrameVideoBackground: View? = null
    private var VIDEO_PLACE_NEAR_MOBILE: String? = null

    init {
        mDiagnosisInterface = diagnosisInterface
        // Throws if the context is not an Activity; Glide requests are tied to this activity.
        mParentActivity = mContext as Activity
    }
    
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The key returned by instantiateItem is the inflated view itself, so an identity check is
        // enough.
        return view === obj
    }
    
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Assumes the layout root is a LinearLayout; any other root type would make this cast
        // throw.
        container.removeView(obj as LinearLayout)
    }

    // Pages are always rebuilt when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because addView below attaches the page; attaching it twice would
        // throw.
        val view = inflater.inflate(R.layout.activity_connectivity_diagnosis_detail, container, false)

        initUi(view, position)

        container.addView(view)
        return view
    }

    override fun getCount(): Int {
        // Positions 0 to 3 match the PAGE_ constants one to one.
        return DiagnosisConstants.PAGE_NUMBERS
    }

    private fun initUi(view: View, position: Int) {
        mVideoView = view.findViewById(R.id.diagnosis_video)
        mLottieView = view.findViewById(R.id.diagnosis_lottie)
        mFrameVideoBackground = view.findViewById(R.id.frame_video_background)
        mFakeImage = view.findViewById(R.id.fake_image)
        mTitle = view.findViewById(R.id.diagnosis_title)
        mDescription = view.findViewById(R.id.diagnosis_description)
        mRestartButton = view.findViewById(R.id.restart_bluetooth_button)
        mCircleProgress = view.findViewById(R.id.circle_progress)

        // This must run after the fields are bound, because it captures the current button and
        // progress bar.
        setRestartButton()
        setPageUi(position)
        // Only the restart page has a progress bar to set up; the other pages leave it as the
        // layout defines it.
        if (position == DiagnosisConstants.PAGE_RESTART_BLUETOOTH) {
            setCircleProgress()
        }
    }

    private fun setCircleProgress() {
        // Starts the bar at the CONNECTION_TIME_LIMIT value, 60000.
        mCircleProgress?.setProgress(DiagnosisConstants.CONNECTION_TIME_LIMIT)
        // After a tap, a rebuilt page returns to the in-progress look: an empty label and a
        // visible circle.
        if (isConnectButtonClicked) {
            mRestartButton!!.text = ""
            mCircleProgress?.visibility = View.VISIBLE
        }
    }

    private fun setPageUi(page: Int) {
        // Position 0 gives the Lottie page with a background colour, positions 1 and 2 give image
        // pages with the button hidden, and position 3 gives an image page with the button shown.
        // Any other position leaves the views as inflated.
        if (page == DiagnosisConstants.PAGE_PLACE_NEAR_MOBILE) {
            val title = mContext.getString(R.string.diagnosis_title_get_closer)
            val description = mContext.getString(DiagnosisUtil.getGetCloserStringId(isKidsMode))
            // This is the only page that recolours the frame background.
            setUiLottie(View.GONE, R.raw.connectivity_get_closer, title, description, mContext?.getColor(R.color.connectivity_get_closer_bg))

        } else if (page == DiagnosisConstants.PAGE_TURNING_ON_BLUETOOTH) {
            val title = mContext.getString(R.string.diagnosis_title_check_bluetooth_settings)
            val description = mContext.getString(DiagnosisUtil.getCheckBluetoothStringId(isKidsMode))
            setUiImage(View.GONE, R.drawable.connectivity_check_bluetooth_settings, title, description)

        } else if (page == DiagnosisConstants.PAGE_POWER_OFF_WATCH) {
            val title = mContext.getString(R.string.diagnosis_title_restart_your_watch)
            val description = mContext.getString(DiagnosisUtil.getRestartWatchStringId(isKidsMode))
            setUiImage(View.GONE, R.drawable.connectivity_restart_your_watch, title, description)
        } else if (page == DiagnosisConstants.PAGE_RESTART_BLUETOOTH) {
            val title = mContext.getString(R.string.diagnosis_title_restart_bluetooth_on_mobile)
            val description = mContext.getString(R.string.diagnosis_description_restart_bluetooth_on_mobile)

            // This is the only page that shows the restart button.
            setUiImage(View.VISIBLE, R.drawable.connectivity_restart_bluetooth_on_your_phone, title, description)
        }
    }

    private fun setRestartButton() {
        // The locals hold this page's views. Building a neighbouring page overwrites the fields,
        // so the listener puts them back before restartButtonClicked reads them from the adapter.
        val button = mRestartButton!!
        val progress = mCircleProgress
        button.setOnClickListener {
            mRestartButton = button
            mCircleProgress = progress
            restartButtonClicked(this, it)
        }
    }

    private fun setUi(visibility: Int, videoUri: String, title: String, description: String) {
        mRestartButton!!.visibility = visibility
        mVideoView?.setVideoURI(Uri.parse(videoUri))
        mVideoView?.visibility = View.VISIBLE
        mVideoView?.start()
        mFakeImage?.visibility = View.INVISIBLE
        mVideoView?.setOnPreparedListener { mediaPlayer: MediaPlayer -> enableLooping(mediaPlayer) }
        mTitle!!.text = title
        mDescription!!.text = description
    }

    private fun setUiImage(visibility: Int, imageResource: Int, title: String, description: String) {
        mRestartButton!!.visibility = visibility
        // Hides the video so that only the still image shows in the media area.
        mVideoView?.visibility = View.GONE
        mFakeImage?.visibility = View.VISIBLE
        // The image loads asynchronously, and the request follows the parent activity's lifecycle.
        Glide.with(mParentActivity).load(imageResource).into(mFakeImage!!)
        mTitle!!.text = title
        mDescription!!.text = description
    }

    private fun setUiLottie(visibility: Int, lottieResource: Int, title: String, description: String, backgroundColor: Int?) {
        mRestartButton!!.visibility = visibility
        // A null colour keeps the background the layout defines.
        backgroundColor?.let { mFrameVideoBackground?.setBackgroundColor(it) }

        mLottieView?.apply {
            setAnimation(lottieResource)
            // Only the get-closer animation gets a DrawableImageAssetDelegate to supply its image
            // assets; other animations load their assets unchanged.
            if (lottieResource == R.raw.connectivity_get_closer) {
                setImageAssetDelegate(DrawableImageAssetDelegate(mContext))
            }
            this.visibility = View.VISIBLE
            playAnimation()
        }

        // INVISIBLE rather than GONE keeps the image's space in the layout while the animation
        // shows.
        mFakeImage?.visibility = View.INVISIBLE
        mTitle!!.text = title
        mDescription!!.text = description
    }

    companion object {
        /** The help video plays in a loop once it is prepared. */
        @JvmStatic
        fun enableLooping(mediaPlayer: MediaPlayer) {
            mediaPlayer.isLooping = true
        }

        /**
         * The restart button: clearing the text makes room for the circle progress, and the flag
         * lets setCircleProgress restore this state when the page is rebuilt. The fail timer is
         * started before the Bluetooth reset.
         */
        @JvmStatic
        fun restartButtonClicked(adapter: DiagnosisAdapter, view: View?) {
            adapter.mRestartButton!!.text = ""
            adapter.mCircleProgress?.visibility = View.VISIBLE
            adapter.isConnectButtonClicked = true
            DiagnosisUtil.insertConnectButtonClickedSALog()
            adapter.mDiagnosisInterface.setConnectFailTimer()
            adapter.mDiagnosisInterface.resetBluetooth()
        }
    }
}
