/*
 * Holds the token parsed from the second SMS OTP response; it stays null until set.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.smsotp.model;

public class SmsOtpResult {
	private String mToken;
	
	public void setToken(String token){
		mToken = token;
	}
	
	public String getToken(){
		return mToken;
	}
}
