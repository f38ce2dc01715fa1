/*
 * Builds one holder eagerly, during class initialization, and exposes its parts through static
 * getters. The parts are a client API object assembled from seven freshly made components, a jh0
 * instance, a version string taken once from jh0.f(), a zzcei record built from fixed arguments,
 * and a Random. All fields are final and nothing is created lazily, so each getter returns the
 * same object on every call.
 */
package ads.internal;

import com.google.android.gms.internal.ads.d00;
import com.google.android.gms.internal.ads.e00;
import com.google.android.gms.internal.ads.jh0;
import com.google.android.gms.internal.ads.oe0;
import com.google.android.gms.internal.ads.ra0;
import com.google.android.gms.internal.ads.zzcei;

import java.util.Random;

public final class AdsSdkHolder {
    /**
     * The instance is created when the class initializes, so the first call to any getter triggers
     * construction of every part.
     */
    private static final AdsSdkHolder INSTANCE = new AdsSdkHolder();
    private final Random random;
    private final String sdkVersion;
    private final com.google.android.gms.ads.internal.client.p_2 clientApi;
    private final jh0 initializer;
    private final zzcei versionInfo;

    protected AdsSdkHolder() {
        jh0 initializer = new jh0();
        com.google.android.gms.ads.internal.client.p_2 clientApi = new com.google.android.gms.ads.internal.client.p_2(new com.google.android.gms.ads.internal.client.s0_2(),
                new com.google.android.gms.ads.internal.client.q0_2(),
                new com.google.android.gms.ads.internal.client.o0_2(), new d00(),
                new oe0(), new ra0(), new e00());
        // jh0.f() is read only once here, so getSdkVersion returns this captured value on every
        // later call.
        String sdkVersion = jh0.f();
        zzcei versionInfo = new zzcei(0, 240304000, true, false,
                false);
        // A single Random is shared by every caller of getRandom. java.util.Random is thread-safe,
        // but concurrent callers contend on its shared seed.
        Random random = new Random();
        this.initializer = initializer;
        this.clientApi = clientApi;
        this.sdkVersion = sdkVersion;
        this.versionInfo = versionInfo;
        this.random = random;
    }

    public static com.google.android.gms.ads.internal.client.p_2 getClientApi() {
        return INSTANCE.clientApi;
    }

    public static jh0 getInitializer() {
        return INSTANCE.initializer;
    }

    public static zzcei getVersionInfo() {
        return INSTANCE.versionInfo;
    }

    public static String getSdkVersion() {
        return INSTANCE.sdkVersion;
    }

    public static Random getRandom() {
        return INSTANCE.random;
    }
}
