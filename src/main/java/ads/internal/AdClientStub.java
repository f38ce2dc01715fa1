/*
 * Implements the AdViewStub contract as an ad view client that never loads an ad. loadAdRejected
 * passes a fixed message to qh0.d, returns false, and hands a LiteVersionRunnable to jh0.b.post.
 * That runnable later calls onAdFailedToLoad(1) on the listener stored by setAdListener. The
 * listener is the only state this class keeps, and LiteVersionRunnable reads it through the
 * package-level getEventListenerOf. Every other override does nothing or returns null, false or an
 * empty Bundle.
 */
package ads.internal;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.db0;
import com.google.android.gms.internal.ads.gb0;
import com.google.android.gms.internal.ads.jh0;
import com.google.android.gms.internal.ads.qh0;
import com.google.android.gms.internal.ads.rd0;
import com.google.android.gms.internal.ads.sv;
import com.google.android.gms.internal.ads.zo;

import remote.RemoteObject;

public final class AdClientStub extends AdViewStub {

    /*
    * AdEventListener
    * */
    private AdEventListener adEventListener;

    /**
     * The false result only says the request was refused. The failure event is scheduled rather
     * than delivered here, and the listener is looked up when the runnable runs, not now.
     */
    @Override
    public final boolean loadAdRejected(zzl request) {
        // LiteVersionAdClient.handleLiteVersionFailure builds the same message text, so change
        // both together.
        String error = "This app is using a lightweight version of the Google Mobile Ads SDK" +
                " that requires the latest Google Play services to be installed," +
                " but Google Play services is either missing or out of date.";
        qh0.d(error);
        // The listener call is moved into LiteVersionRunnable. It reads adEventListener at run
        // time and skips the call entirely when no listener is set.
        jh0.b.post(new LiteVersionRunnable(this));
        return false;
    }

    /**
     * A fresh Bundle is built on each call, so a caller that fills one does not affect the Bundle
     * another caller receives.
     */
    @Override
    public final Bundle createExtras() {
        return new Bundle();
    }

    /**
     * This gives LiteVersionRunnable access to the private listener. It returns null until
     * setAdListener has been called, or after null has been set.
     */
    static AdEventListener getEventListenerOf(AdClientStub adClientStub){
        return adClientStub.adEventListener;
    }

    /**
     * This replaces any earlier listener. Storing null turns the failure callback off, because
     * LiteVersionRunnable checks for null before calling it.
     */
    @Override
    public final void setAdListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    /**
     * This returns null even after setAdListener. The stored listener can only be reached through
     * getEventListenerOf.
     */
    @Override
    public final AdEventListener getAdListenerHandle() {
        return null;
    }

    /*
    * Empty methods
    * */
    @Override
    public final VideoControllerHandle getVideoController() {
        return null;
    }

    @Override
    public final void destroy() {

    }

    @Override
    public final void setMediaContentCallback(MediaContentCallback mediaContentCallback) {

    }

    @Override
    public final void setContentCallback(ContentCallback contentCallback) {

    }

    @Override
    public final void setMetadataListener(MetadataListener metadataListener) {

    }

    /**
     * This stays false for the whole life of the object, including after loadAdRejected.
     */
    @Override
    public final boolean isInitialized() {
        return false;
    }

    @Override
    public final void setAdSize(zzq adSize) {

    }

    @Override
    public final void setPaidEventListener(OnPaidEventListener onPaidEventListener) {

    }

    @Override
    public final void pause() {

    }

    /**
     * This is always false, because no request is ever kept pending.
     */
    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void setAdSizeCallback(AdSizeCallback adSizeCallback) {

    }

    @Override
    public final void resume() {

    }

    @Override
    public final void setRequestConfiguration(rd0 requestConfiguration) {

    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final void setAppEventListener(AppEventListener appEventListener) {

    }

    @Override
    public final void setAdCallback(sv adCallback) {

    }

    @Override
    public final AppEventHandle getAppEventHandle() {
        return null;
    }

    @Override
    public final AppEventListener getAppEventListener() {
        return null;
    }

    @Override
    public final RemoteObject getAdContainer() {
        return null;
    }

    @Override
    public final void setUserId(String userId) {

    }

    @Override
    public final void setImmersiveMode(boolean immersive) {

    }

    @Override
    public final void setAdUnitId(String adUnitId) {

    }

    @Override
    public final void cleanup() {

    }

    @Override
    public final void setMediaBridge(gb0 mediaBridge, String str) {

    }

    @Override
    public final void setGoogleAnalytics(db0 analytics) {

    }

    /**
     * The request and adRequestCallback are neither stored nor called, so this method produces no
     * event at all. Only loadAdRejected leads to a failure callback.
     */
    @Override
    public final void loadAd(zzl request, AdRequestCallback adRequestCallback) {

    }

    @Override
    public final String getMediationAdapter() {
        return null;
    }

    @Override
    public final void setNativeAdCallback(zo nativeAdCallback) {

    }

    @Override
    public final void setTestDeviceInfo(zzdu testDeviceInfo) {

    }

    @Override
    public final void destroyAdLoader() {

    }

    @Override
    public final void setManualImpressions(boolean enabled) {

    }

    @Override
    public final void setNativeAdOptionsHolder(zzfk optionsHolder) {

    }

    @Override
    public final String getAdLoaderVersion() {
        return null;
    }

    @Override
    public final void setPublisherSettings(zzw publisherSettings) {

    }

    @Override
    public final void setAdContext(RemoteObject adContext) {

    }

    @Override
    public final zzq getAdSize() {
        return null;
    }
}
