/*
 * Connects the app to the Halo authentication SDK and to a token endpoint. getHaloInstance
 * initializes the EAPAuthnSDK singleton with the client id from NumberSyncUtil, an XEnv chosen by
 * getEnvironment from the stored auth server mode, and the caller's listener.
 * updateRefreshTokenAPI separately sends an OAuth 2.0 refresh-token grant as a form POST and
 * returns the parsed JSON body of the reply, whether success or error.
 */
package com.samsung.android.numbersync.authentication.adapter;

import android.content.Context;

import com.att.cso.numbersync.MKapp.halo.authentication.TokenAuthenticationListener;
import com.att.cso.numbersync.MKapp.halo.core.EAPAuthnSDK;
import com.att.halox.common.beans.XEnv;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.common.NumberSyncUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class HaloAdapter {
  private static final String TAG = "HaloAdapter";

  public HaloAdapter() {
    NSLog.i(TAG, "HaloAdapter", "HaloAdapter Constructor is called");
  }

  /**
   * Maps the stored mode string to an SDK environment; any value other than the two named ones,
   * including an empty string, falls to PROD. The mode must not be null, since a switch on a null
   * String throws NullPointerException.
   */
  private XEnv getEnvironment(Context context) {
    String authServerMode = NumberSyncUtil.getAuthServerMode(context);
    NSLog.i(TAG, "getEnvironment", "authServerMode: " + authServerMode);
    switch (authServerMode) {
      case "NumberSyncServerModeDev":
      {
        NSLog.i(TAG, "getEnvironment", "returning dev mode as environment variable for Halo SDK");
        return XEnv.DEV;
      }
      case "NumberSyncServerModeStaging":
      {
        NSLog.i(
            TAG, "getEnvironment", "returning staging mode as environment variable for Halo SDK");
        return XEnv.CT;
      }
      default:
      {
        NSLog.i(
            TAG, "getEnvironment", "returning prod mode as environment variable for Halo SDK");
        return XEnv.PROD;
      }
    }
  }

  /**
   * Exceptions from initialize are only logged, not rethrown, and the method returns null on every
   * path, so the caller gets nothing back to tell success from failure.
   */
  public EAPAuthnSDK getHaloInstance(
      Context context, TokenAuthenticationListener mTokenAuthenticationListener) {
    NSLog.i(TAG, "getHaloInstance", "getHaloInstance() method is called");
    try {
      EAPAuthnSDK.getEAPAuthnInstance()
          .initialize(
              context,
              NumberSyncUtil.getClientId(context),
              getEnvironment(context),
              mTokenAuthenticationListener);
    } catch (Exception e) {
      NSLog.i(
          TAG, "getHaloInstance", "Exception in creating Halo SDK instance: " + e.getMessage());
    }
    NSLog.i(TAG, "getHaloInstance", "Successfully created Halo SDK instance");
    return null;
  }


  /**
   * Returns the JSON body of both 200 and non-200 replies, so the caller must read its contents to
   * know which it got; fqdnUrl is only logged. Throws IOException when the connection fails or a
   * non-200 reply has no error body.
   */
  public JSONObject updateRefreshTokenAPI(String refreshToken, String fqdnUrl, String tokenEndpoint, Context context)
      throws IOException {
    JSONObject jsonObject;
    String requestParameter;
    NSLog.i(TAG, "HaloAdapter.updateRefreshTokenAPI", "calling refresh token api");
    NSLog.i(TAG, "HaloAdapter.updateRefreshTokenAPI", "refresh_token: " + (refreshToken == null ? "null" : "***") + " fqdnurl: " + fqdnUrl + " tokenEndpoint: " + tokenEndpoint);
    String clientID = NumberSyncUtil.getClientId(context);
    NSLog.i(TAG, "HaloAdapter.updateRefreshTokenAPI", "clientID: " + clientID);
    // Each value is URL-encoded so characters such as + or & in a token cannot break the form; a
    // token a+b is sent as a%2Bb. URLEncoder.encode throws NullPointerException if either value is
    // null.
    requestParameter = "grant_type=refresh_token&refresh_token=" +
            URLEncoder.encode(refreshToken, "UTF-8") + "&client_id=" + URLEncoder.encode(clientID, "UTF-8");
    MessageLog.logNumberSync( "requestParameter: ", "grant_type=refresh_token&refresh_token=***&client_id=" + clientID, TAG, "HaloAdapter.updateRefreshTokenAPI");
    byte[] requestParameterBytes = requestParameter.getBytes(StandardCharsets.UTF_8);
    DataOutputStream outputStream = null;
    HttpURLConnection connection = (HttpURLConnection) new URL(tokenEndpoint).openConnection();
    connection.setDoOutput(true);
    connection.setRequestMethod("POST");
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    // Write failures are logged and swallowed, and execution continues to getResponseCode;
    // outputStream stays null if getOutputStream itself threw.
    try {
        outputStream = new DataOutputStream(connection.getOutputStream());
        outputStream.write(requestParameterBytes);
    } catch (Exception e) {
        NSLog.i(TAG, "updateRefreshTokenAPI", "data write error: " + e);
    }
    if (outputStream != null) {
        outputStream.close();
    }
    // getResponseCode sends the request if needed and waits for the status; only exactly 200
    // counts as success, so a 201 goes to the error branch.
    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
        NSLog.i(TAG, "updateRefreshTokenAPI", "success case, " +
                "response code: " +  connection.getResponseCode());
        InputStream inputStream = connection.getInputStream();
        jsonObject = NumberSyncUtil.parseInputStream(inputStream);
        NSLog.i(TAG, "updateRefreshTokenAPI", "success case , " +
                "jsonObject: " + (jsonObject == null ? "null" : "***"));
        inputStream.close();

    } else {
        NSLog.i(TAG, "updateRefreshTokenAPI", "error case , " +
                "response code: " +  connection.getResponseCode());
        // getErrorStream returns null when the server sent no error body, and that case becomes an
        // IOException carrying the status code.
        InputStream inputStream = connection.getErrorStream();
        if (inputStream == null) {
            throw new IOException("empty error response, response code: " + connection.getResponseCode());
        }
        jsonObject = NumberSyncUtil.parseInputStream(inputStream);
        NSLog.i(TAG, "updateRefreshTokenAPI", "error case , " +
                "jsonObject: " + jsonObject);
        inputStream.close();
    }
    return jsonObject;
  }

}
