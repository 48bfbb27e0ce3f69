/*
 * Serializable event carrying one download flag, which the only constructor always sets.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class EB_Download implements Serializable {
    public boolean isDownload = false;

    public EB_Download(boolean isDownload) {
        this.isDownload = isDownload;
    }
}
