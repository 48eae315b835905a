/*
 * Stand-in for gRPC's binder transport (grpc-binder, not served): the security policy that lets
 * the channel talk only to a peer whose app is signed with one of the given SHA-256 certificate
 * hashes.
 */
package io.grpc.binder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.collect.ImmutableList;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class f_2 {
    private final PackageManager packageManager;
    private final ImmutableList<byte[]> signatureSha256Hashes;

    public f_2(PackageManager packageManager, ImmutableList<byte[]> signatureSha256Hashes) {
        this.packageManager = packageManager;
        this.signatureSha256Hashes = signatureSha256Hashes;
    }

    /** True when some package of the uid is signed with an allowed certificate. */
    public boolean checkAuthorization(int uid) {
        String[] packages = packageManager.getPackagesForUid(uid);
        if (packages == null) {
            return false;
        }
        for (String packageName : packages) {
            try {
                PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo == null) {
                    continue;
                }
                for (Signature signature : info.signingInfo.getApkContentsSigners()) {
                    byte[] hash = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                    for (byte[] allowed : signatureSha256Hashes) {
                        if (Arrays.equals(allowed, hash)) {
                            return true;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
                // That package can't be checked; the others still may pass.
            }
        }
        return false;
    }
}
