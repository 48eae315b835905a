package com.samsung.android.waterplugin.maininfo.views.inlinecue.view

import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.MainInfoInterface
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.viewmodel.InlineCueViewModel
import com.samsung.android.waterplugin.maininfo.views.inlinecue.InlineCueAreaPresenter
import com.samsung.android.waterplugin.maininfo.views.inlinecue.UpdateCallbackInterface

/**
 * The card at the top of the home screen that suggests one thing to do (an inline cue: connect
 * the watch, allow SMS, an eSIM or network issue, tips). The presenter picks the cue; the card
 * follows the watch's connection, the software update count and the repository's events.
 */
class InlineCueAreaView(private val activity: MainInfoActivity) : MainInfoInterface.IView, UpdateCallbackInterface {
    private val presenter = InlineCueAreaPresenter()
    private lateinit var viewModel: InlineCueViewModel
    private var cardAdapter: InlineCueCardAdapter? = null
    private var cardList: RecyclerView? = null

    override fun onCreate(activity: MainInfoActivity) {
        viewModel = ViewModelProvider(activity, InlineCueViewModel.Factory(activity.application))[InlineCueViewModel::class.java]
        val cardView = InlineCueView(activity)
        val adapter = InlineCueCardAdapter(cardView)
        cardAdapter = adapter
        cardList = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
            this.adapter = adapter
        }
        // The card sits at the top of the scrolled area, above the customization items.
        activity.mainBinding.wholeLayout.addView(cardList, 0)
        presenter.attachCardView(cardView, activity, adapter)
        presenter.setUpdateCallback(this)
        registerObserver()
        presenter.resetAndShowCard()
    }

    private fun registerObserver() {
        HomeFlowManager.observeWithLifecycle(activity, viewModel.connectionFlow) {
            presenter.showCardView(it.isConnected())
        }
        HomeFlowManager.observeWithLifecycle(activity, viewModel.fotaStatusFlow) { count ->
            // -1 is the flow's start value: no count has come yet.
            if (count >= 0) {
                presenter.updateFOTACard(count)
            }
        }
        HomeFlowManager.observeWithLifecycle(activity, viewModel.inlineCueLiveData) { event ->
            HomeLog.d(TAG, "inline cue event : ${event.first}")
            presenter.cardRefresh(0)
        }
    }

    override fun updateCardBottomMargin() {
        val list = cardList ?: return
        val params = list.layoutParams as? LinearLayout.LayoutParams ?: return
        val margin = if ((cardAdapter?.itemCount ?: 0) > 0) (16 * activity.resources.displayMetrics.density).toInt() else 0
        if (params.bottomMargin != margin) {
            params.bottomMargin = margin
            list.layoutParams = params
        }
    }

    override fun onStart() {
    }

    override fun onResume() {
        viewModel.registerReceiver()
        presenter.showCardView(WatchConnectionManager.isConnected)
    }

    override fun onPause() {
        viewModel.unregisterReceiver()
    }

    override fun onDestroy() {
    }

    companion object {
        private const val TAG = "InlineCueAreaView"

        /** A cue's result came ([shown], for the cue [key]): the card is picked again. */
        @JvmStatic
        fun cueResultLambda(view: InlineCueAreaView, shown: Boolean, key: String) {
            HomeLog.d(TAG, "inline cue result : $key $shown")
            view.presenter.cardRefresh(0)
        }
    }
}
