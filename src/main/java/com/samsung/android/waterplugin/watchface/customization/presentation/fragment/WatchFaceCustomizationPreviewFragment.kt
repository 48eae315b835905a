package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.watch.watchface.RealTimeInfo
import com.samsung.android.watch.watchface.WatchfaceView
import com.samsung.android.waterplugin.databinding.FragmentWfCustomisePreviewBinding
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryIssueClickListener
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.model.OnStartPreviewAnimation
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel
import com.samsung.android.waterplugin.watchface.presentation.factory.WatchFaceFactory
import java.io.File

private const val TAG = "WatchFaceCustomizationPreviewFragment"
private const val DIM_ALPHA = 0.4f

/**
 * The preview of the watch face being customised: a face the engine holds is drawn here by the
 * engine (WatchFaceFactory) in a WatchfaceView, with the choices made so far, and a tap on it names
 * the face's items at that point; another face shows its preview image, as the watch last rendered
 * it. A progress circle shows while a change is being applied. It follows the
 * customisation's shared state through PreviewCallback's selectors: 0 resources received (the
 * preview can show), 1 a new preview arrived, 2 no resources (the preview is cleared), 3 and 4 the
 * progress, 5 a preview animation (the focus image fading in), 6 the animation status
 * (the preview shows while it runs) and 7 a locally rendered preview. A tap on the preview is a
 * preview touch for the customisation screen.
 */
class WatchFaceCustomizationPreviewFragment : Fragment() {

    var binding: FragmentWfCustomisePreviewBinding? = null
    private var previewImage: ImageView? = null
    private var progress: ProgressBar? = null
    private var faceView: WatchfaceView? = null
    private var face: RealTimeInfo? = null
    /** The choices the shown face was given, by item. */
    private val shownChoices = HashMap<String, String>()

    val customizationMenuSharedViewModel: WatchFaceCustomizationMenuSharedViewModel by activityViewModels()

