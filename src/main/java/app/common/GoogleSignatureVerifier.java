/*
 * Decides whether an installed package's signing certificate matches a known signature.
 * matchKnownSignature takes the single certificate from a PackageInfo and returns the first listed
 * signature equal to it. isGoogleSignedPackage chooses whether to test against every known
 * signature or only the first. isTrustedPackage combines both modes with an extra check on the
 * stored context. getInstance lazily creates one shared verifier after initializing
 * SignatureConstants.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import app.internal.Preconditions;

import com.google.errorprone.annotations.RestrictedInheritance;

@RestrictedInheritance(
      allowedOnPath = ".*java.*/com/google/android/gms/common/testing/.*",
      explanation =
          "Sub classing of GMS Core's APIs are restricted to testing fakes.",
      link = "go/gmscore-restrictedinheritance")
public class GoogleSignatureVerifier {

    /**
     * Shared instance created by getInstance under the class lock.
     */
    private static GoogleSignatureVerifier instance;
    private final Context context;

    public GoogleSignatureVerifier(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null when the package has no signatures or more than one; a package with two
     * certificates, for example, never matches.
     */
    static final AbstractSignature matchKnownSignature(PackageInfo packageInfo, AbstractSignature... knownSignatures){
        Signature[] sigs = packageInfo.signatures;
        if (sigs == null) {
            return null;
        }
        if (sigs.length != 1) {
            return null;
        } else {
            SignatureBytes sb2 = new SignatureBytes(packageInfo.signatures[0].toByteArray());
            for (int i2 = 0; i2 < knownSignatures.length; i2++) {
                if (knownSignatures[i2].equals(sb2)) {
                    return knownSignatures[i2];
                }
            }
            return null;
        }
    }

    public static final boolean isGoogleSignedPackage(PackageInfo info, boolean byubi) {
        if (byubi && info != null
                && ("com.android.vending".equals(info.packageName) || "com.google.android.gms".equals(info.packageName))) {
            // These packages may only match every known signature when installed as system apps.
            byubi = info.applicationInfo != null && ((info.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0);
        }
        // With byubi true the certificate may equal any known signature; with false only
        // KnownSignatures.signatures[0] counts.
        return info != null
                && info.signatures != null
                && (byubi ? matchKnownSignature(info, KnownSignatures.signatures) : matchKnownSignature(info, KnownSignatures.signatures[0])) != null;
    }

    public static GoogleSignatureVerifier getInstance(Context context) {
        Preconditions.checkNotNull(context);
        synchronized (GoogleSignatureVerifier.class) {
            if (instance == null) {
                // Runs before the first verifier is built, so signature constants are set up
                // before any instance exists.
                SignatureConstants.initialize(context);
                instance = new GoogleSignatureVerifier(context);
            }
        }
        return instance;
    }

    public boolean isTrustedPackage(PackageInfo info) {
        if(info == null){
            return false;
        }else if(isGoogleSignedPackage(info, false)){
            return true;
        }else if(isGoogleSignedPackage(info, true) && com.google.android.gms.common.d_2.g(context)){
            return true;
        }else {
            return false;
        }
    }
}
