/*
 * Serializable event carrying an id, an audio URL and an int type.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class EB_SetRing implements Serializable {
    public String id;
    public String audioUrl;
    /**
     * Stays 7 when the two-argument constructor is used; only the three-argument constructor
     * replaces it.
     */
    public int type = 7;

    public EB_SetRing(String id, String audioUrl) {
        this.id = id;
        this.audioUrl = audioUrl;
    }

    public EB_SetRing(String id, String audioUrl, int type) {
        this.id = id;
        this.audioUrl = audioUrl;
        this.type = type;
    }
}
