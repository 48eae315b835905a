/*
 * Obtains NumberSync access and refresh tokens and keeps them on the device. authenticate() starts
 * a HaloAdapter, whose result comes back through onSuccess or onFailure. The outcome then goes to
 * an AuthCompletionListener: onComplete for a normal run, or onGettingNewAccessToken when the run
 * is a retry after a failed token update. The tokens, the FQDN URL and the token endpoint are
 * saved in private SharedPreferences, and the getters read them back. updateRefreshToken sends the
 * saved refresh token through an AsyncTask and reports to an UpdateRefreshTokenListener, and a
 * Firebase messaging token is saved and pushed only when it differs from the last saved one.
 */
package com.samsung.android.numbersync.authentication;

import _COROUTINE.a_2;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.att.cso.numbersync.MKapp.halo.authentication.TokenAuthenticationListener;
import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse;
import com.att.cso.numbersync.MKapp.halo.push.PushTokenUtil;
import com.google.android.gms.internal.wear_companion.zt;
import com.google.gson.Gson;
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.numbersync.authentication.adapter.HaloAdapter;
import com.samsung.android.numbersync.authentication.eventhandler.AuthCompletionListener;
import com.samsung.android.numbersync.authentication.eventhandler.UpdateRefreshTokenListener;
import com.samsung.android.numbersync.authentication.model.NumberSyncAuthInfo;
import com.samsung.android.numbersync.authentication.model.NumberSyncUpdateTokenFailedInfo;
import com.samsung.android.numbersync.authentication.model.NumberSyncUpdateTokenInfo;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.common.NumberSyncUtil;

import java.io.IOException;

import org.json.JSONObject;

public class NumberSyncAuthentication extends ContextWrapper implements TokenAuthenticationListener {

    private static final String TAG = "NumberSyncAuthentication";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    /**
     * Last failure from the SDK. It is passed as the second argument of every onComplete and is
     * reset to null on each onSuccess, so a success never carries an old error.
     */
    private ErrorResponse error = null;
    /**
     * Context used to open both preference files and passed to the update-token API call.
     */
    private Context mContex;
    private SharedPreferences authInfoPrefs = null;
    private SharedPreferences firebaseMessagingServicePrefs = null;
    private HaloAdapter haloAdapter;
    /**
     * Retry counter for re-authentication after a failed token update.
     * initiateAuthenticationAfterUpdateTokenFailure sets it to 1, and each attempt increments it
     * before the limit checks in onFailure and authenticateAfterUpdateTokenFailure.
     */
    private int countOfAuthentication = 0;
    /**
     * Chooses both the success callback (onGettingNewAccessToken instead of onComplete) and
     * whether onFailure retries. authenticate() clears it, and
     * initiateAuthenticationAfterUpdateTokenFailure sets it.
     */
    private boolean isAuthenticationAfterUpdateTokenFailure = false;
    /**
     * One shared instance that createAccessTokenObj overwrites on each call, so every object
     * handed to a listener is this same instance.
     */
    private NumberSyncAuthInfo authInfo;

    public AuthCompletionListener authCompletionListener;
    public UpdateRefreshTokenListener updateRefreshTokenListener;
    /**
     * Static fallback shared by all instances. Only a constructor with a non-null callback
     * overwrites it, so a later instance built with null keeps the previous instance's listener
     * reachable.
     */
    public static AuthCompletionListener sAuthCompletionListener;

    public NumberSyncAuthentication(Context context, AuthCompletionListener callback) {
        super(context);
        this.mContex = context;
        NSLog.i(TAG, "NumberSyncAuthentication", "NumberSyncAuthentication Constructor is called");
        if (callback != null) {
            authCompletionListener = callback;
            // Also stored statically so that setAccessTokenObj and onSuccess can still reach a
            // listener after the instance field has been cleared.
            sAuthCompletionListener = callback;
            NSLog.i(TAG, "NumberSyncAuthentication", "Callback is not null on Constructor");
        } else {
            NSLog.i(TAG, "NumberSyncAuthentication", "Callback is null on Constructor");
        }
        authInfo = new NumberSyncAuthInfo();
    }

