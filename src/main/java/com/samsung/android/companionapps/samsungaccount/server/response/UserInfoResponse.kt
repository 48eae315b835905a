/*
 * Holds a user profile decoded from a JSON body, with each constructor property tied by its
 * SerializedName to a snake_case key such as country_code or email_verified. Every property is
 * nullable, including the two verification flags, so a key the body leaves out can come back as
 * null and callers must check each value before use.
 */
package com.samsung.android.companionapps.samsungaccount.server.response

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("birthdate") val birthdate: String?,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("email_verified") val emailVerified: Boolean?,
    @SerializedName("family_name") val familyName: String?,
    @SerializedName("given_name") val givenName: String?,
    @SerializedName("locale") val locale: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("phone_number_verified") val phoneNumberVerified: Boolean?,
    @SerializedName("picture") val picture: String?,
    @SerializedName("preferred_username") val preferredUsername: String?,
    @SerializedName("sub") val sub: String?,
    @SerializedName("user_status_code") val userStatusCode: String?
)
