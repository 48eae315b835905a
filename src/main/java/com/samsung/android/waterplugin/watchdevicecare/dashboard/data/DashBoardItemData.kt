/*
 * Holds the text, progress and charging values for one dashboard card; the constructor takes the
 * main content description but keeps no field for it.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.data

class DashBoardItemData(
    val cardType : Int,
    // Accepted for callers but not kept
    mainInfoContentDesc: String,
    val mainInfoText : String,
    val mainInfoSubText :String,
    val subInfoContentDesc : String,
    val subInfoText: String,
    val subInfoSubText: String,
    val progressValue : Int,
    val progressColor : Int,
    val charging : Boolean
)
