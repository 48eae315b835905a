/*
 * Tracks which RecyclerView page a PagerSnapHelper has settled on and pushes each change into a
 * MultiInfoTileFragment. The scroll callbacks, chosen by Behavior, assign lastSnapPosition. Its
 * setter acts only when the value differs: it requests tile pages, updates the view model's page
 * state, refreshes pendingTiles and posts a FragmentActionRunnable.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.util

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.waterplugin.tiles.multiInfoTile.fragment.FragmentActionRunnable
import com.samsung.android.waterplugin.tiles.multiInfoTile.fragment.MultiInfoTileFragment
import com.samsung.android.waterplugin.tiles.util.TileElementType

class PageSnapScrollListener(
    private val snapHelper: PagerSnapHelper,
    private val behavior: Behavior,
    private val fragment: MultiInfoTileFragment?
) :
    RecyclerView.OnScrollListener() {

    /**
     * Starts at NO_POSITION, so the first real snap counts as a change.
     */
    private var lastSnapPosition = RecyclerView.NO_POSITION
        set(value) {
            if (field != value) {
                fragment?.let {
                    TLSLog.i(it.logTag, "[onSnapPositionChange] pageIndex: $value ")
                    // Read before the view model is updated below, so the fragment gets the page
                    // that was current before this snap.
                    it.currentPage = it.viewModel?.currentPage ?: 0
                    it.viewModel?.let { viewModel ->
                        if (!viewModel.isBusy && value >= 0 && value < (it.pages?.size ?: 0)) {
                            when (it.pages?.get(value)?.tileType) {
                                TileElementType.TILES_PAGE -> {
                                    it.requestPage(value)
                                }
                                TileElementType.EMPTY_TILE_PAGE -> {
                                    it.requestPage(value)
                                }
                                else -> {}
                            }
                        }
                    }
                    // handle scrolling Landing on last page
                    if (value >= 0 && value < (it.pages?.size ?: 0)) {
                        it.viewModel?.currentPage = value
                        it.viewModel?.isLastPage = false
                    } else {
                        // With 3 pages, a value of 3 sets isLastPage and leaves currentPage as it
                        // was; NO_POSITION (-1) changes neither.
                        if (value > 0 && value >= (it.pages?.size ?: 0)) {
                            it.viewModel?.isLastPage = true
                        }
                    }

                    // The tiles are collected after the page update, and the posted runnable runs
                    // later on the fragment's handler.
                    it.pendingTiles = it.viewModel?.collectActiveTiles(true)?.toMutableList()
                    it.handler.post(FragmentActionRunnable(it, 1))
                }
                // Stored last, so when fragment is null the change is only recorded.
                field = value
            }
        }

    private fun handleSnapPosition(recyclerView: RecyclerView) {
        // A missing layout manager or snap view yields NO_POSITION, which is still assigned and
        // can trigger the setter.
        val pos = recyclerView.layoutManager?.let {
            snapHelper.findSnapView(it)?.let(it::getPosition)
        } ?: RecyclerView.NO_POSITION
        lastSnapPosition = pos
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (behavior) {
            Behavior.NOTIFY_ON_SCROLL_STATE_IDLE -> if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                handleSnapPosition(recyclerView)
            }

            else -> {}
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (behavior) {
            Behavior.NOTIFY_ON_SCROLL -> {
                // Called on every scroll step, but the setter ignores repeats, so only real page
                // changes do work.
                handleSnapPosition(recyclerView)
            }

            else -> {}
        }
    }

    /** When the settled page is reported: on every scroll step, or once scrolling stops. */
    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }
}
