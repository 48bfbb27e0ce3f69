package common.ad;

/**
 * Set once the ad SDK has been initialised, so it is initialised at most once per process.
 */
public class AdInitState {
    public static boolean initialized = false;
}
