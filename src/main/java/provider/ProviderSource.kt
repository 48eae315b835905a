package provider

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

/**
 * The weather app's content provider as the Weather API reads it: its base uri and a resolver.
 * Each table is a path under baseUri ("setting", "weatherinfo", "widget", ...).
 */
class ProviderSource(context: Context, val baseUri: Uri) {
    val resolver: ContentResolver = context.contentResolver

    fun uri(table: String): Uri = Uri.withAppendedPath(baseUri, table)

    companion object {
        /** Authority of the weather app's provider on a phone. */
        const val AUTHORITY = "com.samsung.android.weather"

        /** Authority of the weather app's provider on a watch. */
        const val WATCH_AUTHORITY = "com.samsung.android.watch.weather"
    }
}
