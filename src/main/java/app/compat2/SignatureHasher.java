/*
 * Hashes the signing certificate of an installed package with SHA-1, fetching package info through
 * a helper from PackageHelperProvider.
 */
package app.compat2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.packages.PackageHelperProvider;

public class SignatureHasher
{
    public static MessageDigest getMessageDigest(String algorithm) {
        // Asks for the algorithm up to twice and returns null if neither attempt finds it, so
        // callers must handle null.
        for (int i = 0; i < 2; i++) {
            try {
                final MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                if (messageDigest != null) {
                    return messageDigest;
                }
            } catch (NoSuchAlgorithmException ignored) {
            }
        }
        return null;
    }

    @Deprecated
    public static byte[] getSignatureSha1(final Context context, final String packageName)
        throws PackageManager.NameNotFoundException {
        final app.packages.PackageHelper helper = PackageHelperProvider.getHelper(context);
        final PackageInfo packageInfo = helper.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        final Signature[] signatures = packageInfo.signatures;
        // Hashes only when exactly one signature is present; no signatures or several yield null,
        // as does a missing digest algorithm.
        if (signatures != null && signatures.length == 1) {
            final MessageDigest messageDigest = getMessageDigest("SHA1");
            if (messageDigest != null) {
                return messageDigest.digest(packageInfo.signatures[0].toByteArray());
            }
        }
        return null;
    }
}
