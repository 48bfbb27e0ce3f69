// Stand-in for a tracking SDK config switch (com.svkj.lib_trackz.bean.SwitchBean).
package com.svkj.lib_trackz.bean;

public class SwitchBean {
    public String fieldKey;
    public String fieldValue;
}