    var isPreviewEnabled: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentWfCustomisePreviewBinding.inflate(inflater, container, false)
        binding = view
        val root = view.root as ViewGroup
        val context = root.context
        val frame = FrameLayout(context)
        previewImage = ImageView(context).also {
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            it.setOnClickListener(BatteryIssueClickListener(this, 5))
            frame.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        faceView = WatchfaceView(context).also {
            it.visibility = View.GONE
            it.setOnClickListenerWithPoint { touched ->
                if (isPreviewEnabled) customizationMenuSharedViewModel.notifyOnPreviewTouchEvent(ArrayList(touched))
            }
            frame.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        progress = ProgressBar(context).also {
            it.visibility = View.GONE
            frame.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        }
        root.addView(frame, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = customizationMenuSharedViewModel
        observe(shared.onResourcesReceived, 0)
        observe(shared.onPreviewUpdate, 1)
        observe(shared.onResourcesNotFound, 2)
        observe(shared.onStartProgress, 3)
        observe(shared.onStopProgress, 4)
        observe(shared.onStartPreviewAnimation, 5)
        observe(shared.notifyAnimationStatus, 6)
        observe(shared.onRenderPreviewUpdate, 7)
        view.post(PreviewTask(this, 1))
    }

    override fun onDestroyView() {
        faceView?.let { WatchFaceFactory.release(it) }
        face?.destroy()
        face = null
        shownChoices.clear()
        binding = null
        previewImage = null
        faceView = null
        progress = null
        super.onDestroyView()
    }

    private fun observe(data: LiveData<*>, selector: Int) {
        val callback = PreviewCallback(this, selector)
        @Suppress("UNCHECKED_CAST")
        (data as LiveData<Any?>).observe(viewLifecycleOwner) { callback.invoke(it) }
    }

    /** The face's preview file: <watch face folder>/<package>/<class>[/id_<favourite>]/<class>.webp. */
    private fun previewFile(): File? {
        val context = context ?: return null
        val shared = customizationMenuSharedViewModel
        if (shared.packageName.isEmpty() || shared.className.isEmpty()) return null
        val favourite = if (shared.favoriteId > 0) "id_${shared.favoriteId}${File.separator}" else ""
        return File(
            WatchFaceSharedUtil.getWatchFaceFolderPath(context) +
                "${shared.packageName}${File.separator}${shared.className}${File.separator}$favourite${shared.className}.webp"
        )
    }

    /**
     * Draws a face the engine holds: made on first use, then given the choices made since and
     * redrawn. A face whose stored choices show a public complication keeps the watch's image
     * behind it. False for another face.
     */
    private fun showFace(): Boolean {
        val view = faceView ?: return false
        val shared = customizationMenuSharedViewModel
        val shown = face ?: WatchFaceFactory.create(requireContext(), shared.packageName, shared.className, shared.favoriteId)
            ?.also {
                face = it
                WatchFaceFactory.show(view, it)
                view.visibility = View.VISIBLE
                previewImage?.visibility = View.GONE
                if (it.publicComplicationStatus) {
                    previewFile()?.takeIf { file -> file.exists() }?.let { file -> BitmapFactory.decodeFile(file.path) }
                        ?.let { image -> view.setBitmap(image) }
                }
            } ?: return false
        shared.customizationTabsSelectionIdMap.forEach { (item, choice) ->
            if (shownChoices.put(item, choice) != choice) shown.setStylizeSelectionCandidate(item, choice)
        }
        view.invalidate()
        return true
    }

    private fun showImage(path: String?) {
        val image = previewImage ?: return
        val bitmap = path?.takeIf { File(it).exists() }?.let { BitmapFactory.decodeFile(it) }
        if (bitmap == null) {
            WFLog.w(TAG, "showImage() no preview : $path")
            return
        }
        image.setImageBitmap(bitmap)
    }

    companion object {
        @JvmStatic
        fun onPreviewEnabledChanged(fragment: WatchFaceCustomizationPreviewFragment, enabled: Boolean?): Any {
            fragment.isPreviewEnabled = enabled == true
            if (fragment.isPreviewEnabled) refreshPreview(fragment)
            return Unit
        }

        @JvmStatic
        fun onPreviewUpdateRequested(fragment: WatchFaceCustomizationPreviewFragment, update: Boolean?): Any {
            if (update == true) refreshPreview(fragment)
            return Unit
        }

        @JvmStatic
        fun onPreviewResetRequested(fragment: WatchFaceCustomizationPreviewFragment, reset: Boolean?): Any {
            if (reset == true) {
                fragment.isPreviewEnabled = false
                fragment.previewImage?.setImageDrawable(null)
            }
            return Unit
        }

        @JvmStatic
        fun onStartProgressEvent(fragment: WatchFaceCustomizationPreviewFragment, event: OnStartProgress?): Any {
            fragment.progress?.visibility = View.VISIBLE
            return Unit
        }

        @JvmStatic
        fun onStopProgressEvent(fragment: WatchFaceCustomizationPreviewFragment, stop: Boolean?): Any {
            if (stop == true) fragment.progress?.visibility = View.GONE
            return Unit
        }

        /** The animation's focus image fades in from dimmed. */
        @JvmStatic
        fun onStartPreviewAnimation(fragment: WatchFaceCustomizationPreviewFragment, animation: OnStartPreviewAnimation?): Any {
            animation ?: return Unit
            fragment.previewImage?.alpha = DIM_ALPHA
            fragment.showImage(animation.focusImage)
            fragment.previewImage?.animate()?.alpha(1f)?.start()
            return Unit
        }

        @JvmStatic
        fun onPreviewVisibilityChanged(fragment: WatchFaceCustomizationPreviewFragment, visible: Boolean?): Any {
            fragment.previewImage?.visibility = if (visible == false) View.INVISIBLE else View.VISIBLE
            return Unit
        }

        @JvmStatic
        fun onPreviewRefreshRequested(fragment: WatchFaceCustomizationPreviewFragment, refresh: Boolean?): Any {
            if (refresh == true) fragment.view?.post(PreviewTask(fragment, 0))
            return Unit
        }

        /** A list of preview images: the first is shown. */
        @JvmStatic
        fun onPreviewListReceived(fragment: WatchFaceCustomizationPreviewFragment, list: List<*>?) {
            fragment.showImage(list?.firstOrNull()?.toString())
        }

        /** An updated list of preview images: the first is shown. */
        @JvmStatic
        fun onPreviewListUpdated(fragment: WatchFaceCustomizationPreviewFragment, list: List<*>?) {
            onPreviewListReceived(fragment, list)
        }

        /** The face is drawn again with the choices made, or the preview file is read again and shown. */
        @JvmStatic
        fun refreshPreview(fragment: WatchFaceCustomizationPreviewFragment) {
            fragment.progress?.visibility = View.GONE
            fragment.previewImage?.alpha = 1f
            if (!fragment.showFace()) fragment.showImage(fragment.previewFile()?.path)
        }

        /** The preview keeps a square within the space it has. */
        @JvmStatic
        fun updatePreviewLayout(fragment: WatchFaceCustomizationPreviewFragment) {
            val image = fragment.previewImage ?: return
            val side = minOf(image.width, image.height)
            if (side > 0) {
                image.layoutParams = (image.layoutParams as FrameLayout.LayoutParams).apply {
                    width = side
                    height = side
                    gravity = android.view.Gravity.CENTER
                }
            }
        }

        /** A tap on the preview: the customisation screen hears a preview touch. */
        @JvmStatic
        fun onPreviewClick(fragment: WatchFaceCustomizationPreviewFragment, view: View?) {
            if (!fragment.isPreviewEnabled) return
            fragment.customizationMenuSharedViewModel.notifyOnPreviewTouchEvent(ArrayList())
        }
    }
}
