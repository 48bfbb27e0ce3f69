/*
 * Serializable description of one media item. It holds an id, a title, a type, a VIP marker,
 * video, image, small-image, visit and audio URLs, an author name and avatar, a like count and a
 * like flag, an ad id, and two int codes for layout and resource type. Every getter returns its
 * stored value unchanged except getImgUrl, which falls back to the video URL when no image URL is
 * set. Either constructor leaves every field except possibly imgUrl at its default.
 */
package com.torrator.music.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class MediaDetailsInfo implements Serializable {

    private String id;
    private String title;
    private String type;
    private String isVip;
    private String movUrl;
    private String imgUrl;
    private String visitUrl;
    private String remark;
    /**
     * Both int codes default to 0 when they are never set, so 0 also covers the unset case. What
     * each code means is decided outside this class.
     */
    private int layoutType = 0;
    private int resourceType = 0;
    private boolean isLike;/*是否被收藏*/
    private String mAdId;
    /**
     * The like count is kept as a String, not a number, so any arithmetic on it needs a parse by
     * the caller.
     */
    private String likeCount;
    private String smallUrl;
    private String audioUrl;/*音源路径*/
    private String authorName;
    private String ahthorAvatar;

    public String getAhthorAvatar() {
        return ahthorAvatar;
    }

    public void setAhthorAvatar(String ahthorAvatar) {
        this.ahthorAvatar = ahthorAvatar;
    }


    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }


    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }


    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }


    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }


    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getmAdId() {
        return mAdId;
    }

    public void setmAdId(String mAdId) {
        this.mAdId = mAdId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getMovUrl() {
        return movUrl;
    }

    public void setMovUrl(String movUrl) {
        this.movUrl = movUrl;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. So with imgUrl null and movUrl "a.mp4"
     * this returns "a.mp4". When both are empty it returns movUrl as it is, which may be null.
     */
    public String getImgUrl() {
        if (!TextUtils.isEmpty(imgUrl)) return imgUrl;
        return movUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Sets only imgUrl; every other field keeps its default.
     */
    public MediaDetailsInfo(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public MediaDetailsInfo() {
    }
}