    // Keeps tokens out of the log while still showing whether one is present
    private static String maskToken(String token) {
        // Example: null gives "null", "" gives "", and "abc" gives "***". The log therefore shows
        // absent versus empty versus present without printing the value.
        return (token == null || token.isEmpty()) ? String.valueOf(token) : "***";
    }

    @Override
    public void onSuccess(final String accessToken, final String refreshToken, final String fqdnUrl, final String token_endpoint) {
        if (authCompletionListener != null) {
        } else {
            NSLog.i(TAG, "NumberSyncAuthentication", "Callback is null -> onSuccess method");
        }
        NSLog.i(TAG, "onSuccess", "onSuccess() method is called with: accessToken = " + maskToken(accessToken) + ", " +
                "refreshToken = " + maskToken(refreshToken) + ", fqdnUrl = " + fqdnUrl);
        NumberSyncAuthInfo accessTokenObj = null;
        try {
            // Fills the shared authInfo before persisting. If createAccessTokenObj throws,
            // accessTokenObj stays null and the null check below returns without notifying anyone;
            // if only saveAuthInfo throws, the object is still delivered.
            accessTokenObj = createAccessTokenObj(accessToken, refreshToken, fqdnUrl, token_endpoint);
            saveAuthInfo(accessToken, refreshToken, fqdnUrl, token_endpoint);
        } catch (Exception e) {
            NSLog.i(TAG, "onSuccess", "Exception in creating accessTokenObj for success case: " + e.getMessage());
        }
        NSLog.i(TAG, "onSuccess", "Successfully created accessTokenObj for success case");
        // Clears any error from an earlier failed attempt, so that onComplete below receives a
        // null error with the new tokens.
        error = null;
        if (accessTokenObj == null) {
            NSLog.i(TAG, "onSuccess", "Failed to create accessTokenObj for success case and returned!");
            return;
        }
        // A retry started by initiateAuthenticationAfterUpdateTokenFailure is reported through
        // onGettingNewAccessToken; a plain authenticate() run goes through setAccessTokenObj and
        // onComplete. The flag is not reset here.
        if (isAuthenticationAfterUpdateTokenFailure) {
            if (authCompletionListener != null) {
                authCompletionListener.onGettingNewAccessToken(accessTokenObj);
            } else {
                NSLog.i(TAG, "NumberSyncAuthentication", "Callback is null -> setAccessTokenObj method, static variable called");
                if (sAuthCompletionListener != null)
                    sAuthCompletionListener.onGettingNewAccessToken(accessTokenObj);
                else
                    NSLog.i(TAG, "setAccessTokenObj", "Both authCompletionListener & sAuthCompletionListener is null, may be callback was destroyed");
            }
        } else {
            setAccessTokenObj(accessTokenObj);
        }
    }

    @Override
    public void onFailure(final ErrorResponse errorResponse) {
        if (authCompletionListener != null) {
        } else {
            NSLog.i(TAG, "NumberSyncAuthentication", "Callback is null -> onFailure method");
        }
        // errorResponse must not be null, because getMessage is called on it without a check.
        NSLog.i(TAG, "onFailure", "onFailure() method is called with error message: " + errorResponse.getMessage());
        NSLog.i(TAG, "onFailure", "isAuthenticationAfterUpdateTokenFailure: " + isAuthenticationAfterUpdateTokenFailure);
        NSLog.i(TAG, "onFailure", "countOfAuthentication: " + countOfAuthentication);

        // Trace: initiateAuthenticationAfterUpdateTokenFailure leaves the count at 2 for the first
        // retry. Its failure sees 2 < 3 and retries with the count at 3. The next failure sees 3,
        // falls to the else branch and reports null with the error, so at most two attempts run.
        // When the flag is false, every failure is reported at once.
        if (isAuthenticationAfterUpdateTokenFailure && countOfAuthentication < 3) {
            NSLog.i(TAG, "onFailure", "countOfAuthentication: " + countOfAuthentication);
            authenticateAfterUpdateTokenFailure();
        } else {
            // Stored before setAccessTokenObj so that onComplete receives this error next to the
            // null token object.
            error = errorResponse;
            handleErrorCodes(errorResponse);
            setAccessTokenObj(null);
        }
    }

