/*
 * Two parallel arrays of photo-filter resources, where index i in one matches index i in the
 * other: index 0 is the brightness name and icon, index 6 is tint. Both hold seven entries, so
 * adding or reordering a filter means changing both arrays together.
 */
package com.samsung.android.photoeditor;

import com.samsung.android.heartplugin.R;

public abstract class PhotoFilterResources {

    static final public Integer[] filterNameResIds = new Integer[]{
            R.string.wf_my_photo_filter_brightness,
            R.string.wf_my_photo_filter_exposure,
            R.string.wf_my_photo_filter_contrast,
            R.string.wf_my_photo_filter_highlights,
            R.string.wf_my_photo_filter_shadows,
            R.string.wf_my_photo_filter_saturation,
            R.string.wf_my_photo_filter_tint
    };

    static final public Integer[] filterIconResIds = new Integer[]{
            R.drawable.gw_myphoto_ic_brightness,
            R.drawable.gw_myphoto_ic_exposure,
            R.drawable.gw_myphoto_ic_contrast,
            R.drawable.gw_myphoto_ic_highlight,
            R.drawable.gw_myphoto_ic_shadow,
            R.drawable.gw_myphoto_ic_saturation,
            R.drawable.gw_myphoto_ic_tint
    };
}
