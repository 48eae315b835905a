package com.samsung.android.companionapps.calendar.common.utils;

import android.graphics.Color;
import android.util.Log;

import androidx.annotation.ColorInt;

public class ImageUtils {
    private static final String TAG = "ImageUtils";
    /**
     * Returns the opaque color obtained by blending frontColor over a white background.
     *
     * @param frontColor a color to mix onto the white background
     * @param alpha a level of opacity of frontColor, expected in 0~1
     * @return a mixed color
     */
    @ColorInt
    public static int getColorByAlphaBlending(@ColorInt final int frontColor, final double alpha) {
        // Out-of-range alpha is only logged. The checks below clamp it instead of failing.
        if((alpha<0)||(alpha>1)){
            Log.e(TAG,"Wrong alpha value : " + alpha);
        }
        // if alpha value is not in 0~1, it's wrong data
        if(alpha <= 0){
            return Color.WHITE;
        } else if (alpha >= 1){
            return (int)( ( 255<<24 ) | frontColor);
        }
        // Each channel moves from 255 toward the front value, ignoring frontColor's alpha byte.
        // For black at 0.5, 255 - 127.5 truncates to 127.
        int  r = (int)( 255 + ( (  (frontColor&0x00ff0000)>>16)  - 255 ) * alpha);
        int  g = (int)( 255 + ( (  (frontColor&0x0000ff00)>>8)   - 255 ) * alpha);
        int  b = (int)( 255 + ( (  (frontColor&0x000000ff) )     - 255 ) * alpha);
        int bendColor = 0xff000000 | (r<<16) | (g<<8) | b;
        return bendColor;
    }
}
