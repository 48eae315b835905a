/*
 * Tests FileShareHelperWrapper moving and copying files to and from document URIs. The
 * DocumentsProvider that setUp registers under AUTHORITY maps each document id to a path under a
 * temporary folder, so results can be checked with plain File reads. intentFor turns document ids
 * into URI strings under "SAVE_PATH_URIS", which the helper takes through setPathUris. The tests
 * cover moving a directory tree out, copying one file, and moving documents back into a local
 * directory while refusing an id that climbs out of the base.
 */
package com.samsung.android.smartswitchfileshare

import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsProvider
import com.samsung.android.companionapps.messagebnr.common.FileShareHelperWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.AppTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Message backup and restore through Smart Switch: files go to and come from the document
 * directories that Smart Switch names in its intents.
 */
@RunWith(AppTestRunner::class)
class FileShareTest {

    /** Stands in for Smart Switch's document provider: document ids are paths under a folder. */
    class SmartSwitchDocuments : DocumentsProvider() {
        /**
         * Nothing to prepare; returning true marks the provider as ready.
         */
        override fun onCreate() = true

        /**
         * The new id is the parent id and the display name joined with "/", so ids stay relative
         * paths under root. A directory MIME type creates a folder and any other type creates an
         * empty file.
         */
        override fun createDocument(parentDocumentId: String, mimeType: String?, displayName: String): String {
            val file = File(File(root, parentDocumentId), displayName)
            if (mimeType == DocumentsContract.Document.MIME_TYPE_DIR) file.mkdirs() else file.createNewFile()
            return "$parentDocumentId/$displayName"
        }

        /**
         * parseMode turns mode strings such as "r" or "rw" into open flags for the file under
         * root.
         */
        override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(root, documentId), ParcelFileDescriptor.parseMode(mode))

        /**
         * The boolean result of delete is ignored, so a failed delete goes unreported.
         */
        override fun deleteDocument(documentId: String) {
            File(root, documentId).delete()
        }

        /**
         * Each query method returns an empty single-column cursor.
         */
        override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(arrayOf("root_id"))
        override fun queryDocument(documentId: String, projection: Array<out String>?): Cursor = MatrixCursor(arrayOf("document_id"))
        override fun queryChildDocuments(parentDocumentId: String, projection: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf("document_id"))

        companion object {
            // Static, so the instance Robolectric creates sees the folder that setUp assigns; it
            // has to be set before any document call.
            lateinit var root: File
        }
    }

    @get:Rule
    val tmp = TemporaryFolder()

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A new folder for each test, which the TemporaryFolder rule removes afterwards.
        SmartSwitchDocuments.root = tmp.newFolder("smartswitch")
        // The "backup" directory is the target document for the backup and copy tests and has to
        // exist beforehand.
        File(SmartSwitchDocuments.root, "backup").mkdirs()
        // Read and write both require MANAGE_DOCUMENTS, the permission documents providers are
        // guarded by.
        val info = ProviderInfo().apply {
            authority = AUTHORITY
            exported = true
            grantUriPermissions = true
            readPermission = android.Manifest.permission.MANAGE_DOCUMENTS
            writePermission = android.Manifest.permission.MANAGE_DOCUMENTS
        }
        // create(info) attaches the provider with this info, so the resolver routes AUTHORITY to
        // it.
        Robolectric.buildContentProvider(SmartSwitchDocuments::class.java).create(info)
    }

    /**
     * For example, the id "backup" becomes the document URI for "backup" under AUTHORITY.
     */
    private fun intentFor(vararg documentIds: String) = Intent().putStringArrayListExtra(
        "SAVE_PATH_URIS",
        ArrayList(documentIds.map { DocumentsContract.buildDocumentUri(AUTHORITY, it).toString() })
    )

    @Test
    fun backupMovesTheTreeIntoTheDocumentDirectory() {
        val src = tmp.newFolder("messages")
        File(src, "parts").mkdirs()
        File(src, "sms.json").writeText("[1,2]")
        File(src, "parts/mms.bin").writeText("abc")

        val helper = FileShareHelperWrapper(context, "test")
        helper.setPathUris(intentFor("backup"))
        helper.moveFileToDirUri(src)

        // The moved directory keeps its name, so sms.json ends up at backup/messages/sms.json.
        val dst = File(SmartSwitchDocuments.root, "backup/messages")
        assertEquals("[1,2]", File(dst, "sms.json").readText())
        assertEquals("abc", File(dst, "parts/mms.bin").readText())
        assertFalse("a moved tree leaves no source", src.exists())
    }

    @Test
    fun copyKeepsTheSource() {
        // apply returns the file after writing "db" into it.
        val src = tmp.newFile("one.db").apply { writeText("db") }

        val helper = FileShareHelperWrapper(context, "test")
        helper.setPathUris(intentFor("backup"))
        helper.copyFileToDirUri(src)

        assertEquals("db", File(SmartSwitchDocuments.root, "backup/one.db").readText())
        assertTrue(src.exists())
    }

    @Test
    fun restoreMovesTheDocumentsUnderTheBaseToTheLocalDirectory() {
        val base = File(SmartSwitchDocuments.root, "restore")
        File(base, "parts").mkdirs()
        File(base, "sms.json").writeText("{}")
        File(base, "parts/mms.bin").writeText("xyz")
        File(SmartSwitchDocuments.root, "escape.txt").writeText("out")
        val dst = tmp.newFolder("restored")

        val helper = FileShareHelperWrapper(context, "test")
        // The first id is the base and the others are documents under it. The last one goes up
        // with "..", to escape.txt at the provider's root.
        helper.setPathUris(intentFor("restore", "restore/sms.json", "restore/parts/mms.bin", "restore/../escape.txt"))
        helper.moveUrisToDir(dst)

        // Paths stay relative to the base, so parts/mms.bin lands in dst/parts.
        assertEquals("{}", File(dst, "sms.json").readText())
        assertEquals("xyz", File(dst, "parts/mms.bin").readText())
        assertFalse(File(base, "sms.json").exists())
        // dst.parentFile is the temporary root, the place a followed "../escape.txt" would reach
        // from dst.
        assertFalse("a path out of the target is refused", File(dst.parentFile, "escape.txt").exists())
    }

    companion object {
        /**
         * Shared by the provider registration and every document URI that intentFor builds.
         */
        const val AUTHORITY = "com.sec.android.easyMover.documents"
    }
}
