package com.velreren.video.entity;

import java.util.List;

/**
 * One home feed row: 0 plain row, 1 horizontal strip, 2 grid with "More", 3 advert.
 */
public class MoiveItem extends FeedItem {

    private String data_title;
    private String class_type;
    private List<MoivesItem> movies;

    public String getData_title() {
        return data_title;
    }

    public String getClass_type() {
        return class_type;
    }

    public List<MoivesItem> getMovies() {
        return movies;
    }
}
