package com.samsung.android.waterplugin.maininfo.views.inlinecue.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.maininfo.views.inlinecue.InlineCueAreaPresenter
import com.samsung.android.waterplugin.maininfo.views.inlinecue.utils.CardUIUtils

/**
 * The card list: one card per cue that can show now (the presenter's list), each drawn from its
 * card data; the buttons go to the presenter, which closes a card when its cue is done.
 */
open class RecyclerCardViewAdapter(private val presenter: InlineCueAreaPresenter) :
    RecyclerView.Adapter<RecyclerCardViewAdapter.Holder>() {

    class Holder(val cardView: InlineCueView) : RecyclerView.ViewHolder(cardView)

    override fun getItemCount(): Int = presenter.getCanShowCardListSize()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(InlineCueView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cue = presenter.getCanShowCardList()[position]
        val data = cue.getCardData()
        CardUIUtils.setCardViewResources(
            context = holder.cardView.context,
            cardView = holder.cardView,
            closeButtonText = data.closeButtonText,
            icon = data.icon,
            actionButtonText = data.actionButtonText,
            contentText = data.contentText,
            titleText = data.titleText,
            items = data.items
        )
        presenter.setButtonClickListener(holder.cardView, cue, position, this)
        holder.cardView.show()
    }
}
