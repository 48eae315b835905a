/*
 * Process-wide preference accessor that maps SMP settings to fixed keys and routes boolean and
 * integer storage to PreferenceStore through the hooks of base class d. The prefix hooks give each
 * value type its own key prefix built from b_3, with no string-set prefix. Accessors are
 * synchronized on the singleton, the same object PreferenceCache locks, so all their access is
 * serialized. migratePpmtData carries settings from the older "Sppmt" file into these keys once.
 */
package com.samsung.android.sdk.smp.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.browser.trusted.c;

import com.bumptech.glide.load.model.stream.d;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.SmpConfiguration;

public final class SmpPreferences extends d {
	public static SmpPreferences instance;

	/**
	 * Created lazily under a class lock; the Context from the first call is the one kept.
	 */
	public static synchronized SmpPreferences obtain(Context context) {
		if (instance == null) {
			instance = new SmpPreferences(context);
		}
		return instance;
	}

	public SmpPreferences(Context context) {
		super(context);
	}

	public final synchronized void migratePpmtData(Context context) {
		g_2.f("c", "migrate ppmt data");

		SharedPreferences ppmtPreferences = context.getSharedPreferences("Sppmt", Context.MODE_PRIVATE);
		// Migration runs only when the old file has entries and no smpid exists yet; the old file
		// is cleared at the end, so a later call finds it empty and skips.
		boolean ppmtMigrated = ppmtPreferences.getAll().size() > 0;
		boolean smpIdMigrated = getSmpId() != null;

		if (ppmtMigrated && !smpIdMigrated) {
			String ppmtId = ppmtPreferences.getString("ppmtid", null);
			String uid = ppmtPreferences.getString("uid", null);
			String notiSoundUri = ppmtPreferences.getString("noti_sound_uri", null);
			boolean notiSoundEnabled = ppmtPreferences.getBoolean("noti_sound_enabled", false);
			String notiVibratePattern = ppmtPreferences.getString("noti_vibrate_pattern", null);
			boolean notiVibrateEnabled = ppmtPreferences.getBoolean("noti_vibrate_enabled", false);
			int notiColor = ppmtPreferences.getInt("noti_color", 0);
			String agreementDate = ppmtPreferences.getString("bAgreementDate", null);
			String noticeChannel = ppmtPreferences.getString("chan_1", null);
			String marketingChannel = ppmtPreferences.getString("chan_2", null);

			// Strings are copied only when non-empty, so blanks never overwrite stored values; the
			// two flags and the color are always written, as false or 0 when absent.
			if (!TextUtils.isEmpty(ppmtId)) {
				t("smpid", ppmtId);
			}
			if (!TextUtils.isEmpty(uid)) {
				t("uid", uid);
			}
			if (!TextUtils.isEmpty(notiSoundUri)) {
				t("noti_sound_uri", notiSoundUri);
			}
			if (!TextUtils.isEmpty(notiVibratePattern)) {
				t("noti_vibrate_pattern", notiVibratePattern);
			}
			o("noti_sound_enabled", notiSoundEnabled);
			o("noti_vibrate_enabled", notiVibrateEnabled);
			q(notiColor, "noti_color");

			if (!TextUtils.isEmpty(agreementDate)) {

				try {
					// An agreement date that is not a decimal long is dropped silently and
					// optintime stays unset.
					long time = Long.parseLong(agreementDate);
					s("optintime", time);
				} catch (Exception ex) {
					/* ignore */
				}
			}

			if (!TextUtils.isEmpty(noticeChannel)) {
				// Old keys chan_1 and chan_2 become the Notice and Marketing channels at ordinal
				// plus one; an ordinal of 0, for example, gives type 1 and key "chan_1".
				setChannel(SmpConfiguration.ChannelInfo.Type.Notice.ordinal() + 1, noticeChannel);
			}

			if (!TextUtils.isEmpty(marketingChannel)) {
				setChannel(SmpConfiguration.ChannelInfo.Type.Marketing.ordinal() + 1, marketingChannel);
			}

			ppmtPreferences.edit().clear().apply();
		}
	}

	// boolean key prefix
	@Override
	public final String d() {
		return c.D(new StringBuilder(), (String) b_3, "pref_boolean/");
	}

	@Override
	public final boolean c(Context context, String key) {
		// Unset booleans read as false.
		return PreferenceStore.getInstance(context).getBoolean(key, false);
	}

	@Override
	public final void p(Context context, String key, boolean value) {
		PreferenceStore.getInstance(context).putBoolean(key, value);
	}

	// integer key prefix
	@Override
	public final String g() {
		return c.D(new StringBuilder(), (String) b_3, "pref_integer/");
	}

	@Override
	public final int f(int defaultValue, String key, Context context) {
		return PreferenceStore.getInstance(context).getInteger(defaultValue, key);
	}

	@Override
	public final void r(int value, String key, Context context) {
		PreferenceStore.getInstance(context).putInteger(value, key);
	}

	// long key prefix
	@Override
	public final String i() {
		return c.D(new StringBuilder(), (String) b_3, "pref_long/");
	}

	// string key prefix
	@Override
	public final String m() {
		return c.D(new StringBuilder(), (String) b_3, "pref_string/");
	}

	// string set key prefix, not used here
	@Override
	public final String l() {
		return null;
	}

	public synchronized String getSmpId() {
		return j("smpid", null);
	}

	public synchronized String getUid() {
		// Returns "" rather than null when no uid is stored, unlike the other getters here.
		return j("uid", "");
	}

	public synchronized String getWebId() {
		return j("webid", null);
	}

	public synchronized String getPushType() {
		return j("ptype", null);
	}

	public synchronized String getPid() {
		return j("pid", null);
	}

	public synchronized boolean isDeactivated() {
		return b("deactivate_smp");
	}

	public synchronized void setUploadFailCount(int value) {
		q(value, "upload_fail_count");
	}

	public synchronized boolean isTracking() {
		return b("tracking");
	}

	public synchronized void setContentsType(String value) {
		t("contentsType", value);
	}

	public synchronized long getFirstUploadTime() {
		return h(0L, "smp_first_upload_time");
	}

	public synchronized int getFcmServiceRetryCount() {
		return e(0, "fcm_service_retry_count");
	}

	public synchronized String getChannel(int type) {
		// The key is "chan_" plus the type number, e.g. type 2 reads "chan_2".
		return j("chan_" + type, null);
	}

	public synchronized void setChannel(int type, String channel) {
		t("chan_" + type, channel);
	}

	public synchronized void setAckPeriod(long value) {
		s("ackPeriod", value);
	}

	public final synchronized void removePushInfo() {
		String type = getPushType();
		g_2.z("c", "remove push info. type : " + type);
		// The current push type is saved under ptype_cache before pid and ptype are removed, but
		// only when non-empty, so an earlier cached type survives a removal with no type set.
		if (!TextUtils.isEmpty(type)) {
			String cacheType = getPushType();
			t("ptype_cache", cacheType);
		}
		v("pid");
		v("ptype");
	}

}
