package com.samsung.android.waterplugin.watchface.crop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenchtose.nocropper.f_2
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelections
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.view.settings.SettingsActionRunnable
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant

private const val TAG = "WatchFaceColorCentricCropImageActivity"
private const val MAX_WIDTH_SAMPLER_ITEM_NORMAL = 3
private const val MAX_WIDTH_SAMPLER_ITEM_SW523 = 5

/**
 * The crop screen of the My style face: the picture (the intent's data) in the cropper and, below
 * it, the sampler of the face's background patterns (the selections its callers send). Done crops
 * the picture, samples its colours and answers with the picked patterns' indexes and the colours
 * for each pattern type (fill, fluid, dot).
 */
class WatchFaceColorCentricCropImageActivity : WatchFaceCropImageActivity() {

    override fun initializeUI() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.cropimage)
        prepareCropViewLayout(viewBinding)
        setActionBar()
        setupBottomButtons(viewBinding)
        val info = WatchfaceUtils.interfaceGson.fromJson(intent.getStringExtra(WatchFaceUIConstant.KEY_SELECTIONS), SettingsItemInfo::class.java)
        val selections = info?.selections as? ColorPickingBackgroundSelections
        if (intent.data == null || selections == null) {
            WFLog.e(TAG, "no picture or no background patterns")
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        viewModel.settingsItemInfo = info
        viewModel.selections = selections
        // the first pattern is picked to begin with
        if (viewModel.isFirst) viewModel.selectedPatternIndex.add(0)
        viewModel.isFirst = false
        val wide = resources.configuration.smallestScreenWidthDp >= 523
        viewBinding.filterListView.layoutManager =
            GridLayoutManager(this, if (wide) MAX_WIDTH_SAMPLER_ITEM_SW523 else MAX_WIDTH_SAMPLER_ITEM_NORMAL)
        viewBinding.filterListView.adapter = SamplerAdapter(selections.fixedPatterns.size)
        viewBinding.root.post(SettingsActionRunnable(this, 22))
    }

    /** Decodes the picture at [uri] for the cropper and shows it; a picture that fails is logged. */
    fun loadImage(uri: Uri) {
        val bitmap = BitmapUtil.createBitmapForCropView(applicationContext, uri)
        if (bitmap == null) {
            WFLog.e(TAG, "loadImage() failed : $uri")
            return
        }
        previewImageBitmap = bitmap
        viewModel.cropperViewImage = bitmap
        viewBinding.cropperView.setImageBitmap(bitmap)
        enableBottomButtons(viewBinding, true)
    }

    /** Done: the part of the picture in the cropper gives the colours. */
    override fun saveOnClickAction() {
        viewBinding.cropperView.getCroppedBitmapAsync(object : f_2() {
            override fun onCropped(bitmap: Bitmap) = answer(bitmap)
        })
    }

    /**
     * The colours sampled down the crop: one per colour the face names for the fill and dot
     * patterns (each colour is written under its name), up to three of those for the fluid pattern.
     */
    private fun answer(crop: Bitmap) {
        val names = (viewModel.selections as ColorPickingBackgroundSelections).colorNames.size
        val count = maxOf(names, 3)
        val colors = IntArray(count) { crop.getPixel(crop.width / 2, crop.height * (2 * it + 1) / (2 * count)) or Color.BLACK }
        viewModel.selectColors = colors.copyOf(names)
        viewModel.selectFluidColors = colors.copyOf(minOf(names, 3))
        viewModel.selectDotColors = colors.copyOf(names)
        intent.putIntegerArrayListExtra(WatchFaceUIConstant.KEY_PATTERN, viewModel.selectedPatternIndex)
            .putExtra(WatchFaceUIConstant.KEY_COLOR, viewModel.selectColors)
            .putExtra(WatchFaceUIConstant.KEY_FLUID_COLOR, viewModel.selectFluidColors)
            .putExtra(WatchFaceUIConstant.KEY_DOT_COLOR, viewModel.selectDotColors)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /** The sampler: an item per background pattern; a tap picks or drops it. */
    private inner class SamplerAdapter(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = LayoutInflater.from(parent.context).inflate(R.layout.wf_item_clock_color_centric, parent, false)
            item.layoutParams.height = parent.width / ((parent as RecyclerView).layoutManager as GridLayoutManager).spanCount
            return object : RecyclerView.ViewHolder(item) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.isActivated = position in viewModel.selectedPatternIndex
            holder.itemView.setBackgroundColor(if (holder.itemView.isActivated) Color.DKGRAY else Color.LTGRAY)
            holder.itemView.setOnClickListener {
                val picked = viewModel.selectedPatternIndex
                if (!picked.remove(position)) picked.add(position)
                notifyItemChanged(position)
            }
        }
    }

    companion object {
        /** Posted once the screen is laid out: the picture is loaded into the cropper. */
        @JvmStatic
        fun runPostedAction(activity: WatchFaceColorCentricCropImageActivity) {
            activity.intent.data?.let { activity.loadImage(it) }
        }

        /** The cancel button: the screen closes without a result. */
        @JvmStatic
        fun onCancelButtonClicked(activity: WatchFaceColorCentricCropImageActivity, view: View?) {
            WatchFaceCropBaseActivity.onCancelButtonClick(activity, view)
        }

        /** The done button: the crop's colours and the picked patterns are the answer. */
        @JvmStatic
        fun onDoneButtonClicked(activity: WatchFaceColorCentricCropImageActivity, view: View?) {
            WatchFaceCropBaseActivity.onDoneButtonClick(activity, activity.viewBinding, view)
        }
    }
}
