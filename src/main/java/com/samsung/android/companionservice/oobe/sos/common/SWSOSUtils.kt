/*
 * Holds stateless helpers for an SOS emergency-contact setup flow: it reads picked contacts from
 * the Contacts provider into KidsModeEmergencyContact objects, creates and edits contacts with
 * batched ContentProviderOperations, and builds photos or letter placeholders for them. The key
 * that links these helpers is the phone data row _id, stored as contactDataId.
 * getContactIdFromDataID turns it into a contact id, then retrieveContactPhoto and
 * getRoundedBitmap use that id to build the picture. addNewContactForSoS returns a new data id
 * through getLastDataIdFromRawContactId, and updateContact finds the raw contact again through
 * getRawIdFromDataID. The query helpers catch exceptions and return null or an empty result
 * instead of throwing, so callers must handle missing data.
 */
package com.samsung.android.companionservice.oobe.sos.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.util.DisplayMetrics
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate.SetupWizardSOSKidsContactUtil
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.io.InputStream

object SWSOSUtils {
    private const val TAG = "SWSOSUtils"
    /**
     * Preset circle backgrounds used on Samsung devices, picked by position % 4 in
     * getSosContactImage; the modulo depends on this array holding exactly four entries.
     */
    private val CONTACT_LIST_PRESET_CIRCLE_BACKGROUND = intArrayOf(
        R.drawable.contact_list_preset_crop_01,
        R.drawable.contact_list_preset_crop_02,
        R.drawable.contact_list_preset_crop_03,
        R.drawable.contact_list_preset_crop_04
    )
    /**
     * Preset backgrounds for non-Samsung devices; this array must stay the same length as the
     * Samsung array because it shares the same % 4 index.
     */
    private val CONTACT_LIST_PRESET_CIRCLE_BACKGROUND_NON_SAMSUNG = intArrayOf(
        R.drawable.sos_contact_icon_1_foreground,
        R.drawable.sos_contact_icon_2_foreground,
        R.drawable.sos_contact_icon_3_foreground,
        R.drawable.sos_contact_icon_4_foreground
    )

    /**
     * Formats a number for display using the current country ISO from GeoModel; normalizedNumber
     * is passed through to PhoneNumberUtils.formatNumber as the E.164 form.
     */
    fun getFormattedPhoneNumber(
        mContext: Context?,
        phoneNo: String,
        normalizedNumber: String? = null
    ): String {
        // If no country is known, the input comes back unformatted.
        var formattedNumber = phoneNo
        val countryISOCode = GeoModel(mContext).getGeoCurrentCountryIso()
        HMLog.i(TAG, "getFormattedPhoneNumber: phoneNo? [$phoneNo], countryISOCode? [$countryISOCode]")
        if (countryISOCode.isNotEmpty()) {
            formattedNumber =
                PhoneNumberUtils.formatNumber(phoneNo, normalizedNumber, countryISOCode)
        }
        HMLog.i(TAG, "getFormattedPhoneNumber: formattedNumber? [$formattedNumber]")
        return formattedNumber
    }

