/*
 * A serializable bean for a ringtone list: its id, description, photo URL, name, owner user id and
 * count, plus the list of MusicBean entries it contains. The fields are plain and read or written
 * through getters and setters. The one exception is the music list, which the getter creates on
 * first access so that callers never receive null.
 */
package com.torrator.music.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RingListDetails implements Serializable {
    private String id;
    private String description;
    private String photoUrl;
    private String ringtoneName;
    private String userId;
    /**
     * Stored as given by setRingtoneCount, so it can differ from the size of musicBeanList.
     */
    private long ringtoneCount;
    private List<MusicBean> musicBeanList;
    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public List<MusicBean> getMusicBeanList() {
        // The empty list is stored in the field, so items a caller adds to the returned list stay
        // in this object. After setMusicBeanList(null), the next call creates a fresh list.
        if (musicBeanList == null) {
            musicBeanList = new ArrayList<>();
        }
        return musicBeanList;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getRingtoneCount() {
        return ringtoneCount;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public String getUserId() {
        return userId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMusicBeanList(List<MusicBean> musicBeanList) {
        this.musicBeanList = musicBeanList;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRingtoneCount(long ringtoneCount) {
        this.ringtoneCount = ringtoneCount;
    }

    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
