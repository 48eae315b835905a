/*
 * Forwards a click on a language row to one of two static handlers on
 * AvailableAndKeyboardLanguageAdapter. It passes along the language, view holder, adapter, row
 * position and JSON captured when the listener was built. The constructor chosen fixes the
 * handler: both take the same five values, and only the order of adapter and holder tells them
 * apart.
 */
package com.samsung.android.waterplugin.settings.module.general.Adapter;

import android.view.View;

import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo;

import org.json.JSONObject;

public final class LanguageItemClickListener implements View.OnClickListener {

    // Selects which adapter callback onClick forwards to
    public final int type;
    public final LanguageInfo languageInfo;
    public final AvailableAndKeyboardLanguageAdapter.ViewHolder holder;
    public final AvailableAndKeyboardLanguageAdapter adapter;
    public final int position;
    public final JSONObject json;

    /**
     * Passing the adapter before the holder selects this overload and sets type 0, so clicks go to
     * onAvailableLanguageClick.
     */
    public LanguageItemClickListener(LanguageInfo languageInfo, AvailableAndKeyboardLanguageAdapter adapter,
                                     int position, AvailableAndKeyboardLanguageAdapter.ViewHolder holder,
                                     JSONObject json) {
        this.type = 0;
        this.languageInfo = languageInfo;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.json = json;
    }

    /**
     * Passing the holder before the adapter selects this overload and sets type 1. Swapping those
     * two arguments at a call site silently switches which handler runs.
     */
    public LanguageItemClickListener(LanguageInfo languageInfo, AvailableAndKeyboardLanguageAdapter.ViewHolder holder,
                                     AvailableAndKeyboardLanguageAdapter adapter, int position,
                                     JSONObject json) {
        this.type = 1;
        this.languageInfo = languageInfo;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
        this.json = json;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                AvailableAndKeyboardLanguageAdapter.onAvailableLanguageClick(languageInfo, holder, adapter, position, json, v);
                return;
            default:
                AvailableAndKeyboardLanguageAdapter.onKeyboardLanguageClick(languageInfo, holder, adapter, position, json, v);
                return;
        }
    }
}
