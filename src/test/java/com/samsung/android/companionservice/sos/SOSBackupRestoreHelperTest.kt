/*
 * Round-trips one JSON file through SOSBackupRestoreHelper's encrypt and decrypt at security
 * levels 0 and 1. streamCrypt sets the key the following encrypt or decrypt uses, so it is called
 * before each step whose key changes. Decrypting under another key must not yield the plaintext:
 * the output may be missing or differ.
 */
package com.samsung.android.companionservice.sos

import com.samsung.android.companionservice.sos.smartswitch.SOSBackupRestoreHelper
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner

/** SOS settings backed up through Smart Switch: the file is encrypted with the session key. */
@RunWith(AppTestRunner::class)
class SOSBackupRestoreHelperTest {

    @Test
    fun backupFileRestoresOnlyWithTheSameKeyAtEitherSecurityLevel() {
        val dir = Files.createTempDirectory("sosbnr").toFile()
        val plain = """{"contacts":[{"name":"Ana","number":"555-0100"}],"fallDetection":true}""".toByteArray()
        val source = File(dir, "sos.json").apply { writeBytes(plain) }

        for (level in listOf(0, 1)) {
            // Set again at the start of each round, since the previous round ended with
            // "another-key".
            SOSBackupRestoreHelper.streamCrypt("session-key")
            val encrypted = SOSBackupRestoreHelper.encrypt(source.path, File(dir, "sos$level.enc").path, level)
            assertFalse(encrypted.readBytes().contentEquals(plain))

            val restored = SOSBackupRestoreHelper.decrypt(encrypted.path, File(dir, "back$level.json").path, level)
            assertArrayEquals(plain, restored.readBytes())

            SOSBackupRestoreHelper.streamCrypt("another-key")
            val wrong = SOSBackupRestoreHelper.decrypt(encrypted.path, File(dir, "wrong$level.json").path, level)
            // Passes whether the wrong-key decrypt writes no file or writes different bytes.
            assertFalse(wrong.exists() && wrong.readBytes().contentEquals(plain))
        }
    }
}
