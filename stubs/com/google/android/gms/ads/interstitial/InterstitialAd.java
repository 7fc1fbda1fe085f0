// Stand-in for the ad SDK's interstitial (stubs/, see README): load hands the callback a loaded ad
// at once, with no network, and show logs that it is shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class InterstitialAd {

    /**
     * adUnitId and request are ignored; the SDK uses both to fetch.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Log.i(AdView.TAG, "interstitial shown over " + activity.getLocalClassName());
    }
}
