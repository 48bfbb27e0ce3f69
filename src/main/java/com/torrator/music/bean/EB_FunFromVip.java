/*
 * Serializable event bundling an id, a path, an operation type and a media type; the single
 * constructor sets all four public fields at once.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class EB_FunFromVip implements Serializable {
    public String id;
    public String path;
    public int operationType;/*操作类型*/
    public int mediaType;/*媒体类型*/


    public EB_FunFromVip(String id, String path, int operationType, int mediaType) {
        this.id = id;
        this.path = path;
        this.operationType = operationType;
        this.mediaType = mediaType;
    }
}
