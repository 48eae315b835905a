// Stand-in for androidx.wear.watchface's ComplicationDataSourceInfo (the wear watch-face library is
// not served by any registry): which app's data source feeds a complication slot.
package androidx.wear.watchface.complications;

import android.content.ComponentName;

public final class ComplicationDataSourceInfo {
    private final String appName;
    private final String name;
    private final ComponentName componentName;

    public ComplicationDataSourceInfo(String appName, String name, ComponentName componentName) {
        this.appName = appName;
        this.name = name;
        this.componentName = componentName;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getName() {
        return this.name;
    }

    public ComponentName getComponentName() {
        return this.componentName;
    }

    @Override
    public String toString() {
        return "ComplicationDataSourceInfo(" + this.appName + ", " + this.name + ", " + this.componentName + ")";
    }
}
