package com.dorrirel.dwg.bean;

/**
 * One row of the drawing history: name is the drawing's path, path holds the owner column and
 * docId stays -1 until the row is saved.
 */
public class Doc {
    public String name;
    public String path;
    public long docId = -1;
}
