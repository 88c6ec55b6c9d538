package com.dorrirel.dwg.bean;

/**
 * One membership plan; type 1 is the plan that shows the tag.
 */
public class Vip {
    public int type;
    public float price;
    public String title;

    public Vip(int type, float price, String title) {
        this.type = type;
        this.price = price;
        this.title = title;
    }
}
