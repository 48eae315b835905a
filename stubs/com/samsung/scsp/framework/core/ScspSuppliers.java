/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core;

import com.samsung.scsp.framework.core.identity.AccountInfoSupplier;
import com.samsung.scsp.framework.core.identity.DeviceIdSupplier;
import com.samsung.scsp.framework.core.identity.E2eeInfoSupplier;
import com.samsung.scsp.framework.core.identity.PushInfoSupplier;
import com.samsung.scsp.framework.core.network.NetworkFunction;

/** What the app hands the SDK at set-up; any of them may be null. */
public final class ScspSuppliers {
    public final AccountInfoSupplier accountInfoSupplier;
    public final PushInfoSupplier pushInfoSupplier;
    public final DeviceIdSupplier deviceIdSupplier;
    public final E2eeInfoSupplier e2eeInfoSupplier;
    public final NetworkFunction networkFunction;

    private ScspSuppliers(Builder builder) {
        accountInfoSupplier = builder.accountInfoSupplier;
        pushInfoSupplier = builder.pushInfoSupplier;
        deviceIdSupplier = builder.deviceIdSupplier;
        e2eeInfoSupplier = builder.e2eeInfoSupplier;
        networkFunction = builder.networkFunction;
    }

    public static final class Builder {
        private AccountInfoSupplier accountInfoSupplier;
        private PushInfoSupplier pushInfoSupplier;
        private DeviceIdSupplier deviceIdSupplier;
        private E2eeInfoSupplier e2eeInfoSupplier;
        private NetworkFunction networkFunction;

        public Builder with(AccountInfoSupplier supplier) {
            accountInfoSupplier = supplier;
            return this;
        }

        public Builder with(PushInfoSupplier supplier) {
            pushInfoSupplier = supplier;
            return this;
        }

        public Builder with(DeviceIdSupplier supplier) {
            deviceIdSupplier = supplier;
            return this;
        }

        public Builder with(E2eeInfoSupplier supplier) {
            e2eeInfoSupplier = supplier;
            return this;
        }

        public Builder with(NetworkFunction function) {
            networkFunction = function;
            return this;
        }

        public ScspSuppliers build() {
            return new ScspSuppliers(this);
        }
    }
}
