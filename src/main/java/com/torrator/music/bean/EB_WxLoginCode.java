/*
 * Serializable event carrying a single login code String, set by its constructor.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class EB_WxLoginCode implements Serializable {
    public String code;

    public EB_WxLoginCode(String code) {
        this.code = code;
    }
}
