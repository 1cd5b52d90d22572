/*
 * Receives the Audience Network SDK's initialization callback and logs its result message under
 * the "FBAudienceNetwork" tag; the constructor keeps nothing.
 */
package ads.facebook.nativead;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AdsInitListener implements AudienceNetworkAds.InitListener {

    public AdsInitListener(Context context) {
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FBAudienceNetwork", initResult.getMessage());
    }
}
