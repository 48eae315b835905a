package com.samsung.android.sdk.smp.task;

/**
 * Minified base of the SOS screens' log events (the menu taps and switch changes under
 * waterplugin.sos.common.log). Each subclass carries only the value it records;
 * com.google.android.material.sidesheet.a_2.t writes the event to the SOS log.
 */
public abstract class d {
    /** The event's name and the values it carries, as the log line shows them. */
    public String describe() {
        StringBuilder text = new StringBuilder(getClass().getSimpleName());
        for (java.lang.reflect.Field field : getClass().getFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                try {
                    text.append(' ').append(field.getName()).append('=').append(field.get(this));
                } catch (IllegalAccessException e) {
                    text.append(' ').append(field.getName());
                }
            }
        }
        return text.toString();
    }
}
