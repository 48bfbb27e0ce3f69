/*
 * Event carrying one update flag set by its constructor; it does not implement Serializable.
 */
package com.torrator.music.bean;

public class EB_UpdateUserInfo {

    public boolean isUpdate;

    public EB_UpdateUserInfo(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
