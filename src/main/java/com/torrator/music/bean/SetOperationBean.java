/*
 * An immutable-by-convention serializable bean whose constructor fills all four public fields at
 * once: a resource id, a path, and two integer codes for operation type and media type.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class SetOperationBean implements Serializable {
    public String resourceId;
    public String path;
    public int operationType;
    public int mediaType;

    public SetOperationBean(String resourceId, String path, int operationType, int mediaType) {
        this.resourceId = resourceId;
        this.path = path;
        this.operationType = operationType;
        this.mediaType = mediaType;
    }
}
