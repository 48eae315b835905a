/*
 * Builds an owner emergency contact from the device user's profile and telephony data. The
 * constructor fetches a profile Bundle once from a content provider. The name, photo and phone
 * getters all read that shared Bundle and return empty or null when it is absent. getOwnerContact
 * combines the profile name, a number from the telephony services and the profile photo into a
 * KidsModeEmergencyContact. It returns null when the name or number is empty or when anything
 * throws.
 */
package com.samsung.android.companionservice.oobe.sos.profileinfo

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.logutil.sosI

class GetProfileInfo(context: Context) {
    /**
     * Only the init block sets this, and only once. Property initializers and init blocks run in
     * source order, so this null initializer runs first, and the init block must stay below it.
     */
    private var profileData: Bundle? = null
    private fun getFirstSimNumber(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var firstSimNumber: String? = null
        try {
            // The early return happens only when all three permissions are denied. With any one of
            // them granted, the code goes on to getLine1Number, and any exception thrown there is
            // caught and turned into an empty string.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                SOSLogManager.i(TAG, "getFirstSimNumber: Permission not granted.")
                return ""
            }
            firstSimNumber = manager.getLine1Number()
            SOSLogManager.i(TAG, "getFirstSimNumber: First SIM number: [$firstSimNumber]")
        } catch (e: Exception) {
            e.printStackTrace()
            SOSLogManager.e(TAG, "getFirstSimNumber: Failed to get sim Number from network. Exception: [${e.message}]")
            return ""
        }
        // A null line number is returned as an empty string, which callers treat as not found.
        return firstSimNumber ?: ""
    }

    private val name: String
        get() {
            /* Profile owner name */
            if (profileData == null) {
                SOSLogManager.i(TAG, "getName: profileData is null")
                return ""
            }

            // Bundle.getBoolean gives false for a missing key, so a Bundle without
            // isSingleDataEmpty is read as having single data.
            if (!profileData!!.getBoolean("isSingleDataEmpty")) {
                val singleData = profileData?.getParcelable<ContentValues>("singleData")
                val familyName = singleData?.getAsString("profile_family_name")
                val givenName = singleData?.getAsString("profile_given_name")

                /* To keep track of display full name of profile owner.
                The returned name is always the given name followed by the family name */
                if (profileData != null && profileData!!.containsKey("extra_info_display_full_name")) {
                    // The display full name is only logged and never affects the returned value.
                    LogHelper.logConcat("Display name of profile owner? [", profileData?.getString("extra_info_display_full_name").toString(), "]", SOSLogManager, TAG)
                } else {
                    SOSLogManager.i(TAG, "Profile does not contains display full name, we will check family name and given name")
                }
                sosI("Profile FamilyName? [$givenName], profile given name [$familyName]")
                // Missing parts become empty and trim drops the stray space. So a given name A
                // with no family name yields A, and if both are missing the result is an empty
                // string, which makes getOwnerContact return null.
                return "${givenName.orEmpty()} ${familyName.orEmpty()}".trim()
            }
            return ""
        }

    val profileImage: ByteArray?
        get() {
            if (profileData == null) {
                Log.i(TAG, "getProfileImage: profileData is null")
                return null
            }
            //Get the profile image from profile data
            var profileImage: ByteArray? = byteArrayOf()
            // The starting empty array is returned when single data is flagged empty. Otherwise
            // the result is the blob, or null when the blob is absent or singleData is null,
            // because the !! then throws and the exception is caught.
            if (!profileData!!.getBoolean("isSingleDataEmpty")) {
                val singleData = profileData?.getParcelable<ContentValues>("singleData")
                profileImage = null
                try {
                    profileImage = singleData!!.getAsByteArray("contact_photo_blob")
                } catch (e: Exception) {
                    SOSLogManager.e(TAG, "error occurred " + e.message)
                    e.printStackTrace()
                }
            }
            SOSLogManager.i(TAG, "profileImage? [$profileImage]")
            return profileImage
        }

    private val phoneNumber: String?
        get() {
            if (profileData == null) {
                Log.i(TAG, "getPhoneNumber: profileData is null")
                return ""
            }
            /* Profile owner phone number */
            val phoneNumber: String? = ""
            // Returns the value of the first multiData entry whose category is 1. If there is no
            // such entry, or multi data is flagged empty, the outer empty string is returned.
            if (!profileData!!.getBoolean("isMultiDataEmpty")) {
                val data = profileData?.getParcelableArrayList<ContentValues>("multiData")
                var category: Int? = null
                var phoneNumber: String? = ""
                data!!.forEach {
                    category = it!!.getAsInteger("category")
                    phoneNumber = it.getAsString("value")
                    Log.i(TAG, "Category: [$category]")
                    if (category != null && category == 1) {
                        return phoneNumber
                    }
                }
            }
            return phoneNumber
        }

    private fun getSubscriptionNumber(context: Context): String {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            SOSLogManager.i(TAG, "getSubscriptionNumber: Permission is not granted")
            return ""
        }
        val subscriptionManager =
            context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        val currentList = subscriptionManager.activeSubscriptionInfoList
        var subscriptionDetails: String? = ""
        SOSLogManager.i(TAG, "getSubscriptionNumber: Current list = $currentList")
        // When there is at least one active subscription, the line number from getFirstSimNumber
        // is tried first.
        if (currentList != null && !currentList.isEmpty()) {
            val firstSimNumber = getFirstSimNumber(context)
            if (firstSimNumber.isNotEmpty()) {
                return firstSimNumber
            }
        }
        // In this fallback, each subscription's number overwrites the previous one, so with two
        // subscriptions the second one's number is returned. A null list or a null number ends up
        // as an empty string.
        if (currentList != null) {
            for (sInfo in currentList) {
                subscriptionDetails = sInfo.number
                SOSLogManager.i(TAG, "getSubscriptionNumber: Profile owner Number is  $subscriptionDetails")
            }
        }
        return subscriptionDetails ?: ""
    }

    /* Returns KidsModeEmergencyContact from user profile, if user profile contains all the required details */
    fun getOwnerContact(context: Context): KidsModeEmergencyContact? {
        try {
            val contact = KidsModeEmergencyContact()
            val name: String = name
            // The name is checked before the number, so no telephony lookup happens for a profile
            // without a name.
            if (name.isEmpty()) {
                return null
            }
            val subscriptionDetails = getSubscriptionNumber(context)
            if (subscriptionDetails.isEmpty()) {
                return null
            }
            contact.number = subscriptionDetails
            contact.name = name
            // The photo may be null, and that does not stop the contact from being returned.
            contact.photo = profileImage
            return contact
        } catch (e: Exception) {
            e.printStackTrace()
            SOSLogManager.e(TAG, "exception in KidsModeEmergencyContact " + e.message)
        }
        return null
    }

    companion object {
        private const val TAG = "[GetProfileInfo]"
        private const val AUTHORITY = "com.samsung.android.mobileservice.profileProvider"
    }

    init {
        profileData = getProfile(context)
    }

    private fun getProfile(context: Context): Bundle? {
        // Below Android Q no profile is requested, so every getter reports empty or null and
        // getOwnerContact returns null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null
        }
        val contentResolver = context.contentResolver
        val extras = Bundle()
        var profile: Bundle? = null
        val uri = Uri.parse("content://" + AUTHORITY)
        // The provider method getProfile is called on the authority URI with excludePhoto set. Any
        // exception it throws is logged and leaves the profile null.
        extras.putBoolean("excludePhoto", true)
        try {
            profile = contentResolver.call(uri, "getProfile", null, extras)
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "error occurred: authentication fail " + e.message)
            e.printStackTrace()
        }
        if (profile == null) {
            SOSLogManager.i(TAG, "getProfile invoked: profile is null")
        }
        return profile
    }
}
