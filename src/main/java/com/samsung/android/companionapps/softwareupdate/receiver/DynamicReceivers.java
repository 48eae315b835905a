package com.samsung.android.companionapps.softwareupdate.receiver;

import android.content.Context;
import android.os.Build;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.receiver.dynamic.ConnectionStateChangedReceiver;
import com.samsung.android.companionapps.softwareupdate.receiver.dynamic.ReceiverWithIntentFilter;
import com.samsung.android.companionapps.softwareupdate.receiver.dynamic.WifiApStateChangedReceiver;
import com.samsung.android.companionapps.softwareupdate.receiver.dynamic.WifiStateChangedReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * The DynamicReceivers is a singleton class which is lazily initiated.
 * It is controlling all receivers that could be registered dynamically
 * by simply adding the related class onto this class.
 */
public class DynamicReceivers {
    @VisibleForTesting
    List<Class<? extends ReceiverWithIntentFilter>> receiverClasses;
    @VisibleForTesting
    List<ReceiverWithIntentFilter> receivers;

    public static DynamicReceivers getInstance() {
        return InstanceLazyHolder.getInstance();
    }

    private DynamicReceivers() {
        receiverClasses = new ArrayList<>();
        receivers = new ArrayList<>();

        // This list sets the registration order. Each class needs an accessible no-argument
        // constructor, because instances are created by reflection.
        receiverClasses.add(ConnectionStateChangedReceiver.class);
        receiverClasses.add(WifiStateChangedReceiver.class);
        receiverClasses.add(WifiApStateChangedReceiver.class);
    }

    /*
     * Apply lazy holder method.
     * - Lazy ( thread-safe ) and lightweight implementation of singletons.
     */
    public static class InstanceLazyHolder {
        private static final DynamicReceivers INSTANCE = new DynamicReceivers();

        public static DynamicReceivers getInstance() {
            return INSTANCE;
        }

        private InstanceLazyHolder() {
        }
    }


    private void registerReceiver(Context context, ReceiverWithIntentFilter receiver) {
        // The export flag is only accepted from API 33 (TIRAMISU). RECEIVER_EXPORTED lets
        // broadcasts from other apps reach these receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, receiver.getIntentFilter(),
                    Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, receiver.getIntentFilter());
        }
    }

    /**
     * Register all receivers contained in the receiverClasses field in a dynamic way.
     */
    public void registerReceivers(Context context) {
        // Calling this twice without unregistering in between registers fresh instances and keeps
        // both sets in receivers.
        for (Class<? extends ReceiverWithIntentFilter> receiverClass : receiverClasses) {
            try {
                // A class that cannot be instantiated is logged and skipped, and the remaining
                // classes are still registered.
                ReceiverWithIntentFilter receiver = receiverClass.newInstance();
                // Receivers that decline registration are not kept, so unregisterReceivers never
                // touches them.
                if (!receiver.needsToRegister()) {
                    continue;
                }
                this.registerReceiver(context, receiver);
                receivers.add(receiver);
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unregister all receivers contained in the receivers field.
     */
    public void unregisterReceivers(Context context) {
        for (ReceiverWithIntentFilter receiver : receivers) {
            context.unregisterReceiver(receiver);
        }
        // Clearing the list makes a second call do nothing, instead of unregistering the same
        // receivers again.
        receivers.clear();
    }
}
