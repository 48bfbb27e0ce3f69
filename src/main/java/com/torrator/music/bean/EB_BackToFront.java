/*
 * Serializable event carrying one launcher type int; the only constructor always replaces the
 * field's 0 default.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class EB_BackToFront implements Serializable {
    public int launcherType = 0;

    public EB_BackToFront(int launcherType) {
        this.launcherType = launcherType;
    }
}
