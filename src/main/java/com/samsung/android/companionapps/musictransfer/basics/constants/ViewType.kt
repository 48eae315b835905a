/*
 * Declares Int view type codes, keeping the subheader's -1000 apart from normal's 1.
 */
package com.samsung.android.companionapps.musictransfer.basics.constants

const val VIEW_TYPE_SUBHEADER = -1000
const val VIEW_TYPE_NORMAL = 1
