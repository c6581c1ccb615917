package com.velreren.video.entity;

/**
 * One episode of a movie; selected marks the one playing.
 */
public class ChapterMoive {

    private String chapterorder;
    private boolean selected;

    public String getChapterorder() {
        return chapterorder;
    }

    public boolean isSelected() {
        return selected;
    }
}
