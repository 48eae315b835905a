/*
 * Defines the button contract used by dialog fragments and groups concrete buttons by dialog slot:
 * Positive, Neutral and Negative pass DialogInterface.BUTTON_POSITIVE, BUTTON_NEUTRAL and
 * BUTTON_NEGATIVE as the id. A Positive click brings the fragment to the foreground before the
 * base send. The settings variants open a Settings screen and then send DISMISS_ON_WATCH, while
 * the stub OK buttons do nothing on click. Each NONE constant is a typed null for a slot with no
 * button.
 */
package com.samsung.android.companionapps.softwareupdate.ui.dialog.buttonstrategy;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.DialogFragmentForDialog;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public interface ButtonStrategy {

    /**
     * This is a null sentinel, and the typed NONE constants below cast it, which compiles and
     * yields null. Calling getId or onClick on any of them throws NullPointerException, so callers
     * must check for null first.
     */
    ButtonStrategy NONE = null;
    String NO_OPERATION = "";
    /**
     * The settings buttons send this operation after opening their screen, passing it unchanged
     * into DialogMessage.
     */
    String DISMISS_ON_WATCH = "NONE";

    int getId();
    String getText();
    void onClick(DialogFragmentForDialog fragmentForDialog);

    // ----------------------------------------------------------------
    // POSITIVE
    // ----------------------------------------------------------------
    class Positive extends AbstractButtonStrategy {
        public static final Positive NONE = (Positive) ButtonStrategy.NONE;

        public Positive(String text, String operation) {
            super(text, operation, DialogInterface.BUTTON_POSITIVE);
        }

        @Override
        public void onClick(DialogFragmentForDialog fragmentForDialog) {
            // Runs before super.onClick, so the fragment is foregrounded before the operation is
            // sent.
            fragmentForDialog.setForeground();
            super.onClick(fragmentForDialog);
        }
    }

    class PositiveStubOk extends Positive {
        public PositiveStubOk(Context context) {
            // NO_OPERATION is stored but never sent, because onClick below has an empty body.
            super(context.getString(R.string.STR_COMPANION_BTN_OK), NO_OPERATION);
        }
        @Override
        public void onClick(DialogFragmentForDialog fragmentForDialog) {
            // do nothing.
        }
    }

    class PositiveHotspotSettings extends Positive {
        public PositiveHotspotSettings(Context context) {
            super(context.getString(R.string.STR_COMPANION_BTN_SETTINGS), DISMISS_ON_WATCH);
        }
        @Override
        public void onClick(DialogFragmentForDialog fragmentForDialog) {
            Context context = fragmentForDialog.getContext();
            // Returning here also skips super.onClick, so no operation is sent when the context is
            // gone.
            if (context == null) {
                Log.W("context of fragmentForDialog is null. can't start setting activity");
                return;
            }
            // This names an explicit component in the system Settings app. If that component is
            // absent, startActivity throws ActivityNotFoundException, which is caught and logged.
            try {
                context.startActivity(new Intent().setClassName("com.android.settings",
                        "com.android.settings.wifi.mobileap.WifiApSettings"));
            } catch (ActivityNotFoundException e) {
                Log.W("hotspot setting activity not found. can't start setting activity");
            }
            // Reached whether or not the Settings activity started, so the operation is sent even
            // after the not-found case.
            super.onClick(fragmentForDialog);
        }
    }

    class PositiveLocationSettings extends Positive {
        public PositiveLocationSettings(Context context) {
            super(context.getString(R.string.STR_COMPANION_BTN_SETTINGS), DISMISS_ON_WATCH);
        }
        @Override
        public void onClick(DialogFragmentForDialog fragmentForDialog) {
            Context context = fragmentForDialog.getContext();
            if (context == null) {
                Log.W("context of fragmentForDialog is null. can't start setting activity");
                return;
            }
            // If startActivity throws here, the exception leaves onClick before super.onClick can
            // send the operation.
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            super.onClick(fragmentForDialog);
        }
    }

    // ----------------------------------------------------------------
    // NEUTRAL
    // ----------------------------------------------------------------
    class Neutral extends AbstractButtonStrategy {
        public static final Neutral NONE = (Neutral) ButtonStrategy.NONE;

        /**
         * There is no onClick override, so a click only logs and sends the operation, without
         * foregrounding the fragment.
         */
        public Neutral(String text, String operation) {
            super(text, operation, DialogInterface.BUTTON_NEUTRAL);
        }
    }

    // ----------------------------------------------------------------
    // NEGATIVE
    // ----------------------------------------------------------------
    class Negative extends AbstractButtonStrategy {
        public static final Negative NONE = (Negative) ButtonStrategy.NONE;

        public Negative(String text, String operation) {
            super(text, operation, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    class NegativeStubOk extends Negative {
        public NegativeStubOk(Context context) {
            // Same empty-click stub as PositiveStubOk, placed in the negative slot.
            super(context.getString(R.string.STR_COMPANION_BTN_OK), NO_OPERATION);
        }
        @Override
        public void onClick(DialogFragmentForDialog fragmentForDialog) {
            // do nothing.
        }
    }
}