    private void authenticateAfterUpdateTokenFailure() {
        NSLog.i(TAG, "authenticateAfterUpdateTokenFailure", ">> Enter");
        // Incremented before the check, so the caller's starting value decides how many attempts
        // remain. Starting from 1 gives attempts at counts 2 and 3.
        countOfAuthentication = countOfAuthentication + 1;
        NSLog.i(TAG, "authenticateAfterUpdateTokenFailure", "countOfAuthentication: " + countOfAuthentication);

        if (countOfAuthentication <= 3) {
            setupHaloSDK();
        }
        NSLog.i(TAG, "onGettingNewAccessToken", ">> Enter");
    }

    private void setAccessTokenObj(final NumberSyncAuthInfo accessTokenObj) {
        NSLog.i(TAG, "setAccessTokenObj", "setAccessTokenObj method is being called with accessTokenObj: " + accessTokenObj);
        try {
            // Prefers the instance listener and falls back to the static one. If both are null,
            // the result is only logged. Any exception thrown by the listener is caught below, so
            // it never reaches the SDK callback.
            if (authCompletionListener != null) {
                authCompletionListener.onComplete(accessTokenObj, error);
            } else {
                NSLog.i(TAG, "NumberSyncAuthentication", "Callback is null -> setAccessTokenObj method, static variable called");
                if (sAuthCompletionListener != null)
                    sAuthCompletionListener.onComplete(accessTokenObj, error);
                else
                    NSLog.i(TAG, "setAccessTokenObj", "Both authCompletionListener & sAuthCompletionListener is null, may be callback was destroyed");
            }
            NSLog.i(TAG, "setAccessTokenObj", "calling onComplete from setAccessTokenObj");
        } catch (Exception e) {
            NSLog.i(TAG, "setAccessTokenObj", " Exception in setAccessTokenObj: " + e.getMessage());
        }
    }

    /**
     * Mutates and returns the shared authInfo rather than a new object. It throws if authInfo has
     * been set to null by destroyNumberSyncAuthentication.
     */
    private NumberSyncAuthInfo createAccessTokenObj(String accessToken, String refreshToken, String fqdnURL, String token_endpoint) {
        authInfo.accessToken = accessToken;
        authInfo.refreshToken = refreshToken;
        authInfo.fqdnUrl = fqdnURL;
        authInfo.token_endpoint = token_endpoint;

        return authInfo;
    }

    /**
     * Overwrites the shared authInfo with the fixed literal values and returns it. Nothing is read
     * from preferences.
     */
    public NumberSyncAuthInfo getAccessTokenObj() {
        return createAccessTokenObj("AYhigEvY6NLufTgXcEFY", "RjW1MmZ9TkU0ULYjfC2z",
                "www.numbersync.example", "https://oidc.stage.login.example/mga/sps/oauth/oauth20/token");
    }

    public void authenticate() {
        NSLog.i(TAG, "authenticate", "authenticate() method called");
        if (authCompletionListener != null) {
        } else {
            NSLog.i(TAG, "NumberSyncAuthentication", "Callback is null -> authenticate method");
        }
        // Resets the retry mode, so that the result of this run goes to onComplete and a failure
        // is not retried. countOfAuthentication is left unchanged.
        isAuthenticationAfterUpdateTokenFailure = false;
        setupHaloSDK();
    }

    private void setupHaloSDK() {
        NSLog.i(TAG, "setupHaloSDK", "setupHaloSDK() method called");
        // Replaces any previous adapter on each attempt. The new adapter is also the one that
        // UpdateTokenAPIAsyncTask reuses later.
        haloAdapter = new HaloAdapter();
        // This instance is passed in both argument positions, so the adapter can use it as the
        // Context and as the TokenAuthenticationListener whose onSuccess or onFailure ends the
        // attempt.
        haloAdapter.getHaloInstance(this, this);
    }

