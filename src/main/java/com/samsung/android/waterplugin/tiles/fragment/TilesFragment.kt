package com.samsung.android.waterplugin.tiles.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

/**
 * The tiles screen that settings search opens: it holds the tiles editor ([TilesFragment2]) and
 * lets the watch's tiles grow a little while one is focused ([scaling], see [applyScale]).
 */
class TilesFragment : Fragment() {

    @JvmField var tileListFragment: TilesFragment2? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var focusedHolder: TileViewHolder? = null
    @JvmField var scaling = false
    @JvmField var baseWidth = 0
    @JvmField var baseHeight = 0
    @JvmField var scale = 1f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tiles_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val child = childFragmentManager.findFragmentById(R.id.tiles_editor_container) as? TilesFragment2
            ?: TilesFragment2().also {
                childFragmentManager.beginTransaction().replace(R.id.tiles_editor_container, it).commitNow()
            }
        tileListFragment = child
        recyclerView = child.recyclerView
        view.post(ReloadRunnable(this, 0))
    }

    override fun onDestroyView() {
        recyclerView = null
        focusedHolder = null
        super.onDestroyView()
    }

    companion object {
        private const val FOCUSED_SCALE = 1.1f

        /** Grows [view] while it is the focused tile (animated or at once), back to its size when not. */
        @JvmStatic
        fun applyScale(view: View?, focused: Boolean, animate: Boolean) {
            view ?: return
            val target = if (focused) FOCUSED_SCALE else 1f
            if (animate) {
                view.animate().scaleX(target).scaleY(target).setDuration(150L).start()
            } else {
                view.scaleX = target
                view.scaleY = target
            }
        }
    }
}
