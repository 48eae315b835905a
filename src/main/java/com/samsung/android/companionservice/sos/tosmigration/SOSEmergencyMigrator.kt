/*
 * Copies the SOS contacts saved for each linked watch into the contacts app's emergency list and
 * records the outcome as a status integer in a private preference file. startMigration checks the
 * platform level, the device type and that stored status, then marks the run Started before
 * reading any watches. It walks every watch from SOSApiFromTUHM through
 * migrateEmergencyContactFor, which uses SOSApiFromContact to insert and flag contacts. If any
 * watch had saved contacts, a notification may be posted and the status becomes Completed;
 * otherwise, or on an exception, the status returns to NotRequired so a later trigger tries again.
 */
package com.samsung.android.companionservice.sos.tosmigration

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.logutil.sosI2
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import kotlin.math.abs

/**
 * Moves the SOS contacts saved for each linked watch into the
 * emergency contacts of the phone's contacts app.
 */
@ExcludeJacocoCoverageGenerated
class SOSEmergencyMigrator(private val context: Context) {

    private val tag = "SOSEmergencyMigrator"
    /**
     * Does the contact-app lookups, inserts and emergency-list additions used by
     * migrateEmergencyContactFor.
     */
    private val apiContacts = SOSApiFromContact(context)
    private val apiTuHM = SOSApiFromTUHM(context)
    /**
     * Queried only for the status that decides whether the notification is shown when the app was
     * not upgraded.
     */
    private val apiEShare = SOSApiFromEShare(context)

    private val gWMigrationPrefFileName = "sos_migration_pref_file"
    /**
     * The key holds one of the gwMigration values below; within this class it is read and written
     * only through the status helpers.
     */
    private val gWMigrationStatusKeyName = "sos_migration_status"
    /**
     * Key under which each watch's own preference file stores its contacts as a JSON array.
     */
    private val prefKeyContactList = "pref_sos_contact__ids"

    /**
     * Return codes of startMigration: 0 for skipped or nothing to do, 1 for migrated in this call,
     * 2 for completed earlier, and -1 for an exception.
     */
    private var mMigrationNotNeeded = 0
    private val mMigrationDoneNow = 1
    private val mMigrationDonePreviously = 2
    private val mMigrationProblemOccurs = -1

    /**
     * Persisted status values; 0 is also the default read when no status was ever stored.
     */
    private var gwMigrationNotRequired = 0
    private val gwMigrationStarted = 1
    private val gwMigrationCompleted = 2

    private var esMigrationNotNeeded = 0

    private val gwNotificationChannelID = "gw_sos_migration_channel"
    /**
     * The click handler cancels this same id to remove the notification.
     */
    private val gwNotificationId = 1547

    companion object {
        // Only a run inside the current process counts; a Started status left by a killed process does not.
        @Volatile
        private var isRunningInThisProcess = false
    }

    /**
     * True only after a run stored Completed, which makes every later startMigration return
     * mMigrationDonePreviously.
     */
    private fun isMigrationDoneAlready(): Boolean {
        val appContext = context.applicationContext
        val preference = appContext.getSharedPreferences(gWMigrationPrefFileName, Context.MODE_PRIVATE)
        return preference.getInt(gWMigrationStatusKeyName, gwMigrationNotRequired) == gwMigrationCompleted
    }

    private fun isMigrationStartedAlready(): Boolean {
        val appContext = context.applicationContext
        val preference = appContext.getSharedPreferences(gWMigrationPrefFileName, Context.MODE_PRIVATE)
        return isRunningInThisProcess &&
                preference.getInt(gWMigrationStatusKeyName, gwMigrationNotRequired) == gwMigrationStarted
    }

    /**
     * Reads the preference file named sos_shared_preference_ plus the watch id, decodes its JSON
     * array into SOSContact objects and, for each contact, ensures a contact-app entry exists and
     * adds its id to the emergency list. Returns true whenever the watch had saved contacts, even
     * if some were skipped or failed, and that result is what leads to the notification.
     */
    private fun migrateEmergencyContactFor(watch: TUHMLinkedWatchInfo): Boolean {

        val appContext = context.applicationContext
        val sharedPreferenceName = "sos_shared_preference_${watch.watchId}"
        val jsonString = appContext.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE)
                .getString(prefKeyContactList, null)

        // A missing or empty string gives an empty list; malformed JSON makes Gson throw, which
        // startMigration catches.
        val contactList: List<SOSContact> =
                if (jsonString != null && jsonString.isNotEmpty()) {
                    val savedContacts = Gson().fromJson(jsonString, Array<SOSContact>::class.java)
                    savedContacts.toList()
                } else {
                    emptyList()
                }

        sosI2(tag + " found ${contactList.size} contacts for ${watch.watchId}")

        for (contact in contactList) {

            // A contact for which this check is true is skipped entirely, neither inserted nor
            // flagged.
            if (apiContacts.isContactAlreadyExistInTheMigrationList(contact)) {
                sosI(tag + " already in the migration list [${contact.number}]")
                continue
            }

            // Inserting first lets getContactsIdOf below find an id for a contact that was not yet
            // in the contacts app; the insert result is only logged.
            if (apiContacts.isContactNotExistInContactAppDB(contact)) {
                val isSuccessful = apiContacts.addContactInContactAppDb(contact)
                sosI(tag + " addContactInContactAppDb: isSuccessful ? $isSuccessful")
            }

            val oldContactId = apiContacts.getContactsIdOf(contact)

            // A null id leaves the contact out of the emergency list without raising an error.
            if (oldContactId != null) {
                apiContacts.addContactInEmergencyList(oldContactId)
                sosI(tag + " added to emergency contacts [${contact.number}]")
            }
        }

