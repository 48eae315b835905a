// Stand-in for the wear companion SDK (not served): its entry point and the APIs it hands out.
package com.google.android.libraries.wear.companion.init;

import com.google.android.libraries.wear.companion.bugreport.BugReportApi;
import com.google.android.libraries.wear.companion.cloudsync.CloudSyncApi;
import com.google.android.libraries.wear.companion.consent.PrivacyConsentApi;
import com.google.android.libraries.wear.companion.enterprise.EnterpriseApi;
import com.google.android.libraries.wear.companion.pay.GooglePayApi;
import com.google.android.libraries.wear.companion.privacy.PrivacyApi;
import com.google.android.libraries.wear.companion.setup.SetupApi;
import com.google.android.libraries.wear.companion.watch.WatchApi;

public final class CompanionSdk {
    private static final ApiProvider API_PROVIDER = new ApiProvider();
    private static volatile boolean initialized;

    private CompanionSdk() {
    }

    public static void initialize(Object configuration) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The version of this stand-in, which the service logs at start. */
    public static String getSdkVersion() {
        return "stand-in";
    }

    public static ApiProvider getApiProvider() {
        return API_PROVIDER;
    }

    public static final class ApiProvider {
        private final WatchApi watchApi = new WatchApi();

        private final SetupApi setupApi = new SetupApi();

        private final BugReportApi bugReportApi = new BugReportApi();

        private final PrivacyApi privacyApi = new PrivacyApi();

        private final PrivacyConsentApi privacyConsentApi = new PrivacyConsentApi();

        private final CloudSyncApi cloudSyncApi = new CloudSyncApi();

        private final GooglePayApi googlePayApi = new GooglePayApi();

        private final EnterpriseApi enterpriseApi = new EnterpriseApi(watchApi);

        public WatchApi getWatchApi() {
            return watchApi;
        }

        public SetupApi getSetupApi() {
            return setupApi;
        }

        public BugReportApi getBugReportApi() {
            return bugReportApi;
        }

        public PrivacyApi getPrivacyApi() {
            return privacyApi;
        }

        public PrivacyConsentApi getPrivacyConsentApi() {
            return privacyConsentApi;
        }

        public CloudSyncApi getCloudSyncApi() {
            return cloudSyncApi;
        }

        public GooglePayApi getGooglePayApi() {
            return googlePayApi;
        }

        public EnterpriseApi getEnterpriseApi() {
            return enterpriseApi;
        }
    }
}
