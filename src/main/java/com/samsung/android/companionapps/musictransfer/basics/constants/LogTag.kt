/*
 * Declares the short log tag strings for UI, list and view-model code.
 */
package com.samsung.android.companionapps.musictransfer.basics.constants

const val LOG_TAG_UI = "Ui"
const val LOG_TAG_LIST = "UiList"
const val LOG_TAG_VIEW_MODEL = "UiViewModel"
