/*
 * A serializable holder for one public url string field.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class UploadFileResult implements Serializable {
    public String url;
}
