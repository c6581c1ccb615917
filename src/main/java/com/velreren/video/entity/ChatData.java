/*
 * Holds one chat message as four strings with getters only; nothing in the class sets them, so
 * they can only be filled by reflection, as Gson does.
 */
package com.velreren.video.entity;

/**
 * One chat message.
 */
public class ChatData {

    private String name;
    private String time;
    private String content;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }
}
