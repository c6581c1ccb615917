/*
 * Plain stand-in for the Pangle ad SDK's express ad, which is not rebuilt: the SDK hands the app an
 * ad whose view it shows. Nothing is fetched or shown for real.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();
}
