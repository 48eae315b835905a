/*
 * Binds to a carrier's eSIM provisioning service, chosen from the carrier configuration, and
 * forwards JSON requests to it. Outcomes go back to the caller's Handler as empty messages. The
 * constructor picks the EPS component once. init() validates it and binds, and the connection
 * callback stores the service interface and posts message 3. request() needs that interface, and
 * without it posts message 5. cleanup(), init(), request() and both connection callbacks lock the
 * same instance, so the stored service reference only changes under that lock.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.mno.entitlement.ActivityTaskRunnable;
import com.mno.entitlement.EuiccProvisioningServiceStub;
import com.mno.entitlement.IEpsCallback;
import com.mno.entitlement.IEuiccProvisioningService;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

public class ServiceInterface {
    private static final String TAG = "MNOE: ServiceInterface";

    private Context mContext;
    private Handler mExecutionHandler;
    private CarrierConfig mCarrierConfig;
    private EpsComponent mEpsComponent;
    /**
     * Null until onServiceConnected stores an interface, and set back to null by cleanup() and
     * onServiceDisconnected. init() and request() treat it as the bound or unbound flag.
     */
    private IEuiccProvisioningService mEuiccProvisioningService;

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            synchronized (ServiceInterface.this) {
                CsEsimLog.i(TAG, "Connected to service");

                int stubValue = EuiccProvisioningServiceStub.DEFAULT_VALUE;
                IEuiccProvisioningService iEpsService;
                // A null binder leaves the field null, but message 3 is still posted.
                if (iBinder == null) {
                    iEpsService = null;
                } else {
                    String descriptor = "com.mno.entitlement.IEuiccProvisioningService";
                    IInterface local = iBinder.queryLocalInterface(descriptor);
                    // queryLocalInterface yields an object only when the service lives in this
                    // process. Otherwise a new ActivityTaskRunnable holding the raw binder in
                    // mRemote serves as the interface.
                    if (local == null || !(local instanceof IEuiccProvisioningService)) {
                        // Remote binder: wrap it in a proxy
                        iEpsService = new ActivityTaskRunnable();
                        ((ActivityTaskRunnable) iEpsService).mRemote = iBinder;
                    } else {
                        iEpsService = (IEuiccProvisioningService) local;
                    }
                }

                // The field is assigned before message 3 is posted, so a handler reacting to it
                // finds the service set once the lock is released.
                mEuiccProvisioningService = iEpsService;
                mExecutionHandler.sendEmptyMessage(3);
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {
            synchronized (ServiceInterface.this) {
                CsEsimLog.i(TAG, "Disconnected from service");

                // Unbinding releases the connection even though the system reported it lost.
                // Clearing the field afterwards lets a later init() bind again instead of logging
                // "Already bound".
                unbind();
                mEuiccProvisioningService = null;
                mExecutionHandler.sendEmptyMessage(4);
            }
        }
    };

    /**
     * All three arguments are required. The component is resolved only here, so packages installed
     * or enabled later are not seen by this instance.
     */
    public ServiceInterface(Context context, Handler executionHandler, CarrierConfig carrierConfig) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        if (executionHandler == null) {
            throw new NullPointerException("executionHandler is null");
        }

        if (carrierConfig == null) {
            throw new NullPointerException("carrierConfig is null");
        }

        mContext = context;
        mExecutionHandler = executionHandler;
        mCarrierConfig = carrierConfig;
        mEpsComponent = fetchEpsComponent();
    }

    /**
     * Looks up the exact package and class pair with MATCH_ALL. A missing service shows up as
     * NameNotFoundException and yields false.
     */
    private boolean doesEpsServiceExists() {
        PackageManager packageManager = mContext.getPackageManager();
        ComponentName componentName = new ComponentName(mEpsComponent.getEpsPackageName(), mEpsComponent.getEpsClassName());

        try {
            packageManager.getServiceInfo(componentName, PackageManager.MATCH_ALL);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Walks the configured components in order and returns the first whose package is not disabled
     * and is installed. For example, with A disabled, B not installed and C installed, A is
     * skipped silently, B is logged, and C is returned. With no match the result is null, which
     * init() reports as message 13.
     */
    private EpsComponent fetchEpsComponent() {
        if (mCarrierConfig == null) return null;

        EpsComponent[] epsComponentList = mCarrierConfig.getEpsComponents();

        PackageManager packageManager = mContext.getPackageManager();

        for (EpsComponent epsComponent : epsComponentList) {

            try {
                if (Util.isPackageDisabled(mContext, epsComponent.getEpsPackageName())) {
                    continue;
                }

                // check if the package is installed
                packageManager.getPackageInfo(epsComponent.getEpsPackageName(), 0);

                return epsComponent;

            } catch (PackageManager.NameNotFoundException e) {
                CsEsimLog.e(TAG, "Package:" + epsComponent.getEpsPackageName() + " does not not exist");
            }
        }

        return null;
    }

    private Intent getEpsIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(mEpsComponent.getEpsPackageName(), mEpsComponent.getEpsClassName()));
        return intent;
    }


    /**
     * Either flag is enough, so an updated system app passes as well. A package that has
     * disappeared since construction returns false.
     */
    private boolean isSystemApp() {
        ApplicationInfo applicationInfo;

        try {
            applicationInfo = mContext.getPackageManager().getApplicationInfo(mEpsComponent.getEpsPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        // Accept preinstalled system apps as well as updated system apps
        int flagMask = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;

        return ((applicationInfo.flags & flagMask) != 0);
    }

    private void unbind() {
        CsEsimLog.i(TAG, "Unbinding from service...");
        mContext.unbindService(mServiceConnection);
    }

    /**
     * A second call finds the field null and only logs, so unbindService is not called again.
     */
    public synchronized void cleanup() {
        if (mEuiccProvisioningService != null) {
            unbind();
            mEuiccProvisioningService = null;
        } else {
            CsEsimLog.e(TAG, "Already unbounded from service");
        }
    }


    public EpsComponent getEpsComponent() {
        return mEpsComponent;
    }

    /**
     * Each check posts one message and returns when it fails. The order is: carrier config (14),
     * component found (13), service class present (13), then system app unless the carrier is MOCK
     * (2). Success is not reported here but later, by onServiceConnected.
     */
    public synchronized void init() {
        if (mEuiccProvisioningService != null) {
            CsEsimLog.e(TAG, "Already bound to service");
            return;
        }

        if (mCarrierConfig == null) {
            CsEsimLog.e(TAG, "Invalid carrier config");
            mExecutionHandler.sendEmptyMessage(14);
            return;
        }


        if (mEpsComponent == null) {
            CsEsimLog.e(TAG, "No EPS Package exists on Device");
            mExecutionHandler.sendEmptyMessage(13);
            return;
        }


        if (!doesEpsServiceExists()) {
            CsEsimLog.e(TAG, "Class '" + mEpsComponent.getEpsClassName() + "' does not exist");
            mExecutionHandler.sendEmptyMessage(13);
            return;
        }


        if ((mCarrierConfig.getCarrier() != Carrier.MOCK) && !isSystemApp()) {
            CsEsimLog.e(TAG, "Package '" + mEpsComponent.getEpsPackageName() + "' is not a system app");
            mExecutionHandler.sendEmptyMessage(2);
            return;
        }


        Intent intent = getEpsIntent();

        // Only for the MOCK carrier does the service learn which flow is running, through the
        // serviceRequestType extra picked from the handler's concrete class. Any other handler
        // type adds no extra.
        if (mCarrierConfig.getCarrier() == Carrier.MOCK) {
            if (mExecutionHandler instanceof StartSubscriptionExecutionHandler) {
                intent.putExtra("serviceRequestType", "START_SUBSCRIPTION");
            } else if (mExecutionHandler instanceof CheckServiceStatusExecutionHandler) {
                intent.putExtra("serviceRequestType", "CHECK_SERVICE_STATUS");
            } else if (mExecutionHandler instanceof CheckEligibleOnlyExecutionHandler) {
                intent.putExtra("serviceRequestType", "CHECK_ELIGIBLE_ONLY");
            }
        }

        CsEsimLog.i(TAG, "Binding to service...");

        // When bindService returns false no connection callback will follow, so the failure has to
        // be posted here as message 2.
        if (!mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
            CsEsimLog.e(TAG, "Failed to bind to service");
            mExecutionHandler.sendEmptyMessage(2);
        }
    }


    /**
     * Null arguments throw rather than posting a message. The reply itself comes back through
     * epsCallback. Both an unbound service and a RemoteException post the same message 5, so the
     * handler cannot tell them apart.
     */
    public synchronized void request(String requestJSON, IEpsCallback epsCallback) {

        if (requestJSON == null) {
            throw new NullPointerException("requestJSON is null");
        }

        if (epsCallback == null) {
            throw new NullPointerException("epsCallback is null");
        }

        try {

            if (mEuiccProvisioningService == null) {
                CsEsimLog.e(TAG, "Binder service is null (Request failed)");
                mExecutionHandler.sendEmptyMessage(5);
                return;
            }

            mEuiccProvisioningService.request(requestJSON, epsCallback);

        } catch (RemoteException e) {
            CsEsimLog.e(TAG, "Remote exception occured (Request failed)" + Log.getStackTraceString(e));
            mExecutionHandler.sendEmptyMessage(5);
        }

    }

}
