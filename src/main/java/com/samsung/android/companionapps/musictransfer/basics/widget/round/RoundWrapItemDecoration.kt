/*
 * Preset decoration that passes corners value 15 and no sub-header view types.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget.round

import androidx.annotation.Keep

@Keep
class RoundWrapItemDecoration : SeslRoundItemDecoration(
    corners = 15
)
