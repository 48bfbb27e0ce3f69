/*
 * Serializable event carrying an int type, an item id and a collect flag, all set together by its
 * constructor.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class EB_UpdateCollectStatus implements Serializable {

    public int type;
    public String id;
    public boolean isCollect;

    public EB_UpdateCollectStatus(int type, String id, boolean isCollect) {
        this.type = type;
        this.id = id;
        this.isCollect = isCollect;
    }
}
