/*
 * Defines string key constants and builds random state strings. generateStateValue draws
 * characters from a SHA1PRNG SecureRandom, keeps only letters and digits, and fills a char array
 * from its last index down to zero before making a String. Any exception is logged through SALog
 * and yields null.
 */
package com.samsung.android.companionapps.samsungaccount.view.webview

import com.samsung.android.companionapps.samsungaccount.utils.SALog
import java.security.GeneralSecurityException
import java.security.SecureRandom

class CustomConstants {
    object ResponseParam {
        const val CODE_EXPIRES_IN = "code_expires_in"
        const val SCOPE = "scope"
        const val AUTH_SERVER_URL = "auth_server_url"
        const val API_SERVER_URL = "api_server_url"
        const val STATE = "state"
        const val CODE = "code"
        const val RESULT = "result"
    }

    object RequestType {
        const val TYPE_AUTH = "auth"
        const val TYPE = "type"
        const val TYPE_ACCESS = "access"
    }

    companion object {
        private const val TAG = "CustomConstants"
        const val RANDOM_STATE_LENGTH = 20
        const val CODE_VERIFIER_LENGTH = 50
        const val ALGM_NAME_RNG_SHA1 = "SHA1PRNG"

        /**
         * Locks on the companion object, so concurrent callers run one at a time. With length 0
         * the loop never runs and a zero-length string is returned. A negative length makes
         * CharArray throw, and the generic catch turns that into null.
         */
        @Synchronized
        fun generateStateValue(length: Int): String? {
            try {
                // getInstance throws NoSuchAlgorithmException, a GeneralSecurityException, when no
                // provider offers this algorithm.
                val random = SecureRandom.getInstance(ALGM_NAME_RNG_SHA1)
                val tempStateValue = CharArray(length)
                var x: Int = length
                // Fills the array from the end; a rejected character retries the same position.
                while (x-- > 0) {
                    // nextInt(91) gives 0..90, so codes run from 32 to 122 (space to 'z'). The
                    // check below keeps only 0-9, A-Z and a-z, which is 62 characters in all.
                    val c = (random.nextInt(91) + 32).toChar()
                    if (!c.isLetter() && !c.isDigit()) {
                        x++
                        continue
                    }

                    // surrogate section
                    if (c.code >= 0xDC00 && c.code <= 0xDFFF) {
                        // Low Surrogate must not be at the beginning.
                        if (x == 0) {
                            x++
                            continue
                        }

                        // The next is High Surrogate.
                        tempStateValue[x] = c
                        tempStateValue[x - 1] = (random.nextInt(128) + 0xD800).toChar()
                        x--
                    } else if (c.code >= 0xD800 && c.code <= 0xDB7F) {
                        // High Surrogate must not be at the ending.
                        if (x == 0) {
                            x++
                            continue
                        }
                        tempStateValue[x] = (random.nextInt(128) + 0xDC00).toChar()
                        x--
                        // The High Surrogate goes before its Low Surrogate.
                        tempStateValue[x] = c
                    } else if (c.code >= 0xDB80 && c.code <= 0xDBFF) {
                        // High Private Use surrogate character is not allowed here.
                        x++
                        continue
                    } else {
                        // x was already decremented by the loop test, so for length 20 the first
                        // accepted character lands at index 19 and the last at index 0.
                        tempStateValue[x] = c
                    }
                }

                return String(tempStateValue)
            } catch (e: GeneralSecurityException) {
                SALog.e(TAG, "GeneralSecurityException occurred", e)
            } catch (e: Exception) {
                SALog.e(TAG, "Exception occurred", e)
            }

            // Reached only after one of the exceptions above has been caught and logged.
            return null
        }
    }
}
