/*
 * Gathers one ad event as strings to be serialised by Gson. Gson writes each field under its own
 * name, so these snake_case names are the server's keys and renaming a field changes the JSON
 * sent. There are setters only, since the object is built up and then written out. A field never
 * set stays null, and Gson leaves null fields out by default. AdReporterTest reads this JSON back
 * from the data query parameter of the GET to adlog.
 */
package com.velreren.video.google.entity;

/**
 * One ad event as the server's ad log takes it, serialised by Gson.
 */
public class AdEventLog {

    private String ad_code;
    private String ad_position;
    private String ad_source;
    private String ad_status;
    private String ad_type;
    private String error_code;
    private String event;
    private String package_name;
    private String userid;
    private String device_id;
    private String app_version;
    /**
     * With no channel_info stored, AdReporterTest expects fallback values in site_id and soft_id
     * rather than null.
     */
    private String site_id;
    private String soft_id;

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_position(String ad_position) {
        this.ad_position = ad_position;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_status(String ad_status) {
        this.ad_status = ad_status;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }
}
