/*
 * Holds the color-centric crop screen's state in a ViewModel so it outlives configuration changes
 * such as rotation: chosen pattern indices and colors, settings and selections, the cropper image,
 * and the last crop matrix, matrix, height and zoom.
 */
package com.samsung.android.waterplugin.watchface.crop.viewmodel

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.lifecycle.ViewModel
import com.fenchtose.nocropper.CropMatrix
import com.samsung.android.companionservice.aidl.watchface.Selections
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import java.util.ArrayList

class ColorCentricCropImageViewModel : ViewModel() {
    var selectedPatternIndex : ArrayList<Int> = arrayListOf<Int>()
    var isFirst : Boolean = true
    /**
     * These three arrays are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectColors: IntArray
    lateinit var selectFluidColors: IntArray
    lateinit var selectDotColors: IntArray
    var settingsItemInfo: SettingsItemInfo? = null
    var selections: Selections? = null
    var selectedString: String? = null

    var cropperViewImage: Bitmap? = null

    var lastCropMatrix: CropMatrix? = null
    var lastMatrix: Matrix? = null
    var height: Int? = null

    var zoom: Float = 100f
}