        return contactList.isNotEmpty()
    }

    /**
     * Posts the notification when the app was upgraded, or otherwise only when the sharing
     * migration status equals esMigrationNotNeeded, which is 0.
     */
    private fun showNotificationBasedOnCase(isAppUpgraded: Boolean) {

        val eSharePair = apiEShare.getMigrationStatus()
        sosI(tag + " should show noti? ESharing migration status = $eSharePair")
        sosI(tag + " should show noti? app updated status = $isAppUpgraded")

        val shouldShowNotification = if (isAppUpgraded) {
            true
        } else {
            eSharePair == esMigrationNotNeeded
        }

        if (shouldShowNotification) {
            with(context) {

                // Calling createNotificationChannel again with the same id does not add a second
                // channel, so this can run on every post.
                val channel = NotificationChannel(
                        gwNotificationChannelID,
                        resources.getString(R.string.safety_and_emergency_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                )

                // Register the channel with the system; you can't change the importance
                // or other notification behaviors through the channel after it's created.
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.createNotificationChannel(channel)

                // On notification click, the migration click broadcast is sent
                val intent = Intent("android.intent.action.CLICK_NOTI_SOS_MIGRATION")

                // The request code is the millisecond clock truncated to Int and made non-negative
                // by abs; for example, a truncated value of -5 becomes 5.
                val seed = (System.currentTimeMillis()).toInt()
                val pendingIntent = PendingIntent
                        .getBroadcast(this,
                                abs(seed), intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                // Add this pendingintent to the notification builder
                val builder = NotificationCompat.Builder(this, gwNotificationChannelID)
                        .setSmallIcon(R.drawable.stat_notify_gw_appicon)
                        .setColor(ContextCompat.getColor(this, R.color.gw_default_color))
                        .setOngoing(false)
                        .setVisibility(Notification.VISIBILITY_SECRET)
                        .setContentTitle(resources.getString(R.string.sos_migration_noti_title))
                        .setContentText(resources.getString(R.string.sos_migration_noti_description))
                        .setStyle(NotificationCompat.BigTextStyle())
                        .addAction(0, resources.getString(R.string.sos_migration_noti_action_title), pendingIntent)
                        .setWhen(0)

                // Posting under the fixed id replaces an earlier migration notification instead of
                // adding another.
                notificationManager?.notify(gwNotificationId, builder.build())
            }
        }
    }

    /**
     * Sets the in-process flag true only for Started, so storing any other status clears it; the
     * preference write uses apply and so finishes asynchronously.
     */
    private fun updateMigrationStatusTo(newStatus: Int) {

        sosI(tag + " updateMigrationStatusTo: $newStatus")
        isRunningInThisProcess = newStatus == gwMigrationStarted

        val appContext = context.applicationContext
        val sharedPref = appContext.getSharedPreferences(gWMigrationPrefFileName, Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putInt(gWMigrationStatusKeyName, newStatus)
            apply()
        }
    }

    /**
     * The early checks run in order: a platform level of S_V2 or lower returns 0, a failed device
     * check from SharedCommonUtils returns 0, a stored Completed returns 2, and a run already
     * active in this process returns 0.
     */
    fun startMigration(isAppUpgraded: Boolean): Int {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            sosI(tag + " startMigration: build_version < T_OS [return]")
            return mMigrationNotNeeded
        }

        if (!SharedCommonUtils.isSamsungDevice()) {
            sosI(tag + " startMigration: not samsung device [return]")
            return mMigrationNotNeeded
        }

        if (isMigrationDoneAlready()) {
            sosI(tag + " startMigration: migration done already [return]")
            return mMigrationDonePreviously
        }

        // While the status is Started in this process, another trigger returns at once instead of migrating again.
        if (isMigrationStartedAlready()) {
            sosI(tag + " startMigration: migration started already [return]")
            return mMigrationNotNeeded
        }

        updateMigrationStatusTo(gwMigrationStarted)

        try {
            val watches = apiTuHM.getLinkedWatchDevices()
            sosI(tag + " startMigration: watch count = ${watches.size}")

            var shouldShowNotification = false
            // Every watch is processed even after one returns true; the flag only records whether
            // any watch had contacts.
            watches.forEach { watch ->
                if (migrateEmergencyContactFor(watch)) {
                    shouldShowNotification = true
                }
            }

            // Completed is stored only on this path, so a run that found no contacts tries again
            // on the next trigger.
            return if (shouldShowNotification) {
                showNotificationBasedOnCase(isAppUpgraded)
                updateMigrationStatusTo(gwMigrationCompleted)
                mMigrationDoneNow
            } else {
                updateMigrationStatusTo(gwMigrationNotRequired)
                mMigrationNotNeeded
            }

        } catch (e: Exception) {
            // Any exception, including one from JSON decoding or contact writes, resets the status
            // to NotRequired; contacts added before the failure are not removed.
            sosE(tag + " startMigration: problem occurs $e")
            updateMigrationStatusTo(gwMigrationNotRequired)
            e.printStackTrace()

            return mMigrationProblemOccurs
        }
    }
}
