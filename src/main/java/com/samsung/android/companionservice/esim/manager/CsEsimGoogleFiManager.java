/*
 * Requests an eSIM activation code for a paired watch from an external carrier provisioning app
 * over a binder gRPC channel, then turns the answer into either a profile download request or a
 * numeric failure code for listeners. requestGoogleFiActivationCode reads the watch's build and
 * hardware properties and binds to the provisioning service by intent, restricted by a list of
 * 32-byte signature hashes. It then sends one asynchronous provisionDevice call. Both outcomes are
 * posted as CsEsimDispatchRunnable tasks to a Handler made on the calling thread, and those tasks
 * end in dispatchSuccess or dispatchFailure.
 */
package com.samsung.android.companionservice.esim.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.euiccprovisioning.b;
import com.google.android.euiccprovisioning.c;
import com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api.DeviceBuildProperties;
import com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api.DeviceProperties;
import com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api.ProvisionDeviceRequest;
import com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api.ProvisionDeviceResponse;
import com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api.ProvisioningAppProperties;
import com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api.WearCarrierEsimProvisioningServiceGrpc;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.service.WRCompanionServiceInterface;

import io.grpc.ManagedChannel;
import io.grpc.binder.AndroidComponentAddress;
import io.grpc.binder.f_2;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CsEsimGoogleFiManager <br>
 * GoogleFi profile 다운로드를 위한 활성화 코드 요청을 담당. <br>
 */
public class CsEsimGoogleFiManager {
    private static final String TAG = CsEsimGoogleFiManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and reused after that; the class has no instance
     * fields, so one object serves every watch.
     */
    private static CsEsimGoogleFiManager INSTANCE = null;

