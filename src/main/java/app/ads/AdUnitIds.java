/*
 * Holds ad unit ids as mutable static strings. The plural fields are comma-separated lists that
 * AdsInitializer splits into one queue slot per entry. The singular fields name the primary unit
 * for each format.
 */
package app.ads;

public class AdUnitIds {

    public static String appOpenId = "ca-app-pub-0000000000000000/0000000001";

    /**
     * Repeated ids are kept, and each entry gets its own AdSlot.
     */
    public static String interstitialIds = "ca-app-pub-0000000000000000/0000000002,ca-app-pub-0000000000000000/0000000002";
    public static String interstitialId = "ca-app-pub-0000000000000000/0000000002";


    public static String nativeIds = "ca-app-pub-0000000000000000/0000000003,ca-app-pub-0000000000000000/0000000003";
    public static String nativeId = "ca-app-pub-0000000000000000/0000000003";

    /**
     * Ids set from remote config (adid_js): na_ls, na_all_id (list cells, see NativeAdAdapter.adUnitId), in_all_id.
     */
    public static String nativeLockScreenId = "ca-app-pub-0000000000000000/0000000003";
    public static String nativeAllId = "ca-app-pub-0000000000000000/0000000003";
    public static String interstitialAllId = "ca-app-pub-0000000000000000/0000000002";
}
