/*
 * Shows each BixbySummary as a group of an expandable list: the header shows its timestamp, and
 * the single child holds the summary's details plus the errors of the last hour. setData replaces
 * the summaries and the error source together and redraws the list. In a child, the copy button
 * puts text built by the view model on the clipboard. The slack button opens a comment dialog,
 * then a confirmation dialog, and finally starts the view model's post job, whose outcome is shown
 * as a toast. The companion's static functions are the entry points for these clicks and dialog
 * buttons.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view

import com.samsung.android.bixby.companionui.widget.marketplace.capsule.DialogClickAction
import android.content.DialogInterface
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.EditText
import android.widget.TextView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.data.debug.BixbySummary
import com.samsung.android.companionapps.bixby.data.debug.BixbySummaryData
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbySummaryViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.databinding.BixbySummaryListItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class SummaryListAdapter(
    private val activity: Activity,
    private val viewModel: BixbySummaryViewModel
)
    : BaseExpandableListAdapter()
    , BixbySummaryBindable {

    companion object {
        private const val TAG = "SummaryExpandableListAdapter"

        // Cancel on the comment dialog and No on the post dialog close them (DialogButtonClickListener
        // 6 and 5).
        @JvmStatic
        fun onDebugShareDialogCancel(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDebugShareDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        // The copy and slack buttons of a summary (SummaryClickListener 0 and 1).
        @JvmStatic
        fun onFirstSummaryClick(adapter: SummaryListAdapter, summary: BixbySummary, view: View?) {
            adapter.copyToClipBoard(summary)
        }

        @JvmStatic
        fun onSecondSummaryClick(adapter: SummaryListAdapter, summary: BixbySummary, view: View?) {
            adapter.copyToSlack(summary)
        }

        /** "Yes" on the post dialog: the summary goes to slack with the comment. */
        @JvmStatic
        fun confirmPost(adapter: SummaryListAdapter, summary: BixbySummary, comment: String, dialog: DialogInterface?, which: Int) {
            adapter.sendToSummarySlack(summary, comment)
        }

        /** OK on the comment dialog: the comment typed in view is offered for posting. */
        @JvmStatic
        fun submitSlackComment(view: View, adapter: SummaryListAdapter, summary: BixbySummary, dialog: DialogInterface?, which: Int) {
            // view must be the inflated comment layout, because the comment is read from its
            // summary_slack_comment field; the text is used as it stands, empty included.
            val comment: EditText = view.findViewById(R.id.summary_slack_comment)
            adapter.showPostDialog(summary, comment.text.toString())
        }
    }

    /**
     * Summaries in group order: group position N shows items[N].
     */
    private val items = mutableListOf<BixbySummary>()
    /**
     * Source of errorList for the child's error text; setData replaces it along with items.
     */
    private var data: BixbySummaryData = BixbySummaryData()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault())

    /**
     * childPosition is not used because each group has exactly one child.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): BixbySummary =
        items[groupPosition]

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A new binding is stored in its root's tag, so a recycled convertView yields it again
        // without inflating; this relies on every convertView having come from this method.
        val binding = convertView?.let {
            it.tag as BixbySummaryListItemBinding
        } ?: BixbySummaryListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).apply {
            root.tag = this
        }

        val summary = items[groupPosition]
        binding.summary = summary
        // Computed again on every bind against the current time, and the same text for every
        // group.
        binding.lastError.text = parseErrorsInOneHour()
        // Listeners are set on each bind because a recycled view may now show another summary.
        binding.buttonCopy.setOnClickListener { onFirstSummaryClick(this, summary, it) }
        binding.buttonSlack.setOnClickListener { onSecondSummaryClick(this, summary, it) }

        return binding.root
    }

    /**
     * A null clipboard service skips setPrimaryClip; a NullPointerException raised in this block
     * shows the failure toast instead of the success one.
     */
    private fun copyToClipBoard(summary: BixbySummary) {
        try {
            val clipboardManager =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("Copied summary", viewModel.makeCopyString(summary))
            clipboardManager?.setPrimaryClip(clip)

            activity.showToast("Copy to clipboard")
        } catch (ex: NullPointerException) {
            activity.showToast("Cannot copy to clipboard")
        }
    }

    private fun copyToSlack(summary: BixbySummary) {
        // The inflated layout goes to the OK action together with this adapter and the summary, so
        // the comment typed in it can be read when OK is pressed.
        val dialogLayout =
            LayoutInflater.from(activity).inflate(R.layout.bixby_summary_comment, null)
        val dialog = AlertDialog.Builder(activity)
            .setTitle("Comment")
            .setView(dialogLayout)
            .setNegativeButton(android.R.string.cancel) { dialog, which -> onDebugShareDialogCancel(dialog, which) }
            .setPositiveButton(android.R.string.ok, DialogClickAction(dialogLayout, 3, this, summary))
            .create()
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    /**
     * Builds one three-line block per error whose timestamp, read as epoch milliseconds, is less
     * than one hour (3,600,000 ms) before now. Example: now 10,000,000 and timestamp 7,000,000
     * give 3,000,000, so that error is listed; timestamp 6,000,000 gives 4,000,000 and is left
     * out. A timestamp after now gives a negative gap and is listed; one that is not a number
     * makes toLong throw.
     */
    private fun parseErrorsInOneHour(): String {
        val allErrors = StringBuilder()
        for (error in data.errorList) {
            val timeStampInMillis = error.timeStamp.toLong()
            if (System.currentTimeMillis() - timeStampInMillis < TimeUnit.HOURS.toMillis(1)) {
                allErrors.append(
                    "error occurred: " + SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss SSS",
                        Locale.getDefault()
                    ).format(
                        Date(timeStampInMillis)
                    ) + "\n"
                )
                allErrors.append("error name(code) - ${error.errorName} (${error.errorCode})\n")
                allErrors.append("error message - ${error.errorMsg}\n\n")
            }
        }
        // Every listed block contains the word error, so the fallback text is chosen only when no
        // error fell inside the hour.
        val errors: String = if (allErrors.toString().contains("error"))
            allErrors.toString()
        else
            "no error in 1 hour"
        return errors
    }

    /**
     * invokeOnCompletion gets a null cause only when the post job completed normally; a failure or
     * a cancellation gives the failure toast.
     */
    private fun sendToSummarySlack(summary: BixbySummary, comment: String) {
        viewModel.postSummary(comment, summary).invokeOnCompletion { cause ->
            activity.showToast(if (cause == null) "Sent to slack" else "Cannot send to slack")
        }
    }

    /**
     * Second step after the comment dialog: it asks before posting and hands this adapter, the
     * summary and the comment to the Yes action.
     */
    private fun showPostDialog(summary: BixbySummary, comment: String) {
        val dialog = AlertDialog.Builder(activity)
            .setTitle("Post a slack message?")
            .setPositiveButton("Yes", DialogClickAction(this, 2, summary, comment))
            .setNegativeButton("No") { dialog, which -> onDebugShareDialogClick(dialog, which) }
            .create()
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    /**
     * One child per group: the summary's detail view.
     */
    override fun getChildrenCount(groupPosition: Int): Int = 1

    /**
     * No group object is exposed; getGroupView reads items directly.
     */
    override fun getGroup(groupPosition: Int): Any? = null

    override fun getGroupCount(): Int = items.size

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val headerView: View? = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.bixby_summary_list_header, parent, false)
        headerView?.findViewById<TextView>(R.id.summary_list_header)?.let { summaryTextView ->
            summaryTextView.text =
                if (items[groupPosition].timeStamp.isEmpty())
                    "unknown utterance"
                else
                    dateFormat.format(Date(items[groupPosition].timeStamp.toLong()))
            return headerView
        }
        // Header layout without its text view: fall back to an empty view
        return View(parent.context)
    }

    override fun hasStableIds(): Boolean = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    /**
     * Called by the summaryData binding adapter. items receives its own copy of the entries in
     * data.summaryList, and notifyDataSetChanged makes the list rebuild its group and child views.
     */
    override fun setData(data: BixbySummaryData) {
        BLog.d(TAG, "setData ${data}")
        this.data = data
        items.clear()
        items.addAll(data.summaryList)
        notifyDataSetChanged()
    }
}
