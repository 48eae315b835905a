package com.samsung.android.waterplugin.watchapps.activity

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.EditorActionListener
import com.samsung.android.companionapps.samsungaccount.view.ActionClickListener
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R

/**
 * An opened folder over the apps screen: tabs for up to six folders, a search field, and the
 * chosen folder's apps as a list of icons or as the edit list.
 */
class AppsScreenFolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    companion object {
        /** Read by the folder view's listeners so that this class is loaded before they run. */
        const val initMarker = 0

        /** The folder view takes the clicks on it, so they do not reach the list under it. */
        @JvmStatic
        fun onFolderViewClick(view: View) {
            WALog.d("AppsScreenFolderView", "[onFolderViewClick]")
        }
    }

    /** The folders its tabs show, in tab order; null leaves a tab empty. */
    @JvmField var firstFolderContents: WatchAppFolderUIModel? = null
    @JvmField var secondFolderContents: WatchAppFolderUIModel? = null
    @JvmField var thirdFolderContents: WatchAppFolderUIModel? = null
    @JvmField var fourthFolderContents: WatchAppFolderUIModel? = null
    @JvmField var fifthFolderContents: WatchAppFolderUIModel? = null
    @JvmField var sixthFolderContents: WatchAppFolderUIModel? = null

    @JvmField var searchView: EditText? = null
    @JvmField var appsIconList: View? = null
    @JvmField var appsIconEditList: View? = null

    /** The apps of the folder shown. */
    val appsFolderRecyclerView: RecyclerView = RecyclerView(context)

    private var shown: List<String> = emptyList()

    private val appsAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 24, 48, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = shown[position]
        }

        override fun getItemCount(): Int = shown.size
    }

    private val editList = TextView(context)

    init {
        orientation = VERTICAL
        isClickable = true
        setOnClickListener(ActionClickListener(6))
        setOnDragListener(FolderDragListener())
        // Tab n shows the n-th folder; FolderTabListener keeps its own mapping of types to folders.
        val tabs = LinearLayout(context)
        intArrayOf(5, 6, 7, 0, 1, 2).forEachIndexed { index, type ->
            val tab = Button(context)
            tab.text = (index + 1).toString()
            tab.setOnClickListener(FolderTabListener(this, type))
            tabs.addView(tab)
        }
        addView(tabs)
        val search = EditText(context)
        search.setSingleLine(true)
        search.imeOptions = EditorInfo.IME_ACTION_DONE
        search.filters = arrayOf<InputFilter>(EmptyInputFilter(0))
        search.setOnEditorActionListener(EditorActionListener(this, 4))
        searchView = search
        addView(search)
        val modes = LinearLayout(context)
        val edit = Button(context)
        edit.setText(R.string.edit_text)
        edit.setOnClickListener(FolderTabListener(this, 3))
        modes.addView(edit)
        val done = Button(context)
        done.setText(R.string.ok_text)
        done.setOnClickListener(FolderTabListener(this, 4))
        modes.addView(done)
        addView(modes)
        appsFolderRecyclerView.layoutManager = LinearLayoutManager(context)
        appsFolderRecyclerView.adapter = appsAdapter
        appsIconList = appsFolderRecyclerView
        addView(appsFolderRecyclerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        editList.visibility = View.GONE
        appsIconEditList = editList
        addView(editList)
    }

    /** Shows the apps of [contents]; null shows an empty folder. */
    fun setFolderContents(contents: WatchAppFolderUIModel?) {
        shown = contents?.items.orEmpty().map { it.appName.orEmpty() }
        editList.text = shown.joinToString("\n")
        appsAdapter.notifyDataSetChanged()
    }
}
