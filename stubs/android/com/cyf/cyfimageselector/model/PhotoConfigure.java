/*
 * Stand-in for the cyfimageselector library (com.cyf.cyfimageselector), which no package registry
 * serves: only the members this app calls, written from their callers.
 */
package com.cyf.cyfimageselector.model;

import java.util.ArrayList;

/** How a CyfRecyclerView shows its pictures: type 0 only shows, type 1 can add and remove; colnum columns. */
public class PhotoConfigure {
    private int type;
    private int colnum = 3;
    private ArrayList<String> list = new ArrayList<>();

    public PhotoConfigure setType(int type) {
        this.type = type;
        return this;
    }

    public PhotoConfigure setColnum(int colnum) {
        this.colnum = colnum;
        return this;
    }

    /** Picture paths or URLs to show first. */
    public PhotoConfigure setList(ArrayList<String> list) {
        this.list = list;
        return this;
    }

    public int getType() {
        return type;
    }

    public int getColnum() {
        return colnum;
    }

    public ArrayList<String> getList() {
        return list;
    }
}
