// Stand-in for the StartApp SDK's ad, an ad service that is not rebuilt here: it shows no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }
}
