package com.samsung.android.waterplugin.watchdevicecare.dashboard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardConstant.SmileStatus
import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardItemData
import com.samsung.android.waterplugin.watchdevicecare.dashboard.viewmodel.DashBoardStateViewModel

/**
 * The watch's device care dashboard: a status card (checking, issues found or all good, with the
 * fix button that opens the battery issues) above the battery, memory and storage cards and the
 * diagnostics entry. DashBoardStateViewModel brings the watch's figures and issue count; the cards
 * open their screens through CategoryClickListener.
 */
class DashBoardFragment : Fragment() {

    private lateinit var viewModel: DashBoardStateViewModel
    private lateinit var issueCard: DashBoardIssueCard
    private lateinit var categoryClickListener: CategoryClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_device_care_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        viewModel = ViewModelProvider(activity)[DashBoardStateViewModel::class.java]

        categoryClickListener = CategoryClickListener(activity)
        for ((cardType, id) in CATEGORY_CARDS) {
            val card = view.findViewById<CategoryItemView>(id)
            categoryClickListener.categoryViews.put(cardType, card)
            card.setOnClickListener(categoryClickListener)
        }
        view.findViewById<View>(R.id.category_diagnostics).setOnClickListener(categoryClickListener)

        issueCard = DashBoardIssueCard(activity).apply {
            viewModel = this@DashBoardFragment.viewModel
            contentView = view.findViewById(R.id.dashboard_issue_card)
            smileLayout = view.findViewById(R.id.dashboard_smile_layout)
            gradientText = view.findViewById(R.id.dashboard_gradient_text)
            statusText = view.findViewById(R.id.dashboard_status_text)
            progressText = view.findViewById(R.id.dashboard_progress_text)
            fixButton = view.findViewById(R.id.dashboard_fix_button)
        }
        issueCard.fixButton.setOnClickListener(issueCard)
        issueCard.showSmileStatus(viewModel.smileStatus)

        viewModel.mergedLiveData.observe(viewLifecycleOwner) { merged ->
            val pair = merged as? Pair<*, *> ?: return@observe
            showCards(pair.first as? Map<*, *>)
            showIssueCount(pair.second as? Int ?: 0)
        }
    }

    /** Each card shows its figures; the battery card also keeps its level for the click log. */
    private fun showCards(items: Map<*, *>?) {
        items?.values?.forEach { item ->
            val data = item as? DashBoardItemData ?: return@forEach
            (categoryClickListener.categoryViews.get(data.cardType) as? CategoryItemView)?.setData(data, 0)
        }
    }

    /** The status card ends the check with "issues found" or "all good". */
    private fun showIssueCount(issueCount: Int) {
        val status = if (issueCount > 0) SmileStatus.ISSUE_FOUND else SmileStatus.GREAT
        if (status != viewModel.smileStatus) {
            issueCard.showSmileStatus(status)
            issueCard.showProgressStatus(status)
        }
    }

    companion object {
        /** Card type (as DashBoardItemData names it) and the card that shows it. */
        private val CATEGORY_CARDS = listOf(
            1 to R.id.category_battery,
            2 to R.id.category_memory,
            3 to R.id.category_storage
        )
    }
}
