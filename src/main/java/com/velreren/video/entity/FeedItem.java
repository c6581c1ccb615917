package com.velreren.video.entity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;

/**
 * An item of a home row or grid: its view type, and for an advert the ad it shows.
 */
public abstract class FeedItem implements MultiItemEntity {

    private int itemType;
    // Ads come from the ad SDK at run time, never from the server's JSON.
    private transient TTNativeExpressAd expressAd;
    private transient KsFeedAd feedAd;

    @Override
    public int getItemType() {
        return itemType;
    }

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public void setExpressAd(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    public KsFeedAd getFeedAd() {
        return feedAd;
    }

    public void setFeedAd(KsFeedAd feedAd) {
        this.feedAd = feedAd;
    }
}
