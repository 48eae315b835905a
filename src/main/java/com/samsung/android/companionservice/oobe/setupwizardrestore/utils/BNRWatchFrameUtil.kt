/*
 * Resolves a drawable resource ID picturing the watch for a given Bluetooth address. getWatchImage
 * calls getWatchSKUImage, which asks checkAndGetSKUImage for a drawable name built from the
 * watch's SKU code and then looks that name up among this package's drawables. The model checks
 * pick the naming scheme in order: Watch7 or Ultra first, then Watch8, otherwise a fixed error
 * name. When no drawable matches the name, the lookup yields 0 and getWatchImage returns a fixed
 * icon instead.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import java.util.Locale

class BNRWatchFrameUtil {

    val TAG = " [BackupRestore] " + BNRWatchFrameUtil::class.simpleName

    /**
     * orEmpty turns a null SKU code into an empty String, so the helpers always receive a non-null
     * value.
     */
    private fun checkAndGetSKUImage(mBtAddress: String?): String {
        Log.i(TAG, "checkAndGetSKUImage")
        val skuString = WRCompanionServiceInterface.getWatchSkuCode(mBtAddress).orEmpty()
        Log.i(TAG, "getWatchSkuCode skuString: $skuString")

        return when {
            SetupWizardUtils.isWatch7() || SetupWizardUtils.isWatchUltra() -> getSKUImageForWatch7(skuString)

            SetupWizardUtils.isWatch8() -> getSKUImageForWatch8(skuString)
            else -> "watch_sku_error"
        }
    }

    private fun getSKUImageForWatch8(skuString: String): String {

        // Requiring more than 12 characters keeps both substrings in range. For the 13-character
        // SKU "ABCDEFGHIJKLM", the name is "watch8_bnr_def_ij" after lowercasing.
        return if (!TextUtils.isEmpty(skuString) && skuString.length > 12) {
            val fileName =
                "watch8_bnr_${skuString.substring(3, 6)}_${skuString.substring(8, 10)}"
            Log.i(TAG, "getSKUImageForWatch8 - fileName: $fileName")
            fileName.lowercase(Locale.ROOT)
        } else {
            "watch_sku_error"
        }
    }

    private fun getSKUImageForWatch7(skuString: String): String {
        val fileName = if (!TextUtils.isEmpty(skuString) && skuString.length > 12) {
            "watch7_bnr_${skuString.substring(3, 6)}_${skuString.substring(8, 10)}"
        } else {
            // An empty or short SKU falls back to a per-model default name here, unlike the error
            // name the Watch8 branch returns.
            if (SetupWizardUtils.isWatchUltra()) {
                "watch7_bnr_ultra_default"
            } else {
                "watch7_bnr_default"
            }
        }
        Log.i(TAG, "getSKUImageForWatch7 - fileName: $fileName")
        return fileName.lowercase(Locale.ROOT)
    }

    private fun getWatchSKUImage(context: Context, mBtAddress: String?): Int {
        Log.i(TAG, "getWatchSKUImage")
        val watchImgFName = checkAndGetSKUImage(mBtAddress)
        Log.d(TAG, "updateWatchfaceOutlineImage: $watchImgFName")
        return context.resources.getIdentifier(
            watchImgFName, "drawable",
            context.packageName
        )
    }

    fun getWatchImage(context: Context, mAddress: String?): Int {
        val resId = getWatchSKUImage(context, mAddress)
        // Resources.getIdentifier returns 0 when no drawable has that name, so 0 triggers the
        // fallback below.
        if (resId != 0) {
            return resId
        }

        Log.i(TAG, "getWatchImage - default image should return!")
        return R.drawable.oobe_bnr_ss_tnc_icon
    }

}
