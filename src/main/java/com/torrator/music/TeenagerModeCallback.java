package com.torrator.music;

import app.data.AppDataUtils;

/**
 * Registered by MainActivity as AppDataUtils.teenagerModeListener, so that a teenager-mode switch
 * can reach the main screen's fragments (TeenagerModeToggleListener refreshes them).
 */
public class TeenagerModeCallback implements AppDataUtils.TeenagerModeListener {
    public final MainActivity activity;

    public TeenagerModeCallback(MainActivity activity) {
        this.activity = activity;
    }
}
