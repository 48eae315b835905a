/*
 * Defines a contract for an inline cue that can be shown, hidden, chained to a next cue with a
 * priority, and give its card data; show defaults to the long-delay flag.
 */
package com.samsung.android.waterplugin.activity.inlinecue

import android.content.Context

import java.util.HashMap

interface InlineCueInterface {
    fun canShow(): Boolean?
    fun isShown(): Boolean?
    fun show(flags: Int = IFlags.SHOW_LONG_DELAY): Boolean?
    fun hide()

    fun setNext(tip: InlineCueInterface)
    fun getNext(): InlineCueInterface?
    fun setPriority(priority: Int)
    fun getPriority(): Int?

    fun getCueName(): String
    fun getCardData(): CardData
    /**
     * Implementations that don't override this return an empty map.
     */
    fun getCustomDimension(): HashMap<String, String> = hashMapOf()
    fun getInstance(): InlineCueInterface?
    fun doActionButtonAction(context: Context)
    fun doCloseButtonAction(context: Context)

    interface IFlags {
        companion object {
            /**
             * The flags are separate bits, 2 and 4, so they can be combined with or.
             */
            const val SHOW_SHORT_DELAY = 1 shl 1
            const val SHOW_LONG_DELAY = 1 shl 2
        }
    }
}
