/*
 * Describes one hint button for HintView: its title, whether it is shown, where a tap leads and
 * what analytics it logs. The two intent constructors point the button outside the app, setting
 * mToOutside and always showing it. The two fragment-class constructors keep mToOutside false,
 * record a target class with either an IntentHandler or a Bundle, and preset the event name to
 * Event.RELATIVE_LINK. HintView reads the getters on each tap and stores the button it builds back
 * through setView. Custom logging stays off until setCustomLoggingData is called.
 */
package com.samsung.android.waterplugin.activity.setting.items;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.companionservice.settings.analytics.Event;
import com.samsung.android.waterplugin.activity.Navigator;

public class HintButtonInfo {
    /**
     * Each intent constructor sets this to true, and the fragment constructors take it as an
     * argument.
     */
    private boolean mCanShow;
    private Bundle mBundle;
    private String mCustomEventId;
    private String mCustomEventName;
    private String mCustomEventValue;
    private String mCustomScreenId;
    private String mEventId;
    private String mEventName;
    private String mEventValue;
    private Class mFragmentClass;
    private Navigator.IntentHandler mIntentHandler;
    private Intent mOutsideIntent;
    private boolean mReplaceFragmentOnly;
    private String mScreenId;
    private boolean mShouldSendBroadcast;
    private String mTitle;
    private boolean mToOutside;
    private View mView;
    private boolean sendCustomEvent;

    /**
     * shouldSendBroadcast is unboxed, so passing null throws NullPointerException; true makes
     * HintView broadcast the intent instead of starting an activity.
     */
    public HintButtonInfo(String title, Intent intent, Boolean shouldSendBroadcast) {
        this.mReplaceFragmentOnly = false;
        this.mShouldSendBroadcast = false;
        this.sendCustomEvent = false;
        this.mTitle = title;
        this.mCanShow = true;
        this.mOutsideIntent = intent;
        this.mToOutside = true;
        this.mShouldSendBroadcast = shouldSendBroadcast.booleanValue();
    }

    /**
     * Leaves mShouldSendBroadcast false, so the intent is started as an activity; no event name or
     * screen id is set, so HintView skips the relative-link log.
     */
    public HintButtonInfo(String title, Intent intent) {
        this.mReplaceFragmentOnly = false;
        this.mShouldSendBroadcast = false;
        this.sendCustomEvent = false;
        this.mTitle = title;
        this.mCanShow = true;
        this.mOutsideIntent = intent;
        this.mToOutside = true;
    }

    /**
     * Leaves mBundle null and mReplaceFragmentOnly false, so HintView opens the target through a
     * navigator with intentHandler rather than replacing a fragment in place.
     */
    public HintButtonInfo(String title, Class fragmentClass, String screenId, String eventId, String eventValue, Navigator.IntentHandler intentHandler, boolean canShow) {
        this.mReplaceFragmentOnly = false;
        this.mShouldSendBroadcast = false;
        this.sendCustomEvent = false;
        this.mTitle = title;
        this.mFragmentClass = fragmentClass;
        this.mIntentHandler = intentHandler;
        this.mScreenId = screenId;
        this.mEventId = eventId;
        this.mEventName = Event.RELATIVE_LINK.eventName;
        this.mEventValue = eventValue;
        this.mCanShow = canShow;
    }

    /**
     * Leaves mIntentHandler null; isReplaceFragmentOnly true lets HintView swap a SettingsFragment
     * into the current activity with this bundle.
     */
    public HintButtonInfo(String title, Class fragmentClass, String screenId, String eventId, String eventValue, Bundle bundle, boolean canShow, boolean isReplaceFragmentOnly) {
        this.mReplaceFragmentOnly = false;
        this.mShouldSendBroadcast = false;
        this.sendCustomEvent = false;
        this.mTitle = title;
        this.mFragmentClass = fragmentClass;
        this.mBundle = bundle;
        this.mScreenId = screenId;
        this.mEventId = eventId;
        this.mEventName = Event.RELATIVE_LINK.eventName;
        this.mEventValue = eventValue;
        this.mCanShow = canShow;
        this.mReplaceFragmentOnly = isReplaceFragmentOnly;
    }

    public boolean canShow() {
        return this.mCanShow;
    }

    public Bundle getBundle() {
        return this.mBundle;
    }

    public String getCustomEventId() {
        return this.mCustomEventId;
    }

    public String getCustomEventName() {
        return this.mCustomEventName;
    }

    public boolean getCustomEventStatus() {
        return this.sendCustomEvent;
    }

    public String getCustomEventValue() {
        return this.mCustomEventValue;
    }

    public String getCustomScreenId() {
        return this.mCustomScreenId;
    }

    public String getEventId() {
        return this.mEventId;
    }

    public String getEventName() {
        return this.mEventName;
    }

    public String getEventValue() {
        return this.mEventValue;
    }

    public Class getFragmentClass() {
        return this.mFragmentClass;
    }

    public Navigator.IntentHandler getIntentHandler() {
        return this.mIntentHandler;
    }

    public Intent getOutsideIntent() {
        return this.mOutsideIntent;
    }

    public String getScreenId() {
        return this.mScreenId;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public View getView() {
        return this.mView;
    }

    public boolean isReplaceFragmentOnly() {
        return this.mReplaceFragmentOnly;
    }

    public boolean isToOutside() {
        return this.mToOutside;
    }

    /**
     * Enables a second log on click, sent with these values; a null eventValue selects the
     * three-argument log call.
     */
    public void setCustomLoggingData(String screenId, String eventId, String eventName, String eventValue) {
        this.sendCustomEvent = true;
        this.mCustomScreenId = screenId;
        this.mCustomEventId = eventId;
        this.mCustomEventName = eventName;
        this.mCustomEventValue = eventValue;
    }

    public void setEventValue(String eventValue) {
        this.mEventValue = eventValue;
    }

    /**
     * HintView logs the relative-link event only while both eventName and screenId are non-null;
     * the screen id itself is only checked, not sent.
     */
    public void setLoggingData(String screenId, String eventId, String eventName) {
        this.mScreenId = screenId;
        this.mEventId = eventId;
        this.mEventName = eventName;
    }

    /**
     * HintView calls this with the TextView it creates for this entry.
     */
    public void setView(View view) {
        this.mView = view;
    }

    public boolean shouldSendBroadCast() {
        return this.mShouldSendBroadcast;
    }
}
