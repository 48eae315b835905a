/*
 * Menu message with id "menu", built through a Builder that starts with the required operation and
 * lets callers add optional entries such as the phone Bluetooth address and auto-install settings.
 * All values are stored as strings, booleans as "true" or "false".
 */
package com.samsung.android.companionapps.softwareupdate.message.send.message;

import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class MenuMessage extends Message {
    static final String MSG_ID = "menu";
    static final String DATA_SUB_KEY_MENU_OPERATION = "menu_operation";
    static final String DATA_SUB_KEY_BT_ADDRESS = "bt_address";
    static final String DATA_SUB_KEY_AUTO_INSTALL = "auto_install";
    static final String DATA_SUB_KEY_SET_INSTALL_OVERNIGHT = "install_overnight";
    static final String DATA_SUB_KEY_IS_SUPPORT_AUTO_INSTALL = "is_support_auto_install";

    public enum OPERATION {
        software_update,
        resume_by_bt_connect,
        get_device_status,
        set_auto_install,
        support_auto_install;
    }

    // Instances are created through the Builder only
    private MenuMessage() {}

    @Override
    public String getMsgId() {
        return MSG_ID;
    }

    public static class Builder {
        /**
         * Handed directly to the built message rather than copied, so the message and builder
         * share one map.
         */
        private final Map<String, String> messages;

        public Builder(OPERATION operation) {
            messages = new HashMap<>();
            messages.put(DATA_SUB_KEY_MENU_OPERATION, operation.name());
        }

        public MenuMessage build() {
            MenuMessage menuMessage = new MenuMessage();
            // Replaces the message's own map with the builder's; setters called after build()
            // therefore still change this message.
            menuMessage.messages = messages;
            return menuMessage;
        }

        public Builder setBTAddress() {
            // The address is read when this setter is called, not when build() runs.
            messages.put(DATA_SUB_KEY_BT_ADDRESS, DeviceUtils.getPhoneBluetoothAddress());
            return this;
        }

        // message for setting auto-install
        public Builder setAutoInstall(boolean isAutoInstallEnabled) {
            messages.put(DATA_SUB_KEY_AUTO_INSTALL, String.valueOf(isAutoInstallEnabled));
            return this;
        }

        // message for setting overnight installation
        public Builder setInstallOvernight(boolean isInstallOvernight) {
            messages.put(DATA_SUB_KEY_SET_INSTALL_OVERNIGHT, String.valueOf(isInstallOvernight));
            return this;
        }


        /**
         * Calling a setter twice keeps only the last value, since each overwrites its key.
         */
        public Builder setSupportAutoInstall(boolean isSupportAutoInstall) {
            messages.put(DATA_SUB_KEY_IS_SUPPORT_AUTO_INSTALL, String.valueOf(isSupportAutoInstall));
            return this;
        }
    }
}
