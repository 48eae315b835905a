/*
 * Derives a SHA-256 hex fingerprint of a package's first APK signer and compares one against the
 * fingerprint of the "android" system package. Lookup failures and null arguments come out as
 * null. A null fingerprint never equals a given hex string.
 */
package com.samsung.android.companionapps.runestone.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature

class SignatureUtils {
  companion object {
    private const val SYSTEM_PACKAGE_NAME = "android"

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getPackageSignatureInfo(context: Context?, pkgName: String?): Signature? {
      if (context == null || pkgName == null) {
        return null
      }

      val pm = context.packageManager ?: return null
      val pInfo =
        pm.getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES)

      val signingInfo = pInfo.signingInfo
      // Only the first signer in apkContentsSigners is used. A null signingInfo yields null, and
      // an empty array throws, which getPackageSignatureHexInfo catches.
      return signingInfo?.apkContentsSigners?.get(0)
    }

    private fun getPlatformSignatureHex(context: Context): String? {
      return getPackageSignatureHexInfo(context, SYSTEM_PACKAGE_NAME)
    }

    fun getPackageSignatureHexInfo(context: Context?, packageName: String?): String? {
      try {
        // A null context or name, a missing package, or any hashing error gives null.
        val systemSigInfo = getPackageSignatureInfo(context, packageName)
        return systemSigInfo?.let {
          EncryptionUtils.getHashEncodedString(it.toByteArray(), "SHA-256")
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      return null
    }

    /**
     * Checks whether the signature matches with the platform key signature.
     */
    fun isPlatformKeySigned(context: Context, signatureHex: String): Boolean {
      // The platform fingerprint is recomputed on each call. If it cannot be read, it is null and
      // the comparison is false.
      return getPlatformSignatureHex(context) == signatureHex
    }
  }
}
