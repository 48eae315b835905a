package host;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch manager's side, as a short example: Robolectric creates the app from the manifest,
 * then this host binds the plug-in's host-manager service, starts the background setup service for
 * a switched watch and opens each of the plug-in's screens, printing what each shows. The README's start command runs it.
 */
@RunWith(AppTestRunner.class)
public class HostExample {
    static final String HOST_MANAGER_ACTION = "com.samsung.android.hostmanager.service.IUWRHostManager";
    static final String SETUP_SERVICE = "com.samsung.android.companionservice.oobe.bgphoneswitching.SetupWizardService";

    @Test
    public void hostStartsThePlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(app);
        System.out.println("[host] application: " + app.getClass().getName());

        Intent bind = new Intent(HOST_MANAGER_ACTION).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(bind, 0);
        if (services.isEmpty()) {
            System.out.println("[host] no service answers " + HOST_MANAGER_ACTION + " yet");
        }
        for (ResolveInfo info : services) {
            Class<? extends Service> type = inBuild(info.serviceInfo.name, Service.class);
            if (type == null) {
                continue;
            }
            try {
                IBinder binder = Robolectric.buildService(type, bind).create().get().onBind(bind);
                System.out.println("[host] bound " + info.serviceInfo.name + ": "
                        + (binder == null ? "no binder" : binder.getInterfaceDescriptor()));
            } catch (RuntimeException e) {
                System.out.println("[host] " + info.serviceInfo.name + " failed to bind: " + e);
            }
        }

        // A watch switched to this phone is set up in the background: the host starts the plug-in's
        // setup service for it, as it opens the setup wizard for a new watch.
        Intent setup = new Intent().setClassName(app, SETUP_SERVICE)
                .putExtra("device_address", "AA:BB:CC:DD:EE:01").putExtra("phone_switching", true);
        Class<? extends Service> setupService = inBuild(SETUP_SERVICE, Service.class);
        if (setupService != null) {
            try {
                Robolectric.buildService(setupService, setup).create().startCommand(0, 1);
                System.out.println("[host] started " + SETUP_SERVICE + ": setup step "
                        + com.samsung.android.companionservice.oobe.GoogleSetupStepManager.INSTANCE.getCurrentStep());
            } catch (RuntimeException e) {
                System.out.println("[host] " + SETUP_SERVICE + " failed to start: " + e);
            }
        }

        PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        for (ActivityInfo screen : pkg.activities == null ? new ActivityInfo[0] : pkg.activities) {
            Class<? extends Activity> type = inBuild(screen.name, Activity.class);
            if (type == null) {
                continue;
            }
            try {
                Activity activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
                System.out.println("[host] opened " + screen.name + ": " + shownText(activity.getWindow().getDecorView()));
            } catch (RuntimeException e) {
                System.out.println("[host] " + screen.name + " failed to open: " + e);
            }
        }
    }

    /** The named class, or null (said on the output) while it has not come into the build. */
    private static <T> Class<? extends T> inBuild(String name, Class<T> base) {
        try {
            return Class.forName(name).asSubclass(base);
        } catch (ClassNotFoundException e) {
            System.out.println("[host] " + name + " is not in the build yet");
            return null;
        }
    }

    private static List<String> shownText(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
