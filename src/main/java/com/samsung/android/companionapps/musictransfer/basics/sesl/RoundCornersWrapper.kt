/*
 * Extends SeslRoundedCorner with a draw that ignores a null canvas and a corner setter that also
 * paints the area outside the corners with a colour resource.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.annotation.ColorRes
import androidx.appcompat.util.SeslRoundedCorner
import androidx.core.content.res.ResourcesCompat

import com.samsung.android.companionapps.R

class RoundCornersWrapper(val context: Context) : SeslRoundedCorner(context) {

  /**
   * Draws the rounded corners on [canvas]; if [view] is given, they are drawn for that view only.
   */
  fun draw(canvas: Canvas?, view: View? = null) {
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
    // A corners value of 0 (ROUND_NONE) or an outerColor of 0 or less skips the colour lookup, so
    // only setRoundedCorners takes effect.
    if (corners != 0 && outerColor > 0) {
      val color = ResourcesCompat.getColor(context.resources, outerColor, null)
      setRoundedCornerColor(corners, color)
    }
  }
}
