/*
 * Registers a semantic search schema and a query template with an external content provider, and
 * pushes index rows into it through ContentResolver. The provider authority is chosen once, when
 * the object is initialized, and every call and bulk insert goes to that authority under a fixed
 * v2 path segment. Each public operation first returns early if the caller's
 * isSemanticSearchSupported flag is false. Otherwise it reads any asset payload, sends it, logs
 * the returned status and catches and logs any Exception. The schema name sent at registration is
 * the same name that bulkInsert appends to the URI.
 */
package com.samsung.android.companionservice.searchable.db

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.google.android.gms.dynamite.d
import com.samsung.android.companionservice.searchable.util.SearchDBXmlParser
import com.samsung.android.companionservice.searchable.util.SearchLog
import com.samsung.android.plugin.sharedlib.utils.OneUIVersions
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

// Manage query registration, schema and searchItems
object SemanticSearchHelper {
  private const val TAG = "SemanticSearchHelper"
  private const val SCS_CONTENT_AUTHORITY = "com.samsung.android.scs.ai.search"
  private const val SMART_SUGGESTIONS_CONTENT_AUTHORITY =
    "com.samsung.android.smartsuggestions.search"
  private const val SCS_CONTENT_VERSION = "v2"

  // Older One UI versions use the SCS provider, newer ones the smart suggestions provider
  private val contentAuthority: String =
    if (d.b0().c() < OneUIVersions.VERSION_8_5.version) {
      SearchLog.i(TAG, "init() scs content authority")
      SCS_CONTENT_AUTHORITY
    } else {
      SearchLog.i(TAG, "init() smart suggestions content authority")
      SMART_SUGGESTIONS_CONTENT_AUTHORITY
    }

  private val contentUri: Uri =
    Uri.parse("content://$contentAuthority").buildUpon().appendPath(SCS_CONTENT_VERSION).build()

  const val INDEX_ID = "_id"
  const val INDEX_EMBEDDING = "description"

  /**
   * These asset files are read through SearchDBXmlParser and sent to the provider as raw bytes.
   */
  private const val SEMANTIC_SEARCH_SCHEMA = "semantic_search_schema.xml"
  private const val SEMANTIC_SEARCH_QUERY_TEMPLATE = "semantic_search_query_template.json"

  private const val TABLE_SCS_WEARABLE_WATER_ITEMS =
    "com.samsung.android.waterplugin.semantic_search"
  private const val TABLE_SCS_WEARABLE_HEART_ITEMS =
    "com.samsung.android.heartplugin.semantic_search"
  private const val TABLE_SCS_WEARABLE_WATCH7_ITEMS =
    "com.samsung.wearable.watch7plugin.semantic_search"
  private const val TABLE_SCS_WEARABLE_WATCH6_ITEMS =
    "com.samsung.wearable.watch6plugin.semantic_search"
  private const val TABLE_SCS_WEARABLE_UNIFIED_ITEMS =
    "com.samsung.wearable.watchuniteplugin.semantic_search"
  /**
   * These are the method names and bundle keys passed to ContentResolver.call; the status int in
   * the reply is only logged.
   */
  private const val METHOD_REGISTER_SCHEMA = "register_schema"
  private const val METHOD_REGISTER_QUERY_TEMPLATE = "register_query_template"
  private const val METHOD_UNREGISTER_SCHEMA = "unregister_schema"
  private const val KEY_SCHEMA_NAME = "name"
  private const val KEY_SCHEMA_CONTENT = "schema-content"
  private const val KEY_QUERY_CONTENT = "query-content"
  private const val KEY_SCHEMA_STATUS = "status"

  /**
   * Returns null when the context is null, because the safe calls skip the resolver; the arg
   * parameter is always null, so all input travels in extras.
   */
  private fun call(context: Context?, method: String, extras: Bundle?): Bundle? {
    val contentResolver = context?.getContentResolver()
    val uri = contentUri
    return contentResolver?.call(uri, method, null, extras)
  }

