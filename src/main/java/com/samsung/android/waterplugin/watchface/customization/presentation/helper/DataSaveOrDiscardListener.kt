/*
 * Callback pair for a save or discard choice, each receiving a view Context.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.helper

import android.content.Context

interface DataSaveOrDiscardListener {

    fun onDiscardData(viewContext: Context)

    fun onSaveData(viewContext: Context)

}
