/*
 * Serializable page of MusicBean entries, plus a flag for whether it is the last page.
 */
package com.torrator.music.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MusicListBean implements Serializable {

    private ArrayList<MusicBean> list;


    private boolean isLastPage;


    public ArrayList<MusicBean> getList() {
        return list;
    }

    public void setList(ArrayList<MusicBean> list) {
        this.list = list;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * Named without the is prefix, but it writes isLastPage and matches the isLastPage() getter.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }
}