    // Feeds the fixed test credentials straight into onSuccess
    private void mockHaloSdkResponse() {

        NumberSyncAuthInfo accessTokenObj = getAccessTokenObj();
        onSuccess(accessTokenObj.accessToken, accessTokenObj.refreshToken, accessTokenObj.fqdnUrl, accessTokenObj.token_endpoint);
    }

    private void handleErrorCodes(final ErrorResponse errorResponse) {
        NSLog.i(TAG, "handleErrorCodes", "handleErrorCodes called to handle error codes obtained from Halo SDK");
    }

    public String getAccessToken() {
        // Returns "" when nothing has been saved or after deleteAuthInfo. updateRefreshToken
        // treats that empty value as missing.
        String accessToken = getAuthInfoSharedPrefrences().getString("AccessToken", "");
        MessageLog.logNumberSync("returning accessToken: ", maskToken(accessToken),
                "NumberSyncAuthentication", "getAccessToken");
        return accessToken;
    }

    public String getRefreshToken() {
        String refreshToken = getAuthInfoSharedPrefrences().getString("RefreshToken", "");
        MessageLog.logNumberSync("returning refreshToken: ", maskToken(refreshToken),
                "NumberSyncAuthentication", "getRefreshToken");
        return refreshToken;
    }

    public String getFqdnUrl() {
        String fqdnUrl = getAuthInfoSharedPrefrences().getString("FqdnUrl", "");
        MessageLog.logNumberSync("returning fqdnUrl: ", fqdnUrl,
                "NumberSyncAuthentication", "getFqdnUrl");
        return fqdnUrl;
    }

    public String getTokenEndpoint() {
        String tokenEndpoint = getAuthInfoSharedPrefrences().getString("TokenEndPoint", "");
        MessageLog.logNumberSync("returning token_end_point: ", tokenEndpoint,
                "NumberSyncAuthentication", "getTokenEndpoint");
        return tokenEndpoint;
    }

    /**
     * Clears every key in the auth preference file. apply() writes to disk asynchronously, but
     * later reads through the same SharedPreferences object already see the cleared values.
     */
    public void deleteAuthInfo() {
        NSLog.i(TAG, "deleteAuthInfo", "deleting authinfo");
        SharedPreferences authInfo = getAuthInfoSharedPrefrences();
        SharedPreferences.Editor editor = authInfo.edit();
        editor.clear();
        editor.apply();
        NSLog.i(TAG, "deleteAuthInfo", "authinfo deleted");
    }

    /**
     * The four keys written here are the exact keys read by the getters. Renaming one on either
     * side makes the getters return "".
     */
    private void saveAuthInfo(String accessToken, String refreshToken, String fqdnUrl, String tokenEndPoint) {
        NSLog.i(TAG, "saveAuthInfo", "Saving authinfo");
        NSLog.i(TAG, "saveAuthInfo value", "refreshToken: " + maskToken(refreshToken) +
                "/nfqdnURL: " + fqdnUrl + " /ntoken_endpoint: " + tokenEndPoint);
        SharedPreferences authInfo = getAuthInfoSharedPrefrences();
        SharedPreferences.Editor editor = authInfo.edit();
        editor.putString("AccessToken", accessToken);
        editor.putString("RefreshToken", refreshToken);
        editor.putString("FqdnUrl", fqdnUrl);
        editor.putString("TokenEndPoint", tokenEndPoint);
        editor.apply();
        NSLog.i(TAG, "saveAuthInfo", "authinfo saved");
    }

    /**
     * Rewrites only the two tokens after a refresh. The FQDN URL and token endpoint saved by
     * saveAuthInfo are kept for the next refresh.
     */
    private void saveUpdatedAuthInfo(String accessToken, String refreshToken) {
        NSLog.i(TAG, "saveAuthInfoAfterUpdating", "Saving saveAuthInfo after updating");
        NSLog.i(TAG, "saveAuthInfoAfterUpdating value", "refreshToken: " + maskToken(refreshToken));
        SharedPreferences authInfo = getAuthInfoSharedPrefrences();
        SharedPreferences.Editor editor = authInfo.edit();
        editor.putString("AccessToken", accessToken);
        editor.putString("RefreshToken", refreshToken);
        editor.apply();
        NSLog.i(TAG, "saveAuthInfoAfterUpdating", "authinfo saved");
    }

