/*
 * Holds a serializable pair of float coordinates as public x and y fields.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class PointBean implements Serializable {
    public float x;
    public float y;
}
