package com.torrator.music.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of videos; the video counterpart of ImageListBean.
 */
public class VideoListBean implements Serializable {

    private boolean isLastPage;
    private ArrayList<MediaDetailsInfo> list;

    public boolean isLastPage() {
        return isLastPage;
    }

    public ArrayList<MediaDetailsInfo> getList() {
        return list;
    }
}
