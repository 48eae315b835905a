/*
 * Exposes the sesl-prefixed RecyclerView extensions under plain names, so callers can turn on drag
 * or pen multi-selection, the go-to-top button, bottom fill and the fast scroller without
 * importing the sesl functions. Each function or property forwards straight to a single sesl call,
 * and only the pen variant needs the receiver to be a OneUiRecyclerView.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.seslSetLongPressMultiSelectionListener
import androidx.recyclerview.widget.seslSetOnMultiSelectedListener
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import androidx.recyclerview.widget.seslSetFillBottomEnabled
import androidx.recyclerview.widget.seslSetFillBottomColor
import androidx.recyclerview.widget.seslStartLongPressMultiSelection
import androidx.recyclerview.widget.seslGetGoToTopBottomPadding
import androidx.recyclerview.widget.seslSetGoToTopBottomPadding
import androidx.recyclerview.widget.seslIsFastScrollerEnabled
import androidx.recyclerview.widget.seslSetFastScrollerEnabled

import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView

fun RecyclerView.enableMultiSelectionByDrag() {
  seslSetLongPressMultiSelectionListener(LongPressMultiSelectionListener())
}

fun RecyclerView.enableMultiSelectionByPen() {
  // The receiver must be a OneUiRecyclerView; any other RecyclerView makes this cast throw
  // ClassCastException before a listener is set.
  seslSetOnMultiSelectedListener(MultiSelectedListenerWrapper(this as OneUiRecyclerView))
}

fun RecyclerView.setGoToTopEnabled(enabled: Boolean) = seslSetGoToTopEnabled(enabled)
fun RecyclerView.setFillBottomEnabled(enabled: Boolean) = seslSetFillBottomEnabled(enabled)
fun RecyclerView.setFillBottomColor(@ColorInt color: Int) = seslSetFillBottomColor(color)
fun RecyclerView.startLongPressMultiSelection() = seslStartLongPressMultiSelection()
/**
 * Reads and writes go straight to the sesl getter and setter, so no padding value is held here.
 */
var RecyclerView.goToTopBottomPadding: Int
  get() = seslGetGoToTopBottomPadding()
  set(padding) {
    seslSetGoToTopBottomPadding(padding)
  }

var RecyclerView.isFastScrollEnabled: Boolean
  get() = seslIsFastScrollerEnabled()
  set(enabled) {
    seslSetFastScrollerEnabled(enabled)
  }
