/*
 * Serializable event that pairs a RingListDetails object with an int operation code.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class EB_UpdateRingListDetails implements Serializable {

    /**
     * The constructor assigns whatever int it is given without checking it against these two
     * codes. The field's OPERATION_UPDATE default is therefore always overwritten.
     */
    public static final int OPERATION_UPDATE = 0;
    public static final int OPERATION_DELETE = 1;

    public int operationType = OPERATION_UPDATE;/*更新和删除*/
    public RingListDetails ringListDetails;

    public EB_UpdateRingListDetails(int operationType, RingListDetails ringListDetails) {
        this.operationType = operationType;
        this.ringListDetails = ringListDetails;
    }
}
