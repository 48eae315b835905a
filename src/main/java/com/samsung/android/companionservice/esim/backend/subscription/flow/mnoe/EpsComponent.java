package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used for EPS application identification for further communication from Companion
 * Service.
 */
public class EpsComponent {

    private String mEpsPackageName;
    private String mEpsClassName;
    private List<String> mRequiredPermissions;

    /**
     * EPS Component Constructor.
     * @param packageName - EPS app package name.
     * @param className - EPS app class name.
     */
    public EpsComponent(String packageName, String className) {

        // Both names are required. Null fails fast here instead of at first use.
        if (packageName == null) {
            throw new NullPointerException("epsPackageName is null");
        }
        if (className == null) {
            throw new NullPointerException("epsClassName is null");
        }
        mEpsPackageName = packageName;
        mEpsClassName = className;
    }

    /**
     * EPS component Constructor with permissions.
     * @param packageName - EPS app package name.
     * @param className - EPS app class name.
     * @param permissions - collection of required permissions for CompSvc EPS communication.
     */
    public EpsComponent(String packageName, String className, String... permissions) {
        // mRequiredPermissions stays null with the two-argument constructor. Passing no
        // permissions gives an empty list, and passing a null array throws on iteration.
        this(packageName, className);
        mRequiredPermissions = new ArrayList<String>();
        for (String permission : permissions) {
            mRequiredPermissions.add(permission);
        }
    }

    /**
     * Checks whether all required permissions are granted to the EPS package.
     * @param context - application context
     * @return True if every required permission is granted
     */
    public boolean areAllRequiredPermissionsGranted(Context context) {
        PackageManager pm = context.getPackageManager();
        // Check if we have all the permissions if exist
        if (mRequiredPermissions != null) {
            for (String permission : mRequiredPermissions) {
                // The check is made against the EPS package, not this app, and stops at the first
                // permission not granted.
                if (pm.checkPermission(permission, mEpsPackageName)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Get EPS class name.
     * @return the class name
     */
    public String getEpsClassName() {
        return mEpsClassName;
    }

    /**
     * Get EPS package name.
     * @return the package name
     */
    public String getEpsPackageName() {
        return mEpsPackageName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(EpsComponent[PackageName:");
        sb.append(mEpsPackageName);
        sb.append(" ClassName:");
        sb.append(mEpsClassName);
        sb.append("])");
        return sb.toString();
    }
}
