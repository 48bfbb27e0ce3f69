/*
 * Event carrying one int result code set by its constructor; it does not implement Serializable.
 */
package com.torrator.music.bean;

public class EB_PayResult{
    public int code;

    public EB_PayResult(int code) {
        this.code = code;
    }
}
