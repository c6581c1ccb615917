package com.velreren.video.entity;

/**
 * The channel the app was installed from, sent with each ad event.
 */
public class ChannelInfo {

    private String site_id;
    private String soft_id;

    public String getSite_id() {
        return site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }
}
