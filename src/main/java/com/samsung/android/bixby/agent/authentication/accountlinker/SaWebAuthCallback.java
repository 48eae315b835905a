/*
 * Turns an auth code into a VIEW intent for a service-authentication address that carries the API
 * server URL, client id and code as query parameters. The code comes either directly through
 * onResult or from a completed Play services Task in onComplete. The intent is then handed with
 * the stored context to f_2.E.
 */
package com.samsung.android.bixby.agent.authentication.accountlinker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fasterxml.jackson.annotation.I;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SaWebAuthCallback implements ResultCallback, OnCompleteListener {
   public final String apiServerUrl;
   public final String clientId;
   public final Context context;

   public SaWebAuthCallback(Context context, String apiServerUrl, String clientId) {
      this.context = context;
      this.apiServerUrl = apiServerUrl;
      this.clientId = clientId;
   }

   /**
    * Sets the same three fields as the other constructor, with the context last; the two overloads
    * differ only in parameter order.
    */
   public SaWebAuthCallback(String apiServerUrl, String clientId, Context context) {
      this.apiServerUrl = apiServerUrl;
      this.clientId = clientId;
      this.context = context;
   }

   @Override // com.google.android.gms.tasks.OnCompleteListener
   public void onComplete(Task task) {
      // The task answers the auth code; it goes on with this instance's server URL and client id.
      if (task.isSuccessful() && task.getResult() instanceof String) {
         onResult((String) task.getResult());
      } else {
         // A failed task, or one whose result is not a String, opens nothing.
         I.o("SaWebSdk", "auth code request failed");
      }
   }

   @Override // com.samsung.android.bixby.agent.authentication.accountlinker.ResultCallback
   public void onResult(String authCode) {
      I.o("SaWebSdk", "authCode = ***, apiServerUrl = " + this.apiServerUrl);
      // The query carries api_server_url, source_client_id and code in that order: the first two
      // come from the fields set at construction and the last is the code passed in.
      Uri uri = Uri.parse("https://account.vendor.example/mbr-svc/auth/serviceAuthentication?type=service&api_server_url=" + this.apiServerUrl + "&source_client_id=" + this.clientId + "&code=" + authCode);
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(uri);

      com.bumptech.glide.f_2.E(this.context, intent);
   }
}
