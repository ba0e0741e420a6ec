// Stands in for the closed SJM ad SDK (adsdk): the SDK's settings holder; no SDK app id is set.
package adsdk;

public final class SdkProvider {
    private static final SdkProvider INSTANCE = new SdkProvider();

    private SdkProvider() {
    }

    public static SdkProvider getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return "";
    }
}