  /**
   * Sends the schema name and the bytes of the schema asset; nothing is returned, so a caller
   * cannot tell success from failure.
   */
  fun registerSchema(context: Context?, isSemanticSearchSupported: Boolean) {
    SearchLog.i(TAG, "registerSchema() enter")
    if (!isSemanticSearchSupported) {
      SearchLog.i(TAG, "registerSchema() semantic search is not supported")
      return
    }

    try {
      val bundle = Bundle()
      bundle.putString(KEY_SCHEMA_NAME, getSCSSchemaName())
      val schema =
        SearchDBXmlParser.convertAssetFileToByteArray(context, SEMANTIC_SEARCH_SCHEMA)
      bundle.putByteArray(KEY_SCHEMA_CONTENT, schema)

      val result = call(context, METHOD_REGISTER_SCHEMA, bundle)
      // Bundle.getInt yields 0 when the status key is absent, and the log shows null when the
      // reply itself is null.
      SearchLog.iw(TAG, "registerSchema() result: ${result?.getInt(KEY_SCHEMA_STATUS)}")
    } catch (e: Exception) {
      SearchLog.ew(TAG, "registerSchema() error: ${e.message}")
      e.printStackTrace()
    }
  }

  /**
   * Sends only the schema name, with no content, so it targets the same schema that registerSchema
   * registers.
   */
  fun unregisterSchema(context: Context?, isSemanticSearchSupported: Boolean) {
    SearchLog.i(TAG, "unregisterSchema() enter")
    if (!isSemanticSearchSupported) {
      SearchLog.i(TAG, "unregisterSchema() semantic search is not supported")
      return
    }

    try {
      val bundle = Bundle()
      bundle.putString(KEY_SCHEMA_NAME, getSCSSchemaName())

      val result = call(context, METHOD_UNREGISTER_SCHEMA, bundle)
      SearchLog.iw(
        TAG,
        "unregisterSchema() result: ${result?.getInt(KEY_SCHEMA_STATUS)}",
      )
    } catch (e: Exception) {
      SearchLog.ew(TAG, "unregisterSchema() error: ${e.message}")
      e.printStackTrace()
    }
  }

  /**
   * Unlike the schema calls, this sends no schema name; the bundle holds only the template bytes,
   * and the reply is read with the same status key.
   */
  fun registerQuery(context: Context?, isSemanticSearchSupported: Boolean) {
    SearchLog.i(TAG, "registerQuery() enter")
    if (!isSemanticSearchSupported) {
      SearchLog.i(TAG, "registerQuery() semantic search is not supported")
      return
    }

    try {
      val bundle = Bundle()
      val queryTemplate =
        SearchDBXmlParser.convertAssetFileToByteArray(context, SEMANTIC_SEARCH_QUERY_TEMPLATE)
      bundle.putByteArray(KEY_QUERY_CONTENT, queryTemplate)

      val result = call(context, METHOD_REGISTER_QUERY_TEMPLATE, bundle)
      SearchLog.iw(TAG, "registerQuery() result: ${result?.getInt(KEY_SCHEMA_STATUS)}")
    } catch (e: Exception) {
      SearchLog.ew(TAG, "registerQuery() error: ${e.message}")
      e.printStackTrace()
    }
  }

  /**
   * Returns the count from the resolver, or 0 when support is off, the context is null, or an
   * exception is caught.
   */
  fun bulkInsert(context: Context?, isSemanticSearchSupported: Boolean, values: Array<ContentValues>): Int {
    SearchLog.i(TAG, "bulkInsert() enter")
    var result = 0
    if (!isSemanticSearchSupported) {
      SearchLog.i(TAG, "bulkInsert() semantic search is not supported")
      return result
    }

    try {
      val schemaName = getSCSSchemaName()
      val semanticSchema = contentUri.buildUpon().appendPath(schemaName).build()
      SearchLog.d(TAG, "bulkInsert() semanticSchema: $semanticSchema")

      val resolver = context?.getContentResolver()
      // The Elvis operator turns a null resolver, and so a null context, into 0.
      result = resolver?.bulkInsert(semanticSchema, values) ?: 0
      SearchLog.iw(TAG, "bulkInsert() result: $result")
    } catch (e: Exception) {
      SearchLog.ew(TAG, "bulkInsert() error: ${e.message}")
      e.printStackTrace()
    }

    return result
  }

  /**
   * Always returns the heart plugin table name, so register, unregister and bulkInsert all address
   * that one schema.
   */
  private fun getSCSSchemaName(): String {
    SearchLog.d(TAG, "getSCSSchemaName() enter")
    return TABLE_SCS_WEARABLE_HEART_ITEMS
  }

  /**
   * Returns null when SharedCommonUtils.isSamsungDevice() is false; otherwise it returns the bare
   * authority URI, without the v2 segment.
   */
  fun getContentAuthorityUri(): Uri? {
    if (!SharedCommonUtils.isSamsungDevice()) return null
    return Uri.parse("content://$contentAuthority")
  }
}