    public static CsEsimGoogleFiManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CsEsimGoogleFiManager();
        }
        return INSTANCE;
    }

    /**
     * Returns at once: every outcome, including the early failures below, reaches listeners later
     * through handler, never as a return value or thrown result.
     */
    public void requestGoogleFiActivationCode(String deviceId, CsEsimPluginEventController eventController) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, and the dispatch runnables run back on that thread.
        Handler handler = new Handler();
        WRCompanionServiceInterface wrcManager = WRCompanionServiceInterface.INSTANCE;
        String buildId = wrcManager.getWatchBuildId(deviceId);
        // The SDK version arrives as a string; a non-numeric value throws NumberFormatException
        // out of this method before any callback is set up.
        int sdk = Integer.parseInt(wrcManager.getWatchSdkVersion(deviceId));
        String androidSecurityPatchLevel = wrcManager.getWatchAndroidSecurityPathLevel(deviceId);
        String name = wrcManager.getWatchModelName(deviceId);
        String brandName = wrcManager.getWatchBrandName(deviceId);
        String hardware = wrcManager.getWatchHardware(deviceId);
        String manufacturer = wrcManager.getWatchManufacturer(deviceId);
        String modelName = wrcManager.getWatchModelNumber(deviceId);
        String imei = wrcManager.getWatchImei(deviceId);

        CsEsimLog.d(TAG, "showCheckGoogleFi() - Info request : buildId= " + CsEsimUtil.convertLog(buildId)
                + " sdk= " + sdk
                + " securityPatch= " + CsEsimUtil.convertLog(androidSecurityPatchLevel)
                + " name= " + name
                + " brandName= " + brandName
                + " hardware= " + CsEsimUtil.convertLog(hardware)
                + " manufacturer= " + manufacturer
                + " model= " + modelName
                + " imei= " + CsEsimUtil.convertLog(imei));

        Context appContext = HMApplication.INSTANCE.getAppContext();
        // Neither override does work here; both only post a runnable, so dispatchSuccess and
        // dispatchFailure run on handler's thread whichever thread reports the result.
        b callback = new b() {
            @Override
            public void onSuccess(String activationCode) {
                handler.post(new CsEsimDispatchRunnable(deviceId, eventController, activationCode));
            }

            @Override
            public void onFailure(ProvisionDeviceResponse.ResultCode errorCode, String carrierErrorCode) {
                // Passes this manager so the static dispatchFailure can reach the instance method
                // getGoogleFiCodeFailure.
                handler.post(new CsEsimDispatchRunnable(CsEsimGoogleFiManager.this, errorCode, carrierErrorCode));
            }
        };

        Log.i("ProvisioningClient", "createManagedChannel");
        Intent intent = new Intent("com.google.android.libraries.wear.companion.esim.action.BIND_WEAR_ESIM_PROVISIONING_SERVICE");
        intent.setPackage("com.google.android.apps.tycho");
        // resolveService returns null when no installed service in that package answers the
        // action, which leaves channel null and ends in an UNKNOWN_FAILURE.
        ResolveInfo resolveInfo = appContext.getPackageManager().resolveService(intent, 0);
        ManagedChannel channel;
        if (resolveInfo == null) {
            channel = null;
        } else {
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            // Pins the intent to the exact resolved component so the bind address names one
            // service, not just an action.
            intent.setClassName(serviceInfo.packageName, serviceInfo.name);
            AndroidComponentAddress address = AndroidComponentAddress.forBindIntent(intent);
            PackageManager packageManager = appContext.getPackageManager();
            // Allowed SHA-256 signature hashes of the provisioning app
            List<byte[]> signatureHashes = c.a;
            // Both checks throw IllegalArgumentException instead of building a channel: an empty
            // hash list, or any entry that isn't exactly 32 bytes long.
            Preconditions.checkArgument(!signatureHashes.isEmpty());
            ImmutableList.Builder<byte[]> hashesBuilder = ImmutableList.builder();
            for (byte[] hash : signatureHashes) {
                Preconditions.checkArgument(hash.length == 32);
                // Each hash is copied into the immutable list, so later writes to the arrays in
                // c.a don't change what is passed to f_2.
                hashesBuilder.add(Arrays.copyOf(hash, hash.length));
            }
            f_2 securityPolicy = new f_2(packageManager, hashesBuilder.build());
            Preconditions.checkNotNull(address, "directAddress");
            io.grpc.binder.c channelBuilder = new io.grpc.binder.c(address, null, appContext,
                    new com.samsung.android.sdk.smp.push.a_2());
            io.grpc.binder.internal.a_2 transportBuilder = channelBuilder.d_3;
            transportBuilder.e = securityPolicy;
            // Below API 34 the bind flags are left at the builder's default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Log.i("ProvisioningClient", "createManagedChannel SDK_INT >= UPSIDE_DOWN_CAKE");
                // Android 14+: add 0x200 (allow activity starts) to the default bind flags
                transportBuilder.f = new io.grpc.binder.b(io.grpc.binder.b.a | 0x200);
            }
            channel = channelBuilder.H();
        }

        // Null only when resolveService found nothing, because the else branch always assigns the
        // built channel.
        if (channel == null) {
            Log.e("ProvisioningClient", "Provisioning app not found");
            // The empty carrier code marks a local failure with no carrier detail; onFailure only
            // posts, so this still reaches listeners after the method returns.
            callback.onFailure(ProvisionDeviceResponse.ResultCode.UNKNOWN_FAILURE, "");
            return;
        }
        PackageInfo packageInfo;
        try {
            // Looks up this app's own package to send its versionCode with the request; failing to
            // find itself is reported like a missing provider.
            packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.wtf("ProvisioningClient", "Self package info lookup failed");
            callback.onFailure(ProvisionDeviceResponse.ResultCode.UNKNOWN_FAILURE, "");
            return;
        }
        // The request holds the watch build (id, SDK, security patch), the device identity, this
        // app's package name and version, library version 1, and the watch IMEI.
        ProvisionDeviceRequest request = ProvisionDeviceRequest.newBuilder()
                .setDeviceBuildProperties(DeviceBuildProperties.newBuilder().setId(buildId).setSdk(sdk)
                        .setSecurityPatch(androidSecurityPatchLevel))
                .setDeviceProperties(DeviceProperties.newBuilder().setDevice(name)
                        .setBrand(brandName).setHardware(hardware).setManufacturer(manufacturer)
                        .setModel(modelName))
                .setProvisioningAppProperties(ProvisioningAppProperties.newBuilder()
                        .setCompanionAppPackageName(appContext.getPackageName())
                        .setCompanionAppVersionCode(packageInfo.versionCode).setLibraryVersion(1))
                .setImei(imei)
                .build();
        // newStub gives the non-blocking stub, so this line returns at once and the result reaches
        // callback only through the a_2 object built around it.
        WearCarrierEsimProvisioningServiceGrpc.newStub(channel)
                .provisionDevice(request, new com.google.android.euiccprovisioning.a_2(callback));
    }

    /** The activation code arrived: it is downloaded as a profile (CsEsimDispatchRunnable kind 0). */
    static void dispatchSuccess(String deviceId, CsEsimPluginEventController eventController, String activationCode) {
        try {
            LogHelper.logWithValue("Request active code success - activationCode: ",
                    CsEsimUtil.convertLog(activationCode), TAG);
            // With activationCode "X" the payload is
            // {"type":"activation_code","data":"X","subscriptionType":"qr"}, handed to the event
            // controller as a string.
            JSONObject object = new JSONObject();
            object.put("type", "activation_code");
            object.put("data", activationCode);
            object.put("subscriptionType", "qr");
            eventController.requestDownloadProfile(deviceId, object.toString());
        } catch (JSONException e) {
            // When the JSON can't be built, nothing is downloaded and listeners are not told of a
            // failure.
            CsEsimLog.e(TAG, "sendProfileDownload() - Failed to put data");
            e.printStackTrace();
        }
    }

    /** The request failed: listeners get the Google Fi error code (CsEsimDispatchRunnable kind 1). */
    static void dispatchFailure(CsEsimGoogleFiManager manager, ProvisionDeviceResponse.ResultCode errorCode, String carrierErrorCode) {
        CsEsimLog.d(TAG, "Request active code fail: " + errorCode + ", carrier error code: " + carrierErrorCode);
        // Stays 0 for any result code the switch does not list.
        int googleFiErrorCode = 0;

        // Maps each listed result code to its own value from -9 to -16; for example
        // TOO_MANY_DEVICES gives -13. Switching on a null errorCode throws NullPointerException.
        switch (errorCode) {
            case UNKNOWN_FAILURE:
                googleFiErrorCode = -9;
                break;
            case UNSUPPORTED_CARRIER_APP_VERSION:
                googleFiErrorCode = -10;
                break;
            case UNSUPPORTED_WEAR_COMPANION_APP_VERSION:
                googleFiErrorCode = -11;
                break;
            case UNSUPPORTED_DEVICE_BUILD_VERSION:
                googleFiErrorCode = -12;
                break;
            case TOO_MANY_DEVICES:
                googleFiErrorCode = -13;
                break;
            case PHONE_SERVICE_NOT_ACTIVE:
                googleFiErrorCode = -14;
                break;
            case UNSUPPORTED_PLAN:
                googleFiErrorCode = -15;
                break;
            case PHONE_ALREADY_PAIRED:
                googleFiErrorCode = -16;
                break;
        }

        manager.getGoogleFiCodeFailure(googleFiErrorCode);
    }

    /**
     * Notifies listeners that the Google Fi activation code request failed.
     */
    private void getGoogleFiCodeFailure(int errorCode) {
        // A RemoteException from the listener manager is printed and dropped, so the dispatch
        // runnable finishes normally.
        try {
            EsimListenerManager.INSTANCE.getGoogleFiCodeFailure(errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
