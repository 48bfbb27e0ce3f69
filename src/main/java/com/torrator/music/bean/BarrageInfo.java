/*
 * Plain data holder for one barrage entry: a colour, an icon path, a member, the message text, a
 * time point and two long ids, each with a matching getter and setter.
 */
package com.torrator.music.bean;

public class BarrageInfo {

    private String color;
    private String iconPath;
    private String member;
    private String message;
    /**
     * This field, uid and vid are primitive longs, so a value that is never set reads back as 0
     * rather than null. Callers therefore cannot tell an unset value from zero.
     */
    private long time_point;
    private long uid;
    private long vid;

    public String getColor() {
        return color;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getMember() {
        return member;
    }

    public String getMessage() {
        return message;
    }

    public long getTime_point() {
        return time_point;
    }

    public long getUid() {
        return uid;
    }

    public long getVid() {
        return vid;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime_point(long time_point) {
        this.time_point = time_point;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
}
