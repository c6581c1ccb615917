/*
 * Carries the popup settings nested under toast_popup in the fetched AppConfig. Every value is
 * kept as the text the server's JSON gives, and the class has no setters.
 */
package com.velreren.video.entity;

/**
 * Popup texts by type, their switch (offon "1" is on) and the extra seconds between repeats.
 */
public class ToastPopup {

    private String offon;
    private String movie_txt;
    private String vip;
    private String deblocking;
    private String short_vip;
    private String short_deblocking;
    /**
     * Kept as text, so a caller must parse it; app.util.PrefsHelper.parseInt gives its default for
     * null, empty or non-numeric text, since Integer.parseInt throws NumberFormatException on
     * each.
     */
    private String show_second;

    public String getOffon() {
        return offon;
    }

    public String getMovie_txt() {
        return movie_txt;
    }

    public String getVip() {
        return vip;
    }

    public String getDeblocking() {
        return deblocking;
    }

    public String getShort_vip() {
        return short_vip;
    }

    public String getShort_deblocking() {
        return short_deblocking;
    }

    public String getShow_second() {
        return show_second;
    }
}
