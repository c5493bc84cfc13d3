package ads;

/**
 * Stand-in for the ad network: there is no network here, so no ad is ever loaded.
 */
public final class AdNetwork {

    private AdNetwork() {
    }

    public static boolean isInterstitialLoaded() {
        return false;
    }
}
