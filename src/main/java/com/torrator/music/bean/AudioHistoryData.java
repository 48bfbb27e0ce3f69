/*
 * Serializable wrapper around one public MusicBean list, which is null until assigned.
 */
package com.torrator.music.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AudioHistoryData implements Serializable {

    public ArrayList<MusicBean> list;
}
