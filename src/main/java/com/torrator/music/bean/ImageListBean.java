/*
 * Serializable page of a media listing: a total count, the page number and page size, a last-page
 * flag and the MediaDetailsInfo entries it carries.
 */
package com.torrator.music.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageListBean implements Serializable {

    private int total;
    private int page;
    private int pageSize;
    private boolean isLastPage;
    private ArrayList<MediaDetailsInfo> photoList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * The setter drops the is prefix but writes isLastPage, and it pairs with the isLastPage()
     * getter.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to that list shows in this
     * bean.
     */
    public ArrayList<MediaDetailsInfo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(ArrayList<MediaDetailsInfo> photoList) {
        this.photoList = photoList;
    }
}
