package shared.core.base.service.tasks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.sec.ims.options.d;
import com.sec.ims.options.e_2;

/**
 * Minified helper: one service connection class for several owners; the type given with the
 * owner says whose binding it is. 4: the legacy vendor IMS capability manager's (owner a d).
 */
public final class ActivityTaskRunnable implements ServiceConnection {
    public final Object owner;
    public final int type;

    public ActivityTaskRunnable(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        switch (type) {
            case 4:
                ((d) owner).onServiceConnected(new e_2(service));
                return;
            default:
                Log.w("ActivityTaskRunnable", "no connection of type " + type);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        switch (type) {
            case 4:
                ((d) owner).onServiceDisconnected();
                return;
            default:
                Log.w("ActivityTaskRunnable", "no connection of type " + type);
        }
    }
}
