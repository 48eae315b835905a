package com.samsung.android.waterplugin.watchdevicecare.dashboard.view

/**
 * The dashboard's smile face, which plays the status animation (checking, then the result) that
 * the store bridge's runnable loads for it.
 */
class DashBoardSmileView(val smileLayout: SmileLayout)
