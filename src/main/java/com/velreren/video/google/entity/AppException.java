package com.velreren.video.google.entity;

/**
 * An ad SDK error as written to the crash log: its code and message and the ad it came from.
 */
public class AppException {

    private final int code;
    private final String msg;
    private final String ad_position;
    private final String ad_code;

    public AppException(int code, String msg, String adPosition, String adCode) {
        this.code = code;
        this.msg = msg;
        this.ad_position = adPosition;
        this.ad_code = adCode;
    }
}
