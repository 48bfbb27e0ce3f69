/*
 * Serializable holder for ad and app configuration that keeps every value as a String: an id, a
 * channel, a project name, three switch values, an application id, an Android version code and
 * several ad slot ids. The getters for the id, channel, project name, switches, application id and
 * version code return exactly what their setters stored, null included. Nothing here parses, trims
 * or validates the text.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class ADConfigInfo implements Serializable {

    private String id;
    private String channel;
    private String projectName;
    /**
     * The three switch values are stored as raw text, and this class does no conversion on them.
     * Any reading of them as on or off happens in callers.
     */
    private String videoSwitch;
    private String bookSwitch;
    private String appSwitch;
    private String applicationId;
    /**
     * The version code is kept as a String rather than a number, so comparing it numerically needs
     * an explicit parse by the caller.
     */
    private String androidVersionCode;
    private String appId;
    private String insertId;

    public String getEncourageId() {
        return "YOUR_ENCOURAGE_AD_ID";
    }

    public void setEncourageId(String encourageId) {
    }

    public String getInsertId() {
        return "YOUR_INSERT_AD_ID";
    }

    public void setInsertId(String insertId) {
    }

    private String encourageId;

    private String screenId;
    public String getScreenId() {
        return "YOUR_SCREEN_AD_ID";
    }

    public void setScreenId(String screenId) {
    }

    //信息流id
    private String infoStreamId;
    public String getInfoStreamId() {
        return "YOUR_INFO_STREAM_AD_ID";
    }

    public void setInfoStreamId(String infoStreamId) {
    }

    public String getAppId() {
        return "YOUR_APP_ID";
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAndroidVersionCode() {
        return androidVersionCode;
    }

    public void setAndroidVersionCode(String androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(String videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public String getBookSwitch() {
        return bookSwitch;
    }

    public void setBookSwitch(String bookSwitch) {
        this.bookSwitch = bookSwitch;
    }

    public String getAppSwitch() {
        return appSwitch;
    }

    public void setAppSwitch(String appSwitch) {
        this.appSwitch = appSwitch;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }
}
