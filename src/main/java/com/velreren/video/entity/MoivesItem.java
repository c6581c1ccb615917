package com.velreren.video.entity;

/**
 * One movie of a row or category: 1 movie cell, 3 advert, 0 plain row.
 */
public class MoivesItem extends FeedItem {

    private String title;
    private String desc;
    private String cover;
    private String tag;
    private String score;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }

    public String getTag() {
        return tag;
    }

    public String getScore() {
        return score;
    }
}