    /**
     * Opened lazily once and cached, so every read and write in this instance shares one
     * SharedPreferences object.
     */
    private SharedPreferences getAuthInfoSharedPrefrences() {
        if (authInfoPrefs == null) {
            String tag = DeviceInfo2.TAG;
            authInfoPrefs = a_2.r(mContex)
                    .getSharedPreferences("NumberSyncAuthInfo", Context.MODE_PRIVATE);
        }

        return authInfoPrefs;
    }

    /**
     * Runs the refresh-token request off the main thread. doInBackground expects exactly three
     * strings, in this order: refresh token, FQDN URL, token endpoint.
     */
    public class UpdateTokenAPIAsyncTask extends AsyncTask<String, Void, JSONObject> {

        private UpdateTokenAPIAsyncTask() {}

        @Override
        public JSONObject doInBackground(String... strings) {
            NSLog.i(TAG, "UpdateTokenAPIAsyncTask.doInBackground", ">> Enter");
            try {
                String refresT_token = strings[0];
                String fqdnUrl = strings[1];
                String token_endpoint = strings[2];

                // Covers the case where no authenticate() has run in this instance yet, so no
                // adapter exists. The field is written here from the background thread.
                if (haloAdapter == null) {
                    NSLog.i(TAG, "UpdateTokenAPIAsyncTask.doInBackground", "haloAdapter is null and creating a new instance of haloAdapter");
                    haloAdapter = new HaloAdapter();
                }

                return haloAdapter.updateRefreshTokenAPI(refresT_token, fqdnUrl, token_endpoint, mContex);
            } catch (IOException ex) {
                NSLog.i(TAG, "UpdateTokenAPIAsyncTask.UpdateTokenAPI", "error from update refresh token api: IOException => " + ex.getMessage());
                // A network failure becomes null, which onPostExecute turns into the failure path.
                return null;
            }
        }

        @Override
        public void onPostExecute(JSONObject response) {
            NSLog.i(TAG, "UpdateTokenAPIAsyncTask.onPostExecute", ">> Enter");
            if (response != null) {
                NSLog.i(TAG, "UpdateTokenAPIAsyncTask.onPostExecute", "response: "
                        + (response.has(KEY_ACCESS_TOKEN) ? "***" : response.toString()));
                handleUpdateTokenResponse(response);
            } else {
                NSLog.i(TAG, "UpdateTokenAPIAsyncTask.onPostExecute", "response is NULL: ");
                // An empty JSONObject has no access_token key, so handleUpdateTokenResponse takes
                // the failure branch and deserializes an empty failure object.
                handleUpdateTokenResponse(new JSONObject());
            }
        }
    }

    public void updateRefreshToken(UpdateRefreshTokenListener updateRefreshTokenListener) {
        NSLog.i(TAG, "updateRefreshToken", ">> Enter");
        // Stored before the request starts because handleUpdateTokenResponse reads this field when
        // the response arrives. Calling deregisterUpdateRefreshTokenListener in between drops the
        // result.
        this.updateRefreshTokenListener = updateRefreshTokenListener;
        final String refresT_token = getRefreshToken();
        final String fqdnUrl = getFqdnUrl();
        final String tokenEndpoint = getTokenEndpoint();
        NSLog.i(TAG, "updateRefreshToken", "refresh_token: " + maskToken(refresT_token) + " fqdnUrl: " + fqdnUrl + " tokenEndpoint: " + tokenEndpoint);
        // All three values must be non-empty. The getters return "" rather than null when a key is
        // absent, so the isEmpty checks are what reject missing data.
        if (refresT_token != null && fqdnUrl != null && tokenEndpoint != null
                && !refresT_token.isEmpty() && !fqdnUrl.isEmpty() && !tokenEndpoint.isEmpty()) {
            NSLog.i(TAG, "updateRefreshToken", "refreshToken, fqdnurl and tokenEndpoint are not null");
            new UpdateTokenAPIAsyncTask().execute(refresT_token, fqdnUrl, tokenEndpoint);
        } else {
            NSLog.i(TAG, "updateRefreshToken", "refreshToken, fqdnurl and tokenEndpoint are null");
            // When data is missing, the result goes to the AuthCompletionListener through
            // onComplete with a null object and the current error field, not to the
            // UpdateRefreshTokenListener.
            setAccessTokenObj(null);
            NSLog.i(TAG, "", "refresh token = " + maskToken(refresT_token) + ", fqdnUrl = " + fqdnUrl + " tokenEndpoint: " + tokenEndpoint);
        }
    }

