package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.CategoryListViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.InstallWatchFaceViewModel

/**
 * File-private, so it does not clash with the base fragment's TAG.
 */
private const val TAG = "WatchFaceCategoryListFragment"

/**
 * The watch face categories screen: each category's title and its watch faces. A watch face that
 * is not on the watch yet is installed on it when tapped, and the outcome is told in a toast.
 */
class WatchFaceCategoryListFragment : Fragment() {

    private val categoryListViewModel: CategoryListViewModel by viewModels()
    private val installWatchFaceViewModel: InstallWatchFaceViewModel by viewModels()
    private val rows = ArrayList<Any>()
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WatchFaceCategoryListFragmentInflate(inflater).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = RecyclerView(view.context)
        recycler.layoutManager = LinearLayoutManager(view.context)
        recycler.adapter = CategoryAdapter()
        (view as ViewGroup).addView(recycler, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        list = recycler

        categoryListViewModel.categoryLists.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Success -> onCategoriesChanged(this, response.data)
                is Response.Error -> WFLog.e(TAG, "categoryLists error: ${response.message}")
                else -> {}
            }
        }
        installWatchFaceViewModel.getInstallWatchFaceStatus().observe(viewLifecycleOwner) { response ->
            if (response is Response.Success) {
                val result = response.data
                WFLog.i(TAG, "install ${result.packageName}: ${result.result} ${result.errorInfo}")
                context?.let { Toast.makeText(it, result.packageName, Toast.LENGTH_SHORT).show() }
            }
        }
        categoryListViewModel.getCategoryList()
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    /** Shows the categories in [pair] (the list may come as either member). */
    fun updateCategoryList(pair: Pair<*, *>) {
        val categories = listOf(pair.first, pair.second).filterIsInstance<ArrayList<*>>()
            .firstOrNull { list -> list.all { it is WatchFaceCategory } } ?: return
        onCategoriesChanged(this, ArrayList(categories.filterIsInstance<WatchFaceCategory>()))
    }

    private fun onItemClicked(item: WatchFaceCategoryItem) {
        if (item.preloadWatchFace) {
            WFLog.i(TAG, "${item.packageName} is on the watch already")
            return
        }
        installWatchFaceViewModel.installWatchFace(item.packageName)
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            when (val row = rows[position]) {
                is WatchFaceCategory -> {
                    text.text = row.categoryTitle.ifEmpty { row.categoryName }
                    text.setTypeface(null, Typeface.BOLD)
                    text.setOnClickListener(null)
                }
                is WatchFaceCategoryItem -> {
                    text.text = row.appName.ifEmpty { row.className }
                    text.setTypeface(null, Typeface.NORMAL)
                    text.setOnClickListener { onItemClicked(row) }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onCategoriesChanged(fragment: WatchFaceCategoryListFragment, categories: ArrayList<WatchFaceCategory>) {
            WFLog.i(TAG, "onCategoriesChanged size: ${categories.size}")
            fragment.rows.clear()
            categories.forEach { category ->
                if (category.categoryContentList.isNotEmpty()) {
                    fragment.rows.add(category)
                    fragment.rows.addAll(category.categoryContentList)
                }
            }
            fragment.list?.adapter?.notifyDataSetChanged()
        }
    }
}
