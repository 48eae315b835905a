/*
 * Carries an ObserverManager and a mode and, when invoked with one argument, calls one of
 * twenty-five static ObserverManager handlers with the manager and that argument, returning the
 * handler's result. ObserverManagerConsumer casts its Function1 to this class before handing it,
 * together with each observed item, to an ObserverManager bridge. The handlers cover change and
 * error events for SA contacts, profiles, cached profiles, settings, message and blocked log
 * display, kids-mode emergency contacts and medical info, speed dial, contacts and call logs.
 */
package com.samsung.android.companionapps.contacts;

import kotlin.jvm.functions.Function1;

public final class ObserverManagerFunction implements Function1 {
    /**
     * Passed as the first argument to every handler, because the handlers are static and this is
     * how they reach the manager.
     */
    public final ObserverManager manager;
    /**
     * Index into the switch in invoke, where values outside 0 to 23 all reach the profile-observer
     * error handler.
     */
    public final int mode;

    public ObserverManagerFunction(ObserverManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object argument) {
        // Each case casts argument to Boolean for change events or to Throwable for errors, and mode 17
        // casts it to the subscription type. The pattern is not regular by position, so check each
        // case. Passing a Boolean to an error mode, or the reverse, throws ClassCastException,
        // while a null argument passes the cast and reaches the handler as null.
        switch (this.mode) {
            case 0:
                return ObserverManager.handleSaContactChange(this.manager, (Boolean) argument);
            case 1:
                return ObserverManager.handleSaProfileChange(this.manager, (Boolean) argument);
            case 2:
                // The change and error modes for one source are not always adjacent: the
                // SA-profile change is 1 and its error 2, but the SA-contact change is 0 and its
                // error 11.
                return ObserverManager.handleSaProfileError(this.manager, (Throwable) argument);
            case 3:
                return ObserverManager.handleCachedProfileChange(this.manager, (Boolean) argument);
            case 4:
                return ObserverManager.handleSettingChange(this.manager, (Boolean) argument);
            case 5:
                return ObserverManager.handleSettingError(this.manager, (Throwable) argument);
            case 6:
                return ObserverManager.handleShowMessageLogChange(this.manager, (Boolean) argument);
            case 7:
                return ObserverManager.handleShowMessageLogError(this.manager, (Throwable) argument);
            case 8:
                return ObserverManager.handleKidsModeEmergencyContactChange(this.manager, (Boolean) argument);
            case 9:
                return ObserverManager.handleKidsModeEmergencyContactError(this.manager, (Throwable) argument);
            case 10:
                // Example: mode 10 is the blocked-log change, but its error is 12, because 11 sits
                // between them for the SA-contact error.
                return ObserverManager.handleShowBlockedLogChange(this.manager, (Boolean) argument);
            case 11:
                return ObserverManager.handleSaContactError(this.manager, (Throwable) argument);
            case 12:
                return ObserverManager.handleShowBlockedLogError(this.manager, (Throwable) argument);
            case 13:
                return ObserverManager.handleKidsModeMedicalInfoChange(this.manager, (Boolean) argument);
            case 14:
                return ObserverManager.handleKidsModeMedicalInfoError(this.manager, (Throwable) argument);
            case 15:
                return ObserverManager.handleSpeedDialChange(this.manager, (Boolean) argument);
            case 16:
                return ObserverManager.handleSpeedDialError(this.manager, (Throwable) argument);
            case 17:
                // Mode 17 is the only case that passes the argument uncast, so it accepts any
                // type.
                return ObserverManager.handleContactSubscribe(this.manager, argument);
            case 18:
                return ObserverManager.handleContactChange(this.manager, (Boolean) argument);
            case 19:
                return ObserverManager.handleContactError(this.manager, (Throwable) argument);
            case 20:
                return ObserverManager.handleCallLogChange(this.manager, (Boolean) argument);
            case 21:
                return ObserverManager.handleCallLogError(this.manager, (Throwable) argument);
            case 22:
                return ObserverManager.handleProfileChange(this.manager, (Boolean) argument);
            case 23:
                return ObserverManager.handleCachedProfileError(this.manager, (Throwable) argument);
            default:
                // The default branch takes mode 24 and every unmatched value, so any out-of-range
                // mode reaches this handler.
                return ObserverManager.handleProfileObserverError(this.manager, (Throwable) argument);
        }
    }
}
