/*
 * Shows or hides a SESL index bar for a list fragment and connects it to the fragment's recycler
 * view. The fragment is held weakly, so the index view and the recycler view are looked up again
 * on every access, and each use allows for null. onViewCreated turns fast scroll off and sets the
 * bar's gravity from the layout direction. set then shows the bar with an ArrayIndexer over the
 * data, or hides it and turns fast scroll back on, depending on picker mode, page type and the
 * stored sort option. Dimensions, the event listener and the preference repository are created on
 * first use through the companion functions.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.indexscroll.widget.SeslIndexScrollView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.applicationContext
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.isRtl
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.lifecycle.LifecycleCallbacks
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.ui.list.watch.entities.SortOption
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

/**
 * ([IndexScrollManager.set] で幾つかのビューの内容を設定できる)
 *
 * @param fragment index bar を表示するフラグメント
 */
public class IndexScrollManager(
    fragment: BaseListFragment<*>,
    private val pageType: Int = -1, // 表示リストの種類。ソート順の判断に使う
    private val isPickerMode: Boolean = false, // true の場合ソート順に関係なく index bar を表示する
) : LifecycleCallbacks {

    /**
     * indexView and recyclerView both go through this reference and return null once it has been
     * cleared.
     */
    private val fragmentRef = WeakReference(fragment)

    /**
     * These dimension reads run once on first access and are then cached;
     * LazyThreadSafetyMode.NONE gives no locking, so they must only be touched from one thread.
     */
    private val seslIndexMarginTop by lazy(LazyThreadSafetyMode.NONE) { readIndexMarginTop(fragment) }
    private val seslIndexPaddingTop by lazy(LazyThreadSafetyMode.NONE) { readIndexPaddingTop(fragment) }
    private val seslIndexBarWidth by lazy(LazyThreadSafetyMode.NONE) { readIndexBarWidth(fragment) }
    private val seslAdditionalTouchBoundary by lazy(LazyThreadSafetyMode.NONE) { readAdditionalTouchBoundary(fragment) }

    /**
     * Margin minus padding: for example, a margin of 30 px and a padding of 10 px give 20, which
     * set later uses as (-20, 20) for the default activityType.
     */
    private val topMargin by lazy(LazyThreadSafetyMode.NONE) { computeTopMargin(this) }
    private val indexBarEventListener by lazy(LazyThreadSafetyMode.NONE) { createIndexBarEventListener(this) }
    /**
     * Because of short-circuiting in set, this repository is only created when isPickerMode is
     * false and pageType is not -1.
     */
    private val preferenceRepository by lazy { createPreferenceRepository(fragment) }

    /**
     * index bar が使用する幅を返す プロパティ
     * index bar の幅と追加のタッチ境界の合計になる。
     */
    public val indexBarSpace: Int get() = seslIndexBarWidth + seslAdditionalTouchBoundary

    /**
     * Looks the bar up in the fragment's activity rather than in the fragment's own view, so it is
     * null if the fragment is detached or the activity layout has no such id.
     */
    private val indexView: SeslIndexScrollView? get() = fragmentRef.get()?.activity?.findViewById(R.id.indexScrollView)
    /**
     * Internal so that IndexBarEventListener can scroll the list when the index changes.
     */
    internal val recyclerView: RecyclerView? get() = fragmentRef.get()?.recyclerView

    /**
     * onViewCreated 時に行う設定
     */
    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?, isCached: Boolean) {
        // Uses the callback's fragment rather than fragmentRef, and the cast fails if that
        // fragment is not a BaseListFragment.
        val recyclerView = (fragment as BaseListFragment<*>).recyclerView
        recyclerView.setFastScrollEnabled(false) // fastScroll と index bar は同時に使えない

        // rtl の場合、position を変更する
        val context = recyclerView.context
        // indexView may still be null at this point, in which case no gravity is applied.
        if (context.isRtl) indexView?.setIndexBarGravity(0)
        else indexView?.setIndexBarGravity(1)
    }

    /**
     * index bar を表示・非表示する
     *
     * @param data index bar を表示するデータのリスト
     */
    public fun set(data: List<String>, activityType: Int = 0) {
        // The bar is shown only for non-empty data. For example, with isPickerMode false, pageType
        // 3 and a sort option other than NAME, the else branch hides it.
        if ((isPickerMode || pageType == -1 || preferenceRepository.getSortOption(pageType) == SortOption.NAME) && data.isNotEmpty()) {
            // index bar を使う場合 FastScroller は disable
            recyclerView?.isFastScrollEnabled = false

            // Returns without showing the bar if indexView is null, because then no resources are
            // available to read the index characters from.
            val indexArray = indexView?.resources?.getStringArray(R.array.index_string_array) ?: return
            // A new indexer is built from the current data on every call, so set must be called
            // again whenever the list contents change.
            indexView?.setIndexer(ArrayIndexer(data, indexArray))
            indexView?.visibility = View.VISIBLE

            // activityType に応じて位置を調整
            when (activityType) {
                // activityType 1 and 2 use fixed 20 dp values converted to pixels; any other
                // value, including the default 0, uses topMargin, negated in the first argument.
                1 -> indexView?.setIndexScrollMargin(0, dpToPx(20))
                2 -> indexView?.setIndexScrollMargin(dpToPx(-20), 0)
                else -> indexView?.setIndexScrollMargin(-topMargin, topMargin)
            }

            // The same lazily created listener is reused on every call that shows the bar.
            indexView?.setOnIndexBarEventListener(indexBarEventListener)
        } else {
            // The hidden state undoes the shown state: fast scroll comes back on, and the listener
            // is removed so index changes no longer scroll the list.
            indexView?.visibility = View.GONE

            recyclerView?.isFastScrollEnabled = true
            indexView?.setOnIndexBarEventListener(null)
        }
    }

    companion object {
        // The lazy fields' first values under the names BaseListInvoker and IndexScrollSupplier call.
        @JvmStatic
        fun readIndexMarginTop(fragment: BaseListFragment<*>): Int =
            fragment.resources.getDimensionPixelSize(R.dimen.sesl_indexbar_margin_top)

        @JvmStatic
        fun readIndexPaddingTop(fragment: BaseListFragment<*>): Int =
            fragment.resources.getDimensionPixelSize(R.dimen.sesl_indexbar_content_padding)

        @JvmStatic
        fun readIndexBarWidth(fragment: BaseListFragment<*>): Int =
            fragment.resources.getDimensionPixelSize(R.dimen.sesl_indexbar_width)

        @JvmStatic
        fun readAdditionalTouchBoundary(fragment: BaseListFragment<*>): Int =
            fragment.resources.getDimensionPixelSize(R.dimen.sesl_indexbar_additional_touch_boundary)

        @JvmStatic
        fun createPreferenceRepository(fragment: BaseListFragment<*>): PreferenceRepository =
            PreferenceRepository.get(fragment.applicationContext())

        /**
         * Reading both dimension properties here triggers their one-time resource lookups if they
         * have not run yet.
         */
        @JvmStatic
        fun computeTopMargin(manager: IndexScrollManager): Int = manager.seslIndexMarginTop - manager.seslIndexPaddingTop

        @JvmStatic
        fun createIndexBarEventListener(manager: IndexScrollManager): SeslIndexScrollView.OnIndexBarEventListener =
            IndexBarEventListener(manager)
    }
}
