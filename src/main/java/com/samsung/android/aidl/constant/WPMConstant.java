/*
 * Constants shared with the watch side: an action name, the two watch operating systems and the
 * message paths. Each Message request path has a matching _RES path under /w_apps_galaxy_store/,
 * except SHOW_ON_PHONE, which has no partner here.
 */
package com.samsung.android.aidl.constant;

public final class WPMConstant {
    /**
     * Private, so only the nested enums can be used.
     */
    private WPMConstant() {
    }

    public enum Action {
        CHECK_SUPPORT_GALAXY_STORE
    }

    public enum OS {
        TIZEN,
        ANDROID
    }

    public enum Message {
        INSTALL_REQ("/w_apps_galaxy_store/install_req"),
        INSTALL_RES("/w_apps_galaxy_store/install_res"),
        UNINSTALL_REQ("/w_apps_galaxy_store/uninstall_req"),
        UNINSTALL_RES("/w_apps_galaxy_store/uninstall_res"),
        EXECUTE_REQ("/w_apps_galaxy_store/execute_req"),
        EXECUTE_RES("/w_apps_galaxy_store/execute_res"),
        APP_STATUS_CHECK_REQ("/w_apps_galaxy_store/app_status_req"),
        APP_STATUS_CHECK_RES("/w_apps_galaxy_store/app_status_res"),
        INSTALL_CANCEL_REQ("/w_apps_galaxy_store/install_cancel_req"),
        INSTALL_CANCEL_RES("/w_apps_galaxy_store/install_cancel_res"),
        SHOW_ON_PHONE("/w_apps_galaxy_store/show_on_phone"),
        SEND_MESSAGE_DELIVERY_REQ("/w_apps_galaxy_store/message_delivery_req"),
        SEND_MESSAGE_DELIVERY_RES("/w_apps_galaxy_store/message_delivery_res"),
        PRIVILEGE_INFO_LIST_REQ("/w_apps_galaxy_store/privilege_info_req"),
        PRIVILEGE_INFO_LIST_RES("/w_apps_galaxy_store/privilege_info_res"),
        MODE_REQ("/w_apps_galaxy_store/galaxy_store_mode_req"),
        MODE_RES("/w_apps_galaxy_store/galaxy_store_mode_res");

        /**
         * The path given to the constructor, for example MODE_REQ holds
         * /w_apps_galaxy_store/galaxy_store_mode_req.
         */
        public String uriPath;

        private Message(String s) {
            this.uriPath = s;
        }
    }
}
