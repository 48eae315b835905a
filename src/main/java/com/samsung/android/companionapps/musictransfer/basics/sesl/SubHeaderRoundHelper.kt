/*
 * Wraps SeslSubheaderRoundedCorner with the same null-tolerant draw and colour-aware corner setter
 * as RoundCornersWrapper.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.annotation.ColorRes
import androidx.appcompat.util.SeslSubheaderRoundedCorner
import androidx.core.content.res.ResourcesCompat

import com.samsung.android.companionapps.R

class SubHeaderRoundHelper(val context: Context) : SeslSubheaderRoundedCorner(context) {
  fun draw(canvas: Canvas?, view: View? = null) {
    // A null canvas draws nothing; when a view is given, the corners are drawn for that view only.
    if (canvas != null) {
      if (view == null) {
        drawRoundedCorner(canvas)
      } else {
        drawRoundedCorner(view, canvas)
      }
    }
  }

  fun setRoundCorners(corners: Int, @ColorRes outerColor: Int = R.color.music_transfer_basics_system_background) {
    setRoundedCorners(corners)
    // The colour is applied only when corners is non-zero and outerColor is positive.
    if (corners != 0 && outerColor > 0) {
      val color = ResourcesCompat.getColor(context.resources, outerColor, null)
      setRoundedCornerColor(corners, color)
    }
  }
}
