/*
 * Minimal holder with one public String id, which is null until assigned.
 */
package com.torrator.music.bean;

public class ExampleTestInfo {
    public String id;
}
