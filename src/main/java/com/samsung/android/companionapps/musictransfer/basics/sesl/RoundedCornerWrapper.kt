/*
 * Corner bit flags that combine by OR, e.g. ROUND_TOP 3 is TOP_LEFT|TOP_RIGHT.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl

const val ROUND_NONE = 0
const val ROUND_TOP_LEFT = 1
const val ROUND_TOP_RIGHT = 2

// groups
const val ROUND_TOP = 3
const val ROUND_BOTTOM = 12
const val ROUND_ALL = 15
