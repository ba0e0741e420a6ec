/*
 * Holds one shared starter that initializes the ad SDK with the app context, and only after the
 * user agreement is accepted.
 */
package app.adinit;

import appcontext.AppContextHolder;

import com.obdarex.appmanager.utils.GlobalConfig;

public final class AdSdkStarter {
    public static final AdSdkStarter instance = new AdSdkStarter();

    public void startAdSdk() {
        if (GlobalConfig.isUserAgreementAgreed()) {
            com.sjm.sjmsdk.AdSdk.init(AppContextHolder.getContext(), "YOUR_SJM_APP_ID");
        }
    }
}
