/*
 * Handles a TextToSpeech init result. Unless the status is ERROR, it sets the shared
 * WatchConnectionManager.ttsEngine to the default locale when that engine exists, then runs the
 * stored listener.
 */
package com.samsung.android.waterplugin.connection;

import android.speech.tts.TextToSpeech;

import com.samsung.android.bixby.companionui.widget.quickcommand.edit.DispatchFunction0;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final DispatchFunction0 listener;

    public TtsInitListener(DispatchFunction0 dispatchFunction0) {
        this.listener = dispatchFunction0;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        // On failure neither the language is set nor the listener invoked.
        if (status == TextToSpeech.ERROR) {
            return;
        }
        // The engine is read from the static field at callback time. When it is null the language
        // step is skipped, but the listener still runs.
        TextToSpeech textToSpeech = WatchConnectionManager.ttsEngine;
        if (textToSpeech != null) {
            textToSpeech.setLanguage(Locale.getDefault());
        }
        this.listener.invoke();
    }
}
