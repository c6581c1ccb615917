/*
 * Callback contract that delivers either the loaded feed ads or an error code with its message.
 */
package app.ad.listener;

import com.kwad.sdk.api.KsFeedAd;

import java.util.List;

public  interface AdLoadListener{

    void onAdLoaded(List<KsFeedAd> ads);
    void onError(int errorCode,String errorMsg);

}
