/*
 * Serializable description of one music track: an audio URL, an id, a like flag, a listen count, a
 * description, an image, a title, an int type, a signer and a duration. It has plain getters and
 * setters and a toString that prints every field.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class MusicBean implements Serializable {

    private String audioUrl;
    private String id;
    private boolean isLike;
    /**
     * The listen count and the duration are both held as Strings. No parsing or format check
     * happens here, so their format comes from whoever fills the bean.
     */
    private String listenCount;
    private String muDesc;
    private String muImg;
    private String muTitle;
    /**
     * A primitive int, so a type that is never set reads as 0.
     */
    private int muType;
    private String signer;
    private String duration;


    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getListenCount() {
        return listenCount;
    }

    public void setListenCount(String listenCount) {
        this.listenCount = listenCount;
    }

    public String getMuDesc() {
        return muDesc;
    }

    public void setMuDesc(String muDesc) {
        this.muDesc = muDesc;
    }

    public String getMuImg() {
        return muImg;
    }

    public void setMuImg(String muImg) {
        this.muImg = muImg;
    }

    public String getMuTitle() {
        return muTitle;
    }

    public void setMuTitle(String muTitle) {
        this.muTitle = muTitle;
    }

    public int getMuType() {
        return muType;
    }

    public void setMuType(int muType) {
        this.muType = muType;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Builds a one-line dump in which String fields appear inside single quotes and the boolean
     * and int fields appear bare. For example: MusicBean{audioUrl='null', id='5', isLike=false,
     * ..., muType=0, ...}.
     */
    @Override
    public String toString() {
        return "MusicBean{" +
                "audioUrl='" + audioUrl + '\'' +
                ", id='" + id + '\'' +
                ", isLike=" + isLike +
                ", listenCount='" + listenCount + '\'' +
                ", muDesc='" + muDesc + '\'' +
                ", muImg='" + muImg + '\'' +
                ", muTitle='" + muTitle + '\'' +
                ", muType=" + muType +
                ", signer='" + signer + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }
}
