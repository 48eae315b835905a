/*
 * Keeps the chosen complication component for each numbered slot in a PublicComplicationStorage
 * and resolves it to service info and labels. initialize must run first. It sets the target; for
 * CUSTOMIZATION it creates the store, and for NORMAL it wraps the listener in a CallbackRunnable
 * that runs on user unlock or at once. Slot edits go to the store's in-memory complicationCache
 * under keys of the form slot_id_N and reach SharedPreferences only through saveSlots. While the
 * target is invalid or no store exists, slot reads and writes are skipped and yield null or an
 * all-null AppsMainPresenter.
 */
package com.samsung.android.watch.watchface.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.UserManagerCompat;

import com.samsung.android.companionservice.budscontroller.util.CallbackRunnable;
import com.samsung.android.watch.watchface.config.Target;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SlotManager {
    public final Context context;
    public PublicComplicationStorage slotStore = null;
    public Target target = null;

    public SlotManager(Context context) {
        this.context = context;
    }

    public final void initialize(Target target2, UnlockCallback listener) {
        this.target = target2;
        Context context2 = this.context;
        if (target2 == Target.NORMAL) {
            CallbackRunnable callback = new CallbackRunnable(this, listener, 16);
            com.google.firebase.iid.h unlockReceiver = new com.google.firebase.iid.h(callback, 10);
            // The receiver is registered before the unlock check so that an unlock happening
            // between the two steps still delivers the broadcast. Registration and removal both
            // use the application context, the same one unregisterReceiver must be given.
            context2.getApplicationContext().registerReceiver(unlockReceiver, new IntentFilter("android.intent.action.USER_UNLOCKED"));
            // Already unlocked: run now instead of waiting for the broadcast
            if (UserManagerCompat.isUserUnlocked(context2)) {
                callback.run();
                WatchUtils.unregisterReceiverSafely(context2.getApplicationContext(), unlockReceiver);
            }
        } else if (target2 == Target.CUSTOMIZATION) {
            this.slotStore = new PublicComplicationStorage(context2, null);
        }
    }

    public final void clearSlots() {
        PublicComplicationStorage publicComplicationStorage = this.slotStore;
        if (publicComplicationStorage != null) {
            // Only detaches the store's listener; the cached slot entries and saved preferences
            // are left as they are.
            publicComplicationStorage.setListener(null);
        }
    }

    public final void saveSlots() {
        if (!isTargetInvalid().booleanValue() && this.slotStore != null) {
            SharedPreferences.Editor editor = this.slotStore.prefs.edit();
            // Each cache entry becomes one edit. A null component removes the key, and any other
            // component is stored as its flattened package/class string; for example, slot 3 is
            // written under slot_id_3.
            for (Map.Entry entry : this.slotStore.complicationCache.entrySet()) {
                String keyString = (String) entry.getKey();
                ComponentName value = (ComponentName) entry.getValue();
                if (value == null) {
                    editor.remove(keyString);
                } else {
                    editor.putString(keyString, value.flattenToString());
                }
            }
            // apply queues the disk write asynchronously and returns at once, so write failures
            // are not reported here.
            editor.apply();
        }
    }

    public final Boolean isTargetInvalid() {
        // A null target, as before initialize, also counts as invalid.
        if (this.target != Target.NORMAL && this.target != Target.CUSTOMIZATION) {
            return true;
        }
        return false;
    }

    public final void setSlotComponent(int slotId, String packageName) {
        if (!isTargetInvalid().booleanValue() && this.slotStore != null) {
            // The string is a flattened component name. ComponentName.unflattenFromString returns
            // null for text without a slash, and a null entry makes saveSlots delete that slot's
            // key.
            ComponentName componentName = packageName != null ? ComponentName.unflattenFromString(packageName) : null;
            String keyString = "slot_id_" + Integer.toString(slotId);
            this.slotStore.complicationCache.put(keyString, componentName);
        }
    }

    public final ServiceInfo getSlotServiceInfo(int slotId) {
        if (!isTargetInvalid().booleanValue() && this.slotStore != null) {
            PublicComplicationStorage publicComplicationStorage = this.slotStore;
            String keyString = "slot_id_" + Integer.toString(slotId);
            // An absent key and a key mapped to null both give null here.
            ComponentName componentName2 = (ComponentName) publicComplicationStorage.complicationCache.getOrDefault(keyString, null);
            if (componentName2 == null) {
                return null;
            }
            try {
                return this.context.getPackageManager().getServiceInfo(componentName2, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public final String getSlotLabel(int slotId) {
        if (isTargetInvalid().booleanValue()) {
            return null;
        }
        ServiceInfo serviceInfo = getSlotServiceInfo(slotId);
        if (serviceInfo == null) {
            return null;
        }
        return serviceInfo.loadLabel(this.context.getPackageManager()).toString();
    }

    public final AppsMainPresenter getSlotDisplayInfo(int slotId) {
        if (isTargetInvalid().booleanValue()) {
            // Failure cases return an AppsMainPresenter with all four labels null, not null
            // itself.
            return new AppsMainPresenter(null, null, null, null);
        }
        ServiceInfo serviceInfo = getSlotServiceInfo(slotId);
        if (serviceInfo == null) {
            return new AppsMainPresenter(null, null, null, null);
        }
        String app_label = null;
        if (serviceInfo.applicationInfo != null && serviceInfo.applicationInfo.loadLabel(this.context.getPackageManager()) != null) {
            app_label = serviceInfo.applicationInfo.loadLabel(this.context.getPackageManager()).toString();
        }
        String service_label = null;
        if (serviceInfo.loadLabel(this.context.getPackageManager()) != null) {
            service_label = serviceInfo.loadLabel(this.context.getPackageManager()).toString();
        }
        // English labels; on failure the localized ones are used instead
        String app_label_eng = null;
        String service_label_eng;
        try {
            // The labels are read again through the app's resources set to Locale.US. A labelRes
            // of 0 makes getString throw, which lands in the catch.
            Locale locale = Locale.US;
            Configuration config = new Configuration();
            config.setLocale(locale);
            Resources engRes = this.context.getPackageManager().getResourcesForApplication(serviceInfo.applicationInfo);
            engRes.updateConfiguration(config, this.context.getResources().getDisplayMetrics());
            if (serviceInfo.applicationInfo != null) {
                app_label_eng = engRes.getString(serviceInfo.applicationInfo.labelRes);
            }
            service_label_eng = engRes.getString(serviceInfo.labelRes);
        } catch (Exception e) {
            // Both English labels are replaced together, even when only the service label failed.
            app_label_eng = app_label;
            service_label_eng = service_label;
        }
        return new AppsMainPresenter(app_label, service_label, app_label_eng, service_label_eng);
    }
}
