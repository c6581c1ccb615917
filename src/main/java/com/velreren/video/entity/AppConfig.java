package com.velreren.video.entity;

/**
 * The app config fetched from the server.
 */
public class AppConfig {

    private ToastPopup toast_popup;

    public ToastPopup getToast_popup() {
        return toast_popup;
    }
}
