/*
 * Holder for one ring list: an int id, a name, a picture URL and a ring count.
 */
package com.torrator.music.bean;

public class MineRingList {

    /**
     * The id is an int, so an unset id reads as 0. The ring count, unlike the id, is kept as a
     * String and is never parsed here.
     */
    private int id;
    private String ringListName;
    private String picUrl;
    private String ringNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRingListName() {
        return ringListName;
    }

    public void setRingListName(String ringListName) {
        this.ringListName = ringListName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRingNum() {
        return ringNum;
    }

    public void setRingNum(String ringNum) {
        this.ringNum = ringNum;
    }
}
