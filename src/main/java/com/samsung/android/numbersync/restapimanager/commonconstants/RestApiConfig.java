/*
 * Process-wide REST settings kept in static fields: the JSON media type, four 220 timeouts with a
 * seconds TimeUnit, the HTTP logging level, the base URL and the common headers. The base URL
 * starts as a mock address until setBaseUrl replaces it. Because every field is static, each set
 * call changes what all later reads see.
 */
package com.samsung.android.numbersync.restapimanager.commonconstants;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;

import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.commonmodels.CommonHeaders;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RestApiConfig {
  private static final String TAG = "RestApiConfig";

  public static final MediaType MEDIA_TYPE = MediaType.parse("application/json");
  public static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;

  public static final long CONNECT_TIMEOUT = 220;

  public static final long CALL_TIMEOUT = 220;

  public static final long WRITE_TIMEOUT = 220;

  public static final long READ_TIMEOUT = 220;

  private static String BASE_URL = "https://numbersync-mock.example";

  /**
   * Stays null until setCommonHeaders receives a non-null value.
   */
  public static CommonHeaders COMMON_HEADERS = null;

  @NonNull
  public static String getBaseUrl() {
    NSLog.i(TAG, "getBaseUrl", "Returing Base_Url: " + BASE_URL);
    return BASE_URL;
  }

  @NonNull
  public static HttpLoggingInterceptor.Level getLogLevel() {
    // BODY logs request and response lines, headers and bodies.
    return HttpLoggingInterceptor.Level.BODY;
  }

  private static boolean isHttpsExist(final String string) {
    return string.contains("://");
  }

  private static String modifyBaseUrlByAddingCps(final String string) {
    int index = 0, temp = 0;
    for (index = 0; index < string.length(); index++) {
      if (string.charAt(index) == '/') {
        temp++;
      }
      if (temp == 2) {
        break;
      }
    }
    // no second slash found: insert after the first character
    if (index >= string.length()) {
      index = 0;
    }
    return string.substring(0, index + 1) + "cps-" + string.substring(index + 1);
  }

  public static void setBaseUrl(final String baseUrl) {
    BASE_URL =
        isHttpsExist(baseUrl) ? modifyBaseUrlByAddingCps(baseUrl) : c.f("https://cps-", baseUrl);
    NSLog.i(TAG, "setBaseUrl", "Base URL is set to: " + BASE_URL);
  }

  public static void setCommonHeaders(final CommonHeaders commonHeaders) {
    // A null argument is ignored, so the previously set headers stay in place.
    if (commonHeaders != null) {
      COMMON_HEADERS = commonHeaders;
    }
  }
}