    private void handleUpdateTokenResponse(final JSONObject response) {
        NSLog.i(TAG, "handleUpdateTokenResponse", ">> Enter");
        Gson gson = new Gson();
        // Success is decided only by the presence of the access_token key. Gson then maps the JSON
        // fields onto NumberSyncUpdateTokenInfo by field name, such as access_token and
        // refresh_token.
        if (response.has(KEY_ACCESS_TOKEN)) {
            NSLog.i(TAG, "handleUpdateTokenResponse", "token is updated successfully");
            NumberSyncUpdateTokenInfo updateTokenInfo = gson.fromJson(response.toString(), NumberSyncUpdateTokenInfo.class);
            NSLog.i(TAG, "handleUpdateTokenResponse", "updateTokenInfo: " + updateTokenInfo.toString());
            // Saved before the listener runs, so a listener that calls getAccessToken already sees
            // the new value.
            saveUpdatedAuthInfo(updateTokenInfo.access_token, updateTokenInfo.refresh_token);
            if (updateRefreshTokenListener != null) {
                NSLog.i(TAG, "handleUpdateTokenResponse", "updateRefreshTokenListener is not null and calling onSuccessRefreshTokenUpdate");
                updateRefreshTokenListener.onSuccessRefreshTokenUpdate(updateTokenInfo);
            } else {
                NSLog.i(TAG, "handleUpdateTokenResponse", "updateRefreshTokenListener is null");
            }
        } else {
            NSLog.i(TAG, "handleUpdateTokenResponse", "access token updating is failed");
            NumberSyncUpdateTokenFailedInfo failedUpdateInfo = gson.fromJson(response.toString(), NumberSyncUpdateTokenFailedInfo.class);
            NSLog.i(TAG, "handleUpdateTokenResponse", "failedInfo: " + failedUpdateInfo.toString());
            if (updateRefreshTokenListener != null) {
                NSLog.i(TAG, "handleUpdateTokenResponse", "updateRefreshTokenListener is not null and calling onFailedRefreshTokenUpdate");
                updateRefreshTokenListener.onFailedRefreshTokenUpdate(failedUpdateInfo);
            } else {
                NSLog.i(TAG, "handleUpdateTokenResponse", "updateRefreshTokenListener is null");
            }
        }
        NSLog.i(TAG, "handleUpdateTokenResponse", ">> Complete <<");
    }

    public void initiateAuthenticationAfterUpdateTokenFailure() {
        NSLog.i(TAG, "initiateAuthenticationAfterUpdateTokenFailure", ">> Enter");
        // Starting at 1 means the call below raises the count to 2 before the first attempt, which
        // leaves room for exactly one more retry in onFailure.
        countOfAuthentication = 1;
        isAuthenticationAfterUpdateTokenFailure = true;
        authenticateAfterUpdateTokenFailure();
        NSLog.i(TAG, "initiateAuthenticationAfterUpdateTokenFailure", ">> Complete <<");
    }

