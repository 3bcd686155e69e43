/*
 * Wraps the SplashActivity that a SplashCheckTask is given, and holds nothing else.
 */
package e6;

import prova.cnh.detran.Activity.SplashActivity;

public final class SplashPresenter {
    public final SplashActivity host;

    public SplashPresenter(SplashActivity host) {
        this.host = host;
    }
}