    /**
     * Finds the phone data row _id for a raw contact, or null when there is none or the query
     * throws; addNewContactForSoS uses it to turn a freshly inserted raw contact into the data id
     * that the rest of this object keys on.
     */
    private fun getLastDataIdFromRawContactId(
        context: Context,
        rawContactId: String
    ): String? {
        var cursor: Cursor? = null
        var dataId: String? = null
        try {
            cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI, null,
                "raw_contact_id = ? AND mimetype=?", arrayOf(
                    rawContactId,
                    "vnd.android.cursor.item/phone_v2"
                ), null
            )
            if (cursor == null) {
                return null
            }
            // Each row overwrites dataId, so when the raw contact has several phone rows the last
            // one in cursor order wins.
            while (cursor.moveToNext()) {
                dataId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data._ID))
                HMLog.i(TAG, "found _dataId : $dataId")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            HMLog.e(TAG, "getLastDataIdFromRawContactId failed error: $e")
        } finally {
            // The cursor is closed on every path, including the early return when it is null.
            cursor?.close()
        }
        return dataId
    }

    /**
     * Maps a data row _id back to its raw_contact_id, limited to phone rows, so the id of a name
     * or email row gives null; exceptions are swallowed and also give null.
     */
    @SuppressLint("Range")
    private fun getRawIdFromDataID(context: Context, dataId: String): String? {
        var rawContactId: String? = null
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                "_id = ? AND mimetype=?",
                arrayOf(dataId, "vnd.android.cursor.item/phone_v2"),
                null
            )
            // _id is unique, so at most one row matches and moveToLast simply reads it.
            if (cursor != null && cursor.moveToLast()) {
                rawContactId =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return rawContactId
    }

    /**
     * Clips a bitmap to a circle of radius width/2 centred in the image; a 120x120 photo gives a
     * circle at (60,60) with radius 60, while a wider-than-tall source loses its top and bottom
     * edges.
     */
    private fun getRoundedBitmap(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        paint.isAntiAlias = true
        // The canvas is first cleared to full transparency, so the corners outside the circle stay
        // empty after the masked draw.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -12434878
        canvas.drawCircle(
            (bitmap.width / 2).toFloat(),
            (bitmap.height / 2).toFloat(),
            (bitmap.width / 2).toFloat(),
            paint
        )
        // With SRC_IN the next draw keeps source pixels only where the circle was painted, so the
        // circle works as a mask.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * Draws one character in bold near-white text on a transparent square; the coloured circle
     * behind it comes from the ImageView background that getSosContactImage sets. The side length
     * is a dimension resource plus 10 px.
     */
    private fun makeBitmapWithTextCircular(context: Context, text: Char): Bitmap {
        val scale = context.resources.getDimensionPixelSize(R.dimen.setupwizard_tnc_detail_back_button_start_margin)
        val paddingTopBottom = 10
        val imageSize =
            context.resources.getDimension(R.dimen.setupwizard_tnc_detail_permission_item_min_height).toInt() + paddingTopBottom
        val bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.textSize = scale.toFloat()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#fafafa")
        paint.textAlign = Paint.Align.CENTER
        paint.isFakeBoldText = true
        val bounds = Rect()
        paint.getTextBounds(text.toString(), 0, 1, bounds)
        // x is the horizontal centre because the text is centred on it, and y is the baseline at
        // two thirds of the height; a 58 px square gives x=29 and y≈38.7. The square shape is why
        // swapping height and width here makes no difference.
        val x = 1.0f * canvas.height / 2
        val y = 1f * canvas.width * 4 / 6
        canvas.drawText(text.toString(), x, y, paint)
        return bitmap
    }

    /**
     * Loads the contact's photo through openContactPhotoInputStream and returns it rounded. It
     * returns null when there is no photo, the stream is null, decoding fails, or contactId is not
     * numeric, because toLong throws and the catch handles it.
     */
    private fun retrieveContactPhoto(context: Context, contactId: String): Bitmap? {
        try {
            var photo: Bitmap? = null
            val uri: Uri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI,
                contactId.toLong()
            )
            val inputStream: InputStream? =
                ContactsContract.Contacts.openContactPhotoInputStream(
                    context.contentResolver, uri
                )
            // use closes the stream even when decoding throws.
            photo = inputStream?.use { BitmapFactory.decodeStream(it) }
            if (photo != null) return getRoundedBitmap(photo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Inserts a local contact in one batch with three rows: the raw contact with a null account, a
     * mobile phone row and a structured-name row. Both data rows get their raw_contact_id through
     * a back-reference to the result of operation 0. It returns the new phone data row _id, or
     * null on a missing context, failure, or a raw id of 0.
     */
    fun addNewContactForSoS(mContext: Context?, createContact: KidsModeEmergencyContact): String? {
        mContext ?: return null

        val operationList = ArrayList<ContentProviderOperation>()
        // AGGREGATION_MODE_SUSPENDED stops the provider from joining this raw contact to an
        // existing contact with similar details.
        operationList.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(
                    ContactsContract.RawContacts.AGGREGATION_MODE,
                    ContactsContract.RawContacts.AGGREGATION_MODE_SUSPENDED
                )
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build()
        )

        // MIME type for phone numbers
        operationList.add(
            ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.NUMBER, createContact.number
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                )
                .build()
        )

        // MIME type for name information
        if (TextUtils.isEmpty(createContact.name)) {
            // With no name, the number becomes the display name so the contact still has a visible
            // label; both branches tag DATA12 with the same constant and differ only in
            // DISPLAY_NAME.
            HMLog.i("[SWSOSUtils]", "name field empty!")
            // if name is empty, make name from number and tag
            operationList.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0
                    )
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        createContact.number
                    )
                    .withValue(
                        ContactsContract.Data.DATA12,
                        EMERGENCY_NAME_OR_NAME_SYNC4
                    )
                    .build()
            )
        } else {
            // The supplied name is stored only as DISPLAY_NAME; no given or family name parts are
            // set here.
            operationList.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0
                    )
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        createContact.name
                    )
                    .withValue(
                        ContactsContract.Data.DATA12,
                        EMERGENCY_NAME_OR_NAME_SYNC4
                    )
                    .build()
            )
        }

        return try {
            // applyBatch returns results in operation order, so results[0] belongs to the
            // raw-contact insert.
            val results = mContext.contentResolver.applyBatch(
                ContactsContract.AUTHORITY, operationList
            )

            if (results.isNotEmpty() && results[0].uri != null) {
                HMLog.i(TAG, "store contact in phone successfully")
                // The raw contact id is the last path segment of the inserted URI, so
                // ".../raw_contacts/57" gives 57; a non-numeric segment makes toInt throw, and the
                // catch below turns that into null.
                val rawContactID =
                    results.takeIf { it.isNotEmpty() }?.get(0)?.uri?.lastPathSegment
                        ?.toInt() ?: return null
                HMLog.i(TAG, "rawContactID: $rawContactID")
                // An id of 0 is treated as an existing contact and yields null instead of a data
                // id.
                if (rawContactID == 0) {
                    HMLog.i("create contact", "contact already exist")
                    return null
                }
                // This becomes the method's result: the phone data row id looked up for the new
                // raw contact.
                getLastDataIdFromRawContactId(mContext, rawContactID.toString())
            } else {
                HMLog.e(TAG, "Contact is not store in phone contact")
                null
            }
        } catch (e: Exception) {
            // Any failure from the provider, such as a remote or operation-application error, is
            // logged and gives null.
            e.printStackTrace()
            HMLog.e(TAG, "Error when save contact save in phone")
            null
        }
    }

    /**
     * Returns the permissions among READ_CONTACTS, WRITE_CONTACTS and SEND_SMS that are not yet
     * granted, always in that order; an empty list means all three are granted.
     */
    fun checkContactAndSmsPermission(context: Context): List<String> {
        val permissionList = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(Manifest.permission.READ_CONTACTS)
        }
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(Manifest.permission.WRITE_CONTACTS)
        }
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.SEND_SMS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(Manifest.permission.SEND_SMS)
        }
        return permissionList
    }

    /**
     * Merges the current list with the newly picked contacts, comparing digits-only numbers. A
     * current contact is kept if it has no data id or if its number is still among the picks. Each
     * pick is then appended unless its number is already in the result. Example: current [A 010-1,
     * B with empty id], picked [A2 0101, C 777] gives [A, B, C].
     */
    fun checkForNewContact(
        pickContactList: List<KidsModeEmergencyContact>,
        currentContactList: List<KidsModeEmergencyContact>
    ): List<KidsModeEmergencyContact> {
        val finalList = ArrayList<KidsModeEmergencyContact>()
        for (contact in currentContactList) {
            if (contact.contactDataId.isEmpty() || isContactNumberAlreadyExist(
                    contact.number,
                    pickContactList
                )
            ) {
                finalList.add(contact)
            }
        }
        for (contact in pickContactList) {
            if (!isContactNumberAlreadyExist(contact.number, finalList)) {
                finalList.add(contact)
            }
        }
        return finalList
    }

    /**
     * Tag written into DATA12 of the structured-name row of every contact that addNewContactForSoS
     * creates.
     */
    private const val EMERGENCY_NAME_OR_NAME_SYNC4 = "EmergencyGearONS"
    /**
     * Reads a contact URI, typically from a contact picker, and returns at most one contact. It
     * reads _id, name and has_phone_number from the first row, then looks up that contact's phone
     * rows. Errors are logged, and whatever was built so far is returned.
     */
    @Suppress("DEPRECATION")
    fun getActualSosContactsFromUri(
        activity: Activity?,
        dataUri: Uri?
    ): List<KidsModeEmergencyContact> {
        if (dataUri == null) {
            HMLog.e(TAG, "getActualSosContactsFromUri: dataUri is null [RETURN]")
            return emptyList()
        }

        val contactList = ArrayList<KidsModeEmergencyContact>()
        var cursor: Cursor? = null
        var cursor1: Cursor? = null
        try {
            // A null activity also yields an empty list; it is only used as a Context.
            val mContext = activity ?: return emptyList()

            val contentResolver = mContext.contentResolver ?: return emptyList()
            cursor1 = contentResolver.query(dataUri, null, null, null, null)
            if (cursor1 == null) {
                HMLog.e(TAG, "getActualSosContactsFromUri: cursor is null [RETURN]")
                return emptyList()
            }
            val idIndex = cursor1.getColumnIndex(ContactsContract.Contacts._ID)
            val nameIndex = cursor1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            val hasPhoneNumber =
                cursor1.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
            // Only the first row of the URI is read, even if the URI matches several contacts.
            if (cursor1.moveToFirst()) {
                val id = cursor1.getString(idIndex)
                val name = cursor1.getString(nameIndex)
                var number: String?
                val hasPhoneNum = cursor1.getInt(hasPhoneNumber)
                // A contact with no phone number is left out entirely, and no phone query is made.
                if (hasPhoneNum > 0) {
                    cursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(id),
                        null
                    )
                    // This returns the list while it is still empty; the finally block still
                    // closes cursor1.
                    if (cursor == null) {
                        return contactList
                    }
                    // Only the first phone row is used even when the contact has several numbers;
                    // that row's _id becomes contactDataId for all later lookups.
                    if (cursor.moveToNext()) {
                        //check all selected contact has phoneNumber
                        number = cursor.getString(
                            cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        )
                        val contactDataId = cursor.getString(
                            cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
                        )
                        val contact = KidsModeEmergencyContact()
                        contact.name = name
                        contact.number = number
                        contact.contactDataId = contactDataId
                        // The photo bytes fall back to the default icon through
                        // getImageFromContact when the contact has no photo.
                        contact.photo = getImageFromContact(activity, contactDataId)
                        contactList.add(contact)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            HMLog.e(TAG, "getActualSosContactsFromUri: error occurs [${e.message}]")
        } finally {
            cursor?.close()
            cursor1?.close()
        }
        if (contactList.size > 0) HMLog.i(
            TAG, "Contact created " + contactList[0].contactDataId
                    + ", " + contactList[0].number
        )
        return contactList
    }


    /**
     * Maps a phone data row _id to its aggregate contact_id, which the photo lookup needs; it
     * returns null for an unknown id, a non-phone row, or a query error.
     */
    fun getContactIdFromDataID(context: Context, dataId: String): String? {
        var contactId: String? = null
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                "_id = ? AND mimetype=?",
                arrayOf(dataId, "vnd.android.cursor.item/phone_v2"),
                null
            )
            if (cursor != null && cursor.moveToLast()) {
                contactId =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        SOSLogManager.i(TAG, "getContactIdFromDataID: [$contactId]")
        return contactId
    }

    /**
     * Renders the default contact drawable into a square bitmap whose side is a dimension resource
     * truncated to whole pixels; if the drawable cannot be loaded, a transparent bitmap of that
     * size is returned.
     */
    fun getDefaultPhoto(context: Context): Bitmap {
        val drawable = ContextCompat.getDrawable(context, R.drawable.sos_contact_icon_default_foreground)
        val canvas = Canvas()
        val area =
            context.resources.getDimension(R.dimen.profile_image_view_text_width).toInt()
        val photo = Bitmap.createBitmap(area, area, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(photo)
        if (drawable != null) {
            drawable.setBounds(0, 0, photo.width, photo.height)
            drawable.draw(canvas)
        }
        return photo
    }

    /**
     * Sizes a dialog from the screen width in dp. Below 480 dp it takes the full width in px, from
     * 480 to 672 dp it takes 63%, and above that 55%. Examples: 1080 px at density 3 is 360 dp,
     * giving 1080; 1200 px at density 2 is 600 dp, giving 756; 1600 px at density 2 is 800 dp,
     * giving 880.
     */
    fun getDialogWidth(context: Context): Int {
        val dpWidth: Int
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        dpWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        return if (dpWidth in 0..479) {
            displayMetrics.widthPixels
        } else if (480 <= dpWidth && dpWidth < 673) {
            (0.63 * displayMetrics.widthPixels).toInt()
        } else {
            (0.55 * displayMetrics.widthPixels).toInt()
        }
    }

    /**
     * Goes from data id to contact id to rounded photo, then encodes it with bitMapToByteArray; if
     * there is no contact id or no photo, the default photo is encoded instead.
     */
    fun getImageFromContact(context: Context, dataId: String): ByteArray {
        var contactId: String? = null
        contactId = getContactIdFromDataID(context, dataId)
        val contactIcon: Bitmap? = if (contactId != null) retrieveContactPhoto(
            context,
            contactId
        ) else null
        // A photo that fails to compress gives no bytes.
        return if (contactIcon != null) {
            SetupWizardSOSKidsContactUtil.bitMapToByteArray(contactIcon)
        } else {
            SetupWizardSOSKidsContactUtil.bitMapToByteArray(getDefaultPhoto(context))
        } ?: ByteArray(0)
    }

    /**
     * Expects a URI that points at a phone data row, because it reads Phone._ID, NUMBER and
     * DISPLAY_NAME straight from the first row; the row's own _id becomes contactDataId. A null
     * context leaves the cursor null and gives an empty list, and any exception also gives an
     * empty list.
     */
    @SuppressLint("Range")
    fun getSingleContactFromUri(
        context: Context?,
        uri: Uri?
    ): List<KidsModeEmergencyContact> {
        if (uri == null) {
            return emptyList()
        }
        val contactList = ArrayList<KidsModeEmergencyContact>()
        var cursor: Cursor? = null
        try {
            cursor = context?.contentResolver?.query(
                uri,
                null,
                null,
                null,
                null
            )

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val dataId =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
                    val number =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    val name =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    val contact = KidsModeEmergencyContact()
                    contact.name = name
                    contact.number = number
                    contact.contactDataId = dataId
                    contact.photo = context?.let { getImageFromContact(it, dataId!!) }
                    contactList.add(contact)
                    HMLog.i(
                        TAG,
                        " dataId: $dataId, name: $name, number: $number"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return contactList
    }

    /**
     * Returns the contact's rounded photo when one exists and leaves the ImageView untouched.
     * Otherwise it changes the view's background as a side effect and returns either a letter
     * bitmap or the default photo.
     */
    @SuppressLint("Range")
    fun getSosContactImage(
        context: Context,
        sosContact: KidsModeEmergencyContact,
        contactIcon: ImageView,
        position: Int
    ): Bitmap {
        var contactPhoto: Bitmap? = null
        val contactId = getContactIdFromDataID(context, sosContact.contactDataId)
        if (contactId != null) contactPhoto = retrieveContactPhoto(context, contactId)
        if (contactPhoto != null) {
            return contactPhoto
        } else {
            // The position wraps onto the four presets, so position 6 picks index 2, the third
            // background.
            val getPosition = position % 4
            if (SharedCommonUtils.isSamsungDevice()) {
                contactIcon.setBackgroundResource(CONTACT_LIST_PRESET_CIRCLE_BACKGROUND[getPosition])
            } else {
                contactIcon.setBackgroundResource(
                    CONTACT_LIST_PRESET_CIRCLE_BACKGROUND_NON_SAMSUNG[getPosition]
                )
            }
            // Character.isLetter also accepts non-Latin letters, so a name starting with a Korean
            // syllable gets a letter tile; "anna" gives 'A', while "1st" or an empty name takes
            // the default branch.
            return if (sosContact.name.isNotEmpty() && Character.isLetter(sosContact.name[0].uppercaseChar())) {
                makeBitmapWithTextCircular(context, sosContact.name[0].uppercaseChar())
            } else {
                // This replaces the preset background that was just set, so digit-led and empty
                // names always share one look.
                contactIcon.setBackgroundResource(R.drawable.sos_contact_icon_default_bg)
                getDefaultPhoto(context)
            }
        }
    }

    /**
     * Re-reads the stored phone row by its data id to pick up edits made elsewhere. It returns a
     * new object with only name, number (DATA1) and the same data id filled in; it returns null if
     * the row is gone or the query fails.
     */
    fun getUpdatedDataFromContact(
        context: Context,
        previousContact: KidsModeEmergencyContact
    ): KidsModeEmergencyContact? {
        var cursor: Cursor? = null
        var contact: KidsModeEmergencyContact? = null
        try {
            cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                "_id = ? AND mimetype=?",
                arrayOf(previousContact.contactDataId, "vnd.android.cursor.item/phone_v2"),
                null
            )
            if (cursor == null) {
                return null
            }
            // _id is unique, so the loop runs at most once; with no match, contact stays null.
            while (cursor.moveToNext()) {
                HMLog.i(TAG, "cursor.moveToNext()")
                contact = KidsModeEmergencyContact()
                contact.name =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
                contact.number = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1))
                contact.contactDataId = previousContact.contactDataId
                HMLog.i(TAG, "Name " + contact.name + " number: " + contact.number)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return contact
    }

    /**
     * Compares numbers after removing every non-digit, so "+1 555-0100" matches "15550100".
     * Country codes are not normalised, so "010…" does not match "+8210…". Two numbers with no
     * digits at all count as equal.
     */
    fun isContactNumberAlreadyExist(
        inputNumber: String,
        contactList: List<KidsModeEmergencyContact>
    ): Boolean {
        val newNumberToCheck = inputNumber.replace("[^0-9]".toRegex(), "")
        for (contact in contactList) {
            val savedNumber = contact.number.replace("[^0-9]".toRegex(), "")
            if (newNumberToCheck == savedNumber) {
                return true
            }
        }
        return false
    }

    /**
     * True only on API levels above S_V2 (that is, 33 and up) running on a Samsung device.
     */
    fun isPhoneTosAndSamsung(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()
    }

    /**
     * Opens this app's App info screen in a new task. The extras pass the key
     * "permission_settings" inside the fragment-args bundle. Only ActivityNotFoundException is
     * caught; other exceptions reach the caller.
     */
    fun launchApplicationDetailsSettings(activity: Activity) {
        val appDetailsIntent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val packageName: String = activity.packageName
        appDetailsIntent.data = Uri.parse("package:$packageName")
        appDetailsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Extras - check it in Settings source
        val bundle = Bundle()
        bundle.putString(":settings:fragment_args_key", "permission_settings")
        appDetailsIntent.putExtra(":settings:show_fragment_args", bundle)
        try {
            activity.startActivity(appDetailsIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            HMLog.e(TAG, "No app can handle ACTION_APPLICATION_DETAILS_SETTINGS")
        }
    }

    fun updateContact(context: Context?, newContact: SOSContact): Boolean {
        context ?: return false
        // A missing context or an unknown data id gives false before any write is attempted.
        val rawContactId = getRawIdFromDataID(context, newContact.contactDataId) ?: return false
        HMLog.i(TAG, rawContactId)
        // The phone row is matched by its own _id, while the name row is found through the raw
        // contact id, because the name is a separate data row of the same raw contact.
        val operationList = java.util.ArrayList<ContentProviderOperation>()
        operationList.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    ContactsContract.CommonDataKinds.Phone._ID + "=? AND " + ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=?",
                    arrayOf(newContact.contactDataId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                )
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, newContact.number)
                .build()
        )
        operationList.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                    arrayOf(rawContactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                )
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, newContact.name)
                .build()
        )
        // The full new name goes into both DISPLAY_NAME and GIVEN_NAME, and the next two
        // operations clear FAMILY_NAME and MIDDLE_NAME, so no part of an earlier split name
        // remains.
        operationList.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                    arrayOf(rawContactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                )
                .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, newContact.name)
                .build()
        )
        operationList.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                    arrayOf(rawContactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                )
                .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, null)
                .build()
        )
        operationList.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                    arrayOf(rawContactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                )
                .withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, null)
                .build()
        )
        // Success means applyBatch did not throw; the per-operation counts are not checked, so an
        // update that matched no rows still returns true.
        return try {
            context.contentResolver.applyBatch(
                ContactsContract.AUTHORITY,
                operationList
            )
            HMLog.i(TAG, "contact update successful")
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            HMLog.e(TAG, "contact update failed error: $e")
            false
        }
    }

    /**
     * Listener with a single hook for an OK-button press, implemented by callers of this object.
     */
    interface CallBack {
        fun onOkButtonPressed()
    }
}