    public void handleFirebaseMessagingToken() {
        NSLog.i(TAG, "handleFirebaseMessagingToken", ">> Enter");
        // Runs on a new thread. isSameTokenAlreadyPushed, the preference write and handlePushToken
        // are all called from that thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                final String firebaseToken = NumberSyncUtil.getFirebaseMessagingServiceToken(getApplicationContext());

                // The comparison comes first. A null token never equals the stored string, so it
                // reaches the emptiness check. An empty token equals the default "" when nothing
                // is stored, so it is reported as already pushed.
                if (!isSameTokenAlreadyPushed(firebaseToken)) {
                    if (firebaseToken != null && !firebaseToken.isEmpty()) {
                        NSLog.i(TAG, "handleFirebaseMessagingToken: ", "pushing firebase token to HALO SDK");
                        // Saved before pushing, so a later call with the same token is skipped
                        // even if this push fails.
                        saveFirebaseMessagingServiceInfo(firebaseToken);
                        PushTokenUtil.getInstance(getApplicationContext()).handlePushToken(firebaseToken);
                    } else {
                        MessageLog.logNumberSync("not pushing and saving firebaseMessagingServiceToken as it is either null or emplty. token: ",
                                firebaseToken, "NumberSyncAuthentication", "handleFirebaseMessagingToken");
                    }
                } else {
                    NSLog.i(TAG, "handleFirebaseMessagingToken: ", "token already pushed");
                }
                NSLog.i(TAG, "handleFirebaseMessagingToken", ">> Complete <<");
            }
        });
        t.start();
    }

    private String getFirebaseMessagingServiceInfoToken() {
        // Returns "" when no token has been saved, which keeps the equals call in
        // isSameTokenAlreadyPushed free of null.
        return getFirebaseMessagingServiceSharedPrefrences().getString("FirebaseMessagingServiceToken", "");
    }

    private void saveFirebaseMessagingServiceInfo(String token) {
        NSLog.i(TAG, "saveFirebaseMessagingServiceInfo", ">> Enter");
        SharedPreferences FirebaseMessagingServiceInfo = getFirebaseMessagingServiceSharedPrefrences();
        // Uses the same key, "FirebaseMessagingServiceToken", that
        // getFirebaseMessagingServiceInfoToken reads back.
        zt.q(FirebaseMessagingServiceInfo, "FirebaseMessagingServiceToken", token);
        NSLog.i(TAG, "saveFirebaseMessagingServiceInfo", ">> Complete <<");
    }

    /**
     * Lazily opened and cached, like the auth preferences, but in a separate file, so
     * deleteAuthInfo leaves the saved Firebase token in place.
     */
    private SharedPreferences getFirebaseMessagingServiceSharedPrefrences() {
        if (firebaseMessagingServicePrefs == null) {
            String tag = DeviceInfo2.TAG;
            firebaseMessagingServicePrefs = a_2.r(mContex)
                    .getSharedPreferences("FirebaseMessagingServiceInfo", Context.MODE_PRIVATE);
        }
        return firebaseMessagingServicePrefs;
    }

    private boolean isSameTokenAlreadyPushed(final String newToken) {
        NSLog.i(TAG, "isSameTokenAlreadyPushed", ">> Enter");
        String tokenString = getFirebaseMessagingServiceInfoToken();
        if (tokenString.equals(newToken)) {
            NSLog.i(TAG, "isSameTokenAlreadyPushed", "same token already pushed, returning true");
            return true;
        }
        NSLog.i(TAG, "isSameTokenAlreadyPushed", "returning false");
        return false;
    }

    public void deregisterUpdateRefreshTokenListener(){
        NSLog.i(TAG, "deregisterUpdateRefreshTokenListener", ">> Enter");
        if(updateRefreshTokenListener!=null){
            NSLog.i(TAG, "deregisterUpdateRefreshTokenListener", "updateRefreshTokenListener is not null");
            updateRefreshTokenListener = null;
        }else{
            NSLog.i(TAG, "deregisterUpdateRefreshTokenListener", "updateRefreshTokenListener is null");
        }
    }

    public void destroyNumberSyncAuthentication() {
        NSLog.i(TAG, "handleErrorCodes", "destroyNumberSyncAuthentication called");
        // Clearing the static listener as well affects every instance that relies on the static
        // fallback, not only this one.
        authCompletionListener = null;
        sAuthCompletionListener = null;
        // After this, createAccessTokenObj throws, so a later onSuccess lands in its catch block
        // and returns without calling any listener.
        authInfo = null;
        countOfAuthentication = 0;
        isAuthenticationAfterUpdateTokenFailure = false;
    }
}
