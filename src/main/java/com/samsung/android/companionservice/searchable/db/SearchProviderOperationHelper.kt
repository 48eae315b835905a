package com.samsung.android.companionservice.searchable.db

import android.content.ContentValues
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchMenuItem
import com.samsung.android.companionservice.searchable.util.SearchCommonUtil
import com.samsung.android.companionservice.searchable.util.SearchDBXmlParser
import com.samsung.android.companionservice.searchable.util.SearchLog
import com.samsung.android.companionservice.searchable.util.Util
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Rebuilds the search database (SearchProvider) from the searchable XML assets: every table but
 * the saved queries is emptied, then filled with the menu items of each asset, the items under
 * each of their suggestion tags, the suggestion categories and the words of the item titles; where
 * the phone offers search by meaning, the items go to its provider too (SemanticSearchHelper). The
 * rebuild runs on a worker thread, one at a time; isUpdatingDB tells whether one is running.
 */
class SearchProviderOperationHelper private constructor(private val context: Context) {

    private val updating = MutableStateFlow(false)
    private val handler: Handler by lazy {
        Handler(HandlerThread(TAG).apply { start() }.looper)
    }

    /** True while a rebuild runs. */
    fun isUpdatingDB(): StateFlow<Boolean?> = updating.asStateFlow()

    /** Queues a rebuild on the worker thread. */
    fun recreateSearchDB() {
        SearchLog.iw(TAG, "recreateSearchDB()")
        handler.post { runPostedOperation(this) }
    }

    private fun rebuild() {
        updating.value = true
        try {
            val resolver = context.contentResolver
            listOf(
                Contract.IndexEntry.CONTENT_URI,
                Contract.TagIndexEntry.CONTENT_URI,
                Contract.EntryTagIndexEntry.CONTENT_URI,
                Contract.WordIndexEntry.CONTENT_URI
            ).forEach { resolver.delete(it, null, null) }

            // the phone's search by meaning, where the host's provider offers it
            val semantic = SearchCommonUtil.isSemanticSupported(context, SemanticSearchHelper.getContentAuthorityUri())
            val items = SearchDBXmlParser.parseSearchableAssetList(context).flatMap {
                SearchDBXmlParser.parseMenuItems(context, it, semantic)
            }
            val inserted = resolver.bulkInsert(
                Contract.IndexEntry.CONTENT_URI,
                items.map { menuValues(it) }.toTypedArray()
            )
            resolver.bulkInsert(
                Contract.TagIndexEntry.CONTENT_URI,
                Util.createTagMapFromXmlData(items).flatMap { (tag, tagItems) ->
                    tagItems.map { menuValues(it).apply { put(Contract.TagIndexEntry.COLUMN_TAG_VALUE, tag) } }
                }.toTypedArray()
            )
            resolver.bulkInsert(
                Contract.EntryTagIndexEntry.CONTENT_URI,
                Util.getSuggestionEntryValue(context).map {
                    ContentValues().apply { put(Contract.EntryTagIndexEntry.COLUMN_TAG_NAME, it) }
                }.toTypedArray()
            )
            resolver.bulkInsert(Contract.WordIndexEntry.CONTENT_URI, wordValues(items).toTypedArray())
            if (semantic) {
                // its schema and the "search" query that SearchDataReader names, then the items
                SemanticSearchHelper.registerSchema(context, true)
                SemanticSearchHelper.registerQuery(context, true)
                SemanticSearchHelper.bulkInsert(context, true, items.mapIndexed { id, item ->
                    menuValues(item).apply {
                        put(SemanticSearchHelper.INDEX_ID, id)
                        put(SemanticSearchHelper.INDEX_EMBEDDING, item.menuItem.embeddingDesc)
                    }
                }.toTypedArray())
            }

            SearchLog.iw(TAG, "rebuild() items: ${items.size}, inserted: $inserted")
            Util.saveDBInsertResultInPref(context, inserted)
            Util.saveXMLVersionInPref(context, Util.getCurrentXMLVersion(context))
        } catch (e: Exception) {
            SearchLog.ew(TAG, "rebuild() error: ${e.localizedMessage}")
            Util.saveDBInsertResultInPref(context, 0)
        } finally {
            updating.value = false
        }
    }

    private fun menuValues(item: SearchMenuItem): ContentValues {
        val menu = item.menuItem
        return ContentValues().apply {
            put(Contract.IndexEntry.COLUMN_ASSET, item.asset)
            put(Contract.IndexEntry.COLUMN_TITLE, menu.title)
            put(Contract.IndexEntry.COLUMN_SUBTEXT, menu.subtitle)
            put(Contract.IndexEntry.COLUMN_HEADER, menu.headerName)
            put(Contract.IndexEntry.COLUMN_PATH, menu.path)
            put(Contract.IndexEntry.COLUMN_ICON, menu.iconPath)
            put(Contract.IndexEntry.COLUMN_FRAGMENT, menu.fragment)
            put(Contract.IndexEntry.COLUMN_DEPTH, menu.depth)
            put(Contract.IndexEntry.COLUMN_VALID, if (menu.watchSupport) 1 else 0)
            put(Contract.IndexEntry.COLUMN_MENUTYPE, menu.menuType)
            put(Contract.IndexEntry.COLUMN_MENUID, menu.menuId)
            put(Contract.IndexEntry.COLUMN_STATE, menu.state)
            put(Contract.IndexEntry.COLUMN_CLICK, menu.clickId)
            put(Contract.IndexEntry.COLUMN_CONTROL_STATE, menu.controlState)
            put(Contract.IndexEntry.COLUMN_CTRL_ATTR, menu.controlValue)
        }
    }

    /** Each distinct word of each item's title, lower-cased, with the item it leads to. */
    private fun wordValues(items: List<SearchMenuItem>): List<ContentValues> =
        items.flatMap { item ->
            item.menuItem.title.orEmpty().lowercase().split(WORD_DELIMITER).filter { it.isNotBlank() }.distinct().map {
                ContentValues().apply {
                    put(Contract.WordIndexEntry.COLUMN_WORD_VALUE, it)
                    put(Contract.WordIndexEntry.COLUMN_WORD_MENU_ID, item.menuItem.menuId)
                    put(Contract.WordIndexEntry.COLUMN_WORD_MENU_TYPE, item.menuItem.menuType)
                    put(Contract.WordIndexEntry.COLUMN_WORD_ASSET, item.asset)
                }
            }
        }

    companion object {
        private const val TAG = "SearchProviderOperationHelper"
        private val WORD_DELIMITER = Regex("[\\s\\p{Punct}]+")

        @Volatile
        private var instance: SearchProviderOperationHelper? = null

        fun getInstance(context: Context): SearchProviderOperationHelper =
            instance ?: synchronized(this) {
                instance ?: SearchProviderOperationHelper(context.applicationContext).also { instance = it }
            }

        /** Runs a rebuild posted by recreateSearchDB. */
        fun runPostedOperation(helper: SearchProviderOperationHelper) {
            helper.rebuild()
        }
    }
}
