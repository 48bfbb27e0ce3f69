/*
 * Holds a public list of BarrageInfo entries, which data() returns unchanged as a plain Object.
 */
package com.torrator.music.bean;

import java.util.ArrayList;

public class BarrageData {
    public ArrayList<BarrageInfo> barrageInfos;

    public  Object data() {
        return barrageInfos;
    }

    public  void release() {
    }
}
