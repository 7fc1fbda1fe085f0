// Stand-in for the ad SDK's banner view (stubs/, see README): a plain View that fetches nothing
// and logs each load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    /**
     * The SDK's AdView has no TAG field; here it tags every log line.
     */
    public static final String TAG = "AdStandIn";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "banner loaded");
    }
}
