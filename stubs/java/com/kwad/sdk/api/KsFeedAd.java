/*
 * Plain stand-in for the Kuaishou ad SDK's feed ad, which is not rebuilt: the SDK hands the app an
 * ad whose view it shows. Nothing is fetched or shown for real.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    View getFeedView(Context context);
}
