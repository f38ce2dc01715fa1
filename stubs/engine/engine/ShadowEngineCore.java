// Engine stand-in: answers the native methods of com.dalralor.EngineCore (see Engine).
package engine;

import com.dalralor.EngineCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EngineCore.class)
public class ShadowEngineCore {

    @Implementation
    protected static void setAPKResourcePath(String path) {
        Engine.record("setAPKResourcePath", path);
    }

    @Implementation
    protected static void setScreenDensity(float density) {
        Engine.record("setScreenDensity", density);
    }

    @Implementation
    protected static void onCreateFinished(int width, int height) {
        Engine.record("onCreateFinished", width, height);
    }

    @Implementation
    protected static void onActivityPause() {
        Engine.record("onActivityPause");
    }

    @Implementation
    protected static void setDocumentPath(String path) {
        Engine.record("setDocumentPath", path);
    }

    @Implementation
    protected static void setResumeFlag() {
        Engine.record("setResumeFlag");
    }

    @Implementation
    protected static boolean pm(boolean autoConfirmPurchase, String productID, String textToUpdatePurchaseItem,
            long valueToUpdatePurchaseItem, String buyMessage, String confirmMessage) {
        Engine.record("pm", autoConfirmPurchase, productID, textToUpdatePurchaseItem, valueToUpdatePurchaseItem,
                buyMessage, confirmMessage);
        return Engine.pmResult;
    }

    @Implementation
    protected static boolean kip(boolean isIDFABasedPurchaseAuth, String currencyDescription,
            String currencyDescriptionPlural, String createPurchaseURL) {
        Engine.record("kip", isIDFABasedPurchaseAuth, currencyDescription, currencyDescriptionPlural, createPurchaseURL);
        return Engine.kipResult;
    }

    @Implementation
    protected static boolean canHandleTransactionNow() {
        Engine.record("canHandleTransactionNow");
        return Engine.canHandleTransactionNow;
    }

    @Implementation
    protected static String[] getProductIDs() {
        Engine.record("getProductIDs");
        return Engine.productIDs;
    }

    @Implementation
    protected static String[] getOneTimePurchaseProductIDs() {
        Engine.record("getOneTimePurchaseProductIDs");
        return Engine.oneTimePurchaseProductIDs;
    }

    @Implementation
    protected static void onLowMemory() {
        Engine.record("onLowMemory");
    }

    @Implementation
    protected static void onScreenRotation(int rotation) {
        Engine.record("onScreenRotation", rotation);
    }

    @Implementation
    protected static void setSkipPauseResumeBackgroundCode() {
        Engine.record("setSkipPauseResumeBackgroundCode");
        Engine.skipPauseResumeBackgroundCode = true;
    }

    @Implementation
    protected static boolean isSkipPauseResumeBackgroundCode() {
        Engine.record("isSkipPauseResumeBackgroundCode");
        return Engine.skipPauseResumeBackgroundCode;
    }

    @Implementation
    protected static void setSU(String pathToSuccessMarker, String pathToFailingMarker) {
        Engine.record("setSU", pathToSuccessMarker, pathToFailingMarker);
    }
}
