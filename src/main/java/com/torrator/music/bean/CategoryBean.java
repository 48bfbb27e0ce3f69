package com.torrator.music.bean;

import java.io.Serializable;

/**
 * A wallpaper category tab. type 0 marks the dynamic (video) lists; the static list leaves it 0.
 */
public class CategoryBean implements Serializable {

    private int id;
    private String name;
    private int type;

    public CategoryBean(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public CategoryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
