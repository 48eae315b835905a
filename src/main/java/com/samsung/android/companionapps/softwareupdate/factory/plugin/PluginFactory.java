/*
 * Abstract factory that picks the auto-update action set for the connected plugin. get asks
 * PluginUtils.isWatch4Plugin on each call and returns Watch4 or General. Each factory passes its
 * stored context to a new action on every createAutoUpdateAction call: Watch4 yields Watch4Action
 * and General yields GeneralAction.
 */
package com.samsung.android.companionapps.softwareupdate.factory.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;

public abstract class PluginFactory {

    @NonNull
    protected final Context context;

    public PluginFactory(@NonNull final Context context) {
        this.context = context;
    }

    public static PluginFactory get(@NonNull final Context context) {
        // Any plugin that is not Watch4 falls through to General, so a new plugin type gets
        // general behaviour unless it is added here.
        return PluginUtils.isWatch4Plugin(context) ? new Watch4(context)
                : new General(context);
    }

    public abstract AutoUpdateAction createAutoUpdateAction();

    public static class Watch4 extends PluginFactory {

        public Watch4(final Context context) {
            super(context);
        }

        @Override
        public AutoUpdateAction createAutoUpdateAction() {
            return new AutoUpdateAction.Watch4Action(context);
        }
    }

    public static class General extends PluginFactory {

        public General(final Context context) {
            super(context);
        }

        @Override
        public AutoUpdateAction createAutoUpdateAction() {
            return new AutoUpdateAction.GeneralAction(context);
        }
    }
}
