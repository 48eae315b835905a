/*
 * Bridges tile lists from a connected watch to one listener. The caller sets a watch with
 * setWatch, assigns lifeCycle and a listener, then calls registerObserver, which observes the
 * active and available tile streams of the watch's tiles model under that lifecycle owner. Each
 * emission passes through the static forward functions into onActiveTilesListUpdated or
 * onAvailableTilesListUpdated, which hand the list to the listener if one is set. destroy clears
 * the listener and removes both observers.
 */
package com.samsung.android.companionservice.tiles.transaction

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.tiles.util.TLSLog

class LiveTilesTransaction(
    var lifeCycle: LifecycleOwner? = null,
    var mContext: Context? = null
) {
    companion object {
        private const val TAG = ("LiveTilesTransaction")

        /** An active tiles update from the watch (TransactionListObserver kind 0). */
        @JvmStatic
        fun forwardActiveTiles(transaction: LiveTilesTransaction, tiles: List<Tile>) {
            TLSLog.i(TAG, "TileUpdate: Active tile update from watch")
            transaction.onActiveTilesListUpdated(tiles)
        }

        /** An available tiles update from the watch (TransactionListObserver's other kinds). */
        @JvmStatic
        fun forwardAvailableTiles(transaction: LiveTilesTransaction, tiles: List<TileType>) {
            TLSLog.i(TAG, "TileUpdate: Available tile update from watch")
            transaction.onAvailableTilesListUpdated(tiles)
        }
    }

    /**
     * Read only when observing starts, so changing it takes effect on the next registerObserver
     * call.
     */
    private var activeWatch: Watch? = null
    /**
     * Kept so a later registration or unRegisterObserver can remove the observers bound to
     * lifeCycle.
     */
    private var activeTiles: LiveData<List<Tile>>? = null
    private var availableTiles: LiveData<List<TileType>>? = null
    private var liveStreamListener: ITilesLiveStreamListener? = null

    /**
     * Does nothing when no watch is set. Any observers on the previous stream are removed first,
     * so calling registerObserver twice does not leave the old stream also delivering updates.
     * When a watch is set, lifeCycle must be non-null or the !! throws.
     */
    private fun observeActiveTiles() {
        TLSLog.d(TAG, "Start observing active tiles status for ${activeWatch?.displayName}")
        if (activeWatch == null) {
            TLSLog.e(TAG, "observeActiveTiles: active watch is null")
            return
        }
        if (activeTiles?.hasObservers() == true) {
            TLSLog.d(TAG, "activeTiles.toLiveData(): Has observer. Remove observer")
            activeTiles!!.removeObservers(lifeCycle!!)
        }
        activeTiles = activeWatch!!.tilesModel.activeTiles.e()
        // LiveData delivers only while lifeCycle is started or resumed, and drops the observer
        // once it is destroyed.
        activeTiles?.observe(lifeCycle!!) { tiles -> forwardActiveTiles(this, tiles) }
    }

    private fun observeAvailableTiles() {
        TLSLog.d(TAG, "Start observing available tiles status for ${activeWatch?.displayName}")
        if (activeWatch == null) {
            TLSLog.e(TAG, "observeActiveTiles: active watch is null")
            return
        }
        if (availableTiles?.hasObservers() == true) {
            TLSLog.d(TAG, "availableTiles.toLiveData(): Has observer. Remove observer")
            availableTiles!!.removeObservers(lifeCycle!!)
        }
        availableTiles = activeWatch!!.tilesModel.availableTileTypes.e()
        availableTiles?.observe(lifeCycle!!) { tiles -> forwardAvailableTiles(this, tiles) }
    }

    /**
     * Removes observers only when both a watch and a lifecycle owner are set; the stored streams
     * are kept.
     */
    private fun unRegisterObserver() {
        TLSLog.d(TAG, "Stop observing tiles data for ${activeWatch?.displayName}")
        if (activeWatch != null) {
            TLSLog.i(TAG, "TileUpdate: Remove tile update observer")
            TLSLog.d(TAG, "remove tile update observer")
            lifeCycle?.let {
                activeTiles?.removeObservers(it)
                availableTiles?.removeObservers(it)
            }
        }
    }

    /**
     * With the listener cleared, any later emission is only logged.
     */
    fun destroy() {
        TLSLog.d(TAG, "destroy called")
        liveStreamListener = null
        if (lifeCycle != null) {
            unRegisterObserver()
        }
    }

    /**
     * With no listener set, the update is logged and dropped.
     */
    fun onActiveTilesListUpdated(tiles: List<Tile>) {
        TLSLog.i(TAG, "Active tiles update from watch: ${tiles.size}")
        liveStreamListener?.onActiveTilesListUpdated(tiles)
    }

    fun onAvailableTilesListUpdated(tiles: List<TileType>) {
        TLSLog.i(TAG, "Available tiles update from watch: ${tiles.size}")
        liveStreamListener?.onAvailableTilesListUpdated(tiles)
    }

    /**
     * Call this after setWatch and after assigning lifeCycle; calling it again swaps in fresh
     * streams from the current watch.
     */
    fun registerObserver() {
        TLSLog.d(TAG, "observer life cycle $lifeCycle")
        observeActiveTiles()
        observeAvailableTiles()
    }

    fun setContext(context: Context) {
        mContext = context
    }

    /**
     * Passing null makes the next registerObserver log an error and observe nothing.
     */
    fun setWatch(watch: Watch?) {
        activeWatch = watch
    }

    fun setLiveStreamListener(listener: ITilesLiveStreamListener?) {
        liveStreamListener = listener
    }

    /**
     * Observers stay registered, so updates keep arriving but are only logged.
     */
    fun unRegisterLiveStreamListener() {
        TLSLog.i(TAG, "unRegisterLiveStreamListener called")
        liveStreamListener = null
    }
}
