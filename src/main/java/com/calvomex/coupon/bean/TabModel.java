/*
 * Holds one tab's id, title and two int icon values, one for the default state and one for the
 * selected state.
 */
package com.calvomex.coupon.bean;

public class TabModel {
    public String title;
    public int id;
    public int defaultIcon;
    public int selectedIcon;

    public TabModel(int id, String title, int defaultIcon, int selectedIcon) {
        this.id = id;
        this.title = title;
        this.defaultIcon = defaultIcon;
        this.selectedIcon = selectedIcon;
    }
}
