/*
 * Writes a small JSON history to a temporary file and encrypts it into a second file with a key
 * string and the number 1. It then decrypts that file with the same key and number and compares
 * the bytes. Both calls go through Companion.
 */
package com.samsung.android.companionapps.calculator.backup;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import host.AppTestRunner;

/** A calculator history backed up with a session key is restored byte for byte. */
@RunWith(AppTestRunner.class)
public class CalculatorBnRCryptoUtilTest {
    /**
     * TemporaryFolder deletes both files after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aBackupIsRestoredExactlyAsItWasWritten() throws Exception {
        byte[] history = "{\"history\":[\"1+2=3\",\"12*3=36\"]}".getBytes(StandardCharsets.UTF_8);
        File data = folder.newFile("history");
        Files.write(data.toPath(), history);
        // The backup file is not created here; encryptFile writes it.
        File backup = new File(folder.getRoot(), "backup");

        CalculatorBnRCryptoUtil.Companion.encryptFile(data, backup, "session-key", 1);

        assertArrayEquals(history, CalculatorBnRCryptoUtil.Companion.decryptData(backup, "session-key", 1));
    }
}
