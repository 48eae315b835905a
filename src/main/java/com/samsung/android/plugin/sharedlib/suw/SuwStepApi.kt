/*
 * Gives a setup step its context and device address.
 */
package com.samsung.android.plugin.sharedlib.suw

import android.content.Context

interface SuwStepApi{
    fun getContext():Context
    fun getAddress():String
}
