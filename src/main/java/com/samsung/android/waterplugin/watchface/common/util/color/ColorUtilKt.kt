/*
 * Holds a top-level TAG string constant for the color package.
 */
package com.samsung.android.waterplugin.watchface.common.util.color

const val TAG = "ColorUtil"
