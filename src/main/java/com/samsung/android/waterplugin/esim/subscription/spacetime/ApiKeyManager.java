/*
 * Stores a string encrypted with an AES key held in the Android Keystore, and reads it back.
 * initKeystore creates the key under a fixed alias if it is missing, and it must run before
 * saveApiKey or getDecryptedApiKey, both of which fetch the key through getSecretKey. saveApiKey
 * writes the ciphertext and its IV as Base64 strings to a private SharedPreferences file, and
 * getDecryptedApiKey reads both back to decrypt. Failures are caught and logged, and reading
 * returns null instead of throwing.
 */
package com.samsung.android.waterplugin.esim.subscription.spacetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.samsung.android.waterplugin.esim.log.EsimLog;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class ApiKeyManager {
    private static final String TAG = "ApiKeyManager";
    private static final String PREF_NAME = "secure_prefs";
    private static final String PREF_API_KEY = "api_key_encrypted";
    private static final String PREF_IV = "api_key_iv";
    private static final String KEY_ALIAS = "my_api_key_alias";

    /**
     * Context used only to open the preferences file.
     */
    private Context context;

    public ApiKeyManager(Context context) {
        this.context = context;
    }

    // Hàm giải mã và trả về API key
    public String getDecryptedApiKey() {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            String base64EncryptedKey = prefs.getString(PREF_API_KEY, null);
            String base64Iv = prefs.getString(PREF_IV, null);

            // A missing entry means nothing has been saved, so null is returned before any cipher
            // work.
            if (base64EncryptedKey == null || base64Iv == null) {
                EsimLog.dw(TAG, "getDecryptedApiKey prefs null" + base64EncryptedKey + " : " + base64Iv);
                return null; // API key chưa được lưu
            }

            byte[] encryptedData = Base64.decode(base64EncryptedKey, Base64.DEFAULT);
            byte[] iv = Base64.decode(base64Iv, Base64.DEFAULT);

            // Lấy SecretKey từ Android Keystore
            SecretKey secretKey = getSecretKey();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The saved IV must be used with the same key; GCM checks its authentication tag, so
            // altered data or a different key makes doFinal throw, and the catch below returns
            // null.
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);

            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
            byte[] decryptedData = cipher.doFinal(encryptedData);

            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Lấy SecretKey từ Android Keystore
    public SecretKey getSecretKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(KEY_ALIAS, null);
        return secretKeyEntry.getSecretKey();
    }

    public void initKeystore() {
        // Tạo key nếu chưa có
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The key is created only when the alias is absent, so an existing key is kept and
            // values saved with it still decrypt.
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // The key is limited to GCM mode with no padding, which matches the cipher
                // transformation used when saving and reading.
                keyGen.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                keyGen.generateKey();
                EsimLog.dw(TAG, "initKeystore done");
            }
        } catch (Exception e) {
            EsimLog.dw(TAG, "initKeystore Exception: " + e);
            e.printStackTrace();
        }
    }

    public void saveApiKey(String apiKey) {
        // Mã hóa API key
        try {
            SecretKey secretKey = getSecretKey();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher generates one; it is read right after init because
            // decryption needs the same IV.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(apiKey.getBytes(StandardCharsets.UTF_8));

            // Lưu encrypted và iv vào SharedPreferences
            SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // The ciphertext and the IV are written in one edit, so they stay paired; apply writes
            // to disk asynchronously.
            prefs.edit()
                    .putString(PREF_API_KEY, Base64.encodeToString(encrypted, Base64.DEFAULT))
                    .putString(PREF_IV, Base64.encodeToString(iv, Base64.DEFAULT))
                    .apply();
            EsimLog.dw(TAG, "saveApiKey done");
        } catch (Exception e) {
            EsimLog.dw(TAG, "saveApiKey Exception: " + e);
            e.printStackTrace();
        }
    }
}
