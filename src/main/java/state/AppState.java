package state;

/**
 * State shared between the screens.
 */
public class AppState {
    // Set by MainActivity from its interstitial's load: true when it failed.
    public static boolean useFacebookAds;
    // The call list's tapped position; 0 and 1 are the built-in contacts.
    public static int selectedPosition;
}
