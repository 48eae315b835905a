package com.bumptech.glide.disklrucache;

import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;

import com.samsung.android.watch.watchface.util.MessageAppLaunchHelper;

import java.util.concurrent.Callable;

/**
 * Minified helper: a shortcut's launch callable. Kind 4 belongs to a MessageAppLaunchHelper and
 * gives the intent that opens the messages app: the default SMS app where the device sends SMS,
 * else whichever app handles messaging.
 */
public final class a_2 implements Callable<Intent> {
    public final Object owner;
    public final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Intent call() {
        MessageAppLaunchHelper helper = (MessageAppLaunchHelper) this.owner;
        Context context = helper.context;
        Intent intent = null;
        if (Boolean.TRUE.equals(MessageAppLaunchHelper.smsCapable)) {
            String smsPackage = Telephony.Sms.getDefaultSmsPackage(context);
            if (smsPackage != null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(smsPackage);
            }
        }
        if (intent == null) {
            intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
