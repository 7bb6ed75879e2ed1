/*
 * One region entry with its code and name; parent holds the code of the enclosing region. That
 * link is how child regions are picked out of the cached list.
 */
package com.priravex.mine.bean;

/**
 * One region; parent is null for a province. Cached as JSON in SP "regionList".
 */
public class AddressDataBean {
    private String code;
    private String name;
    private String parent;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    /** Text the options picker shows for this item. */
    public String getPickerViewText() {
        return name;
    }
}
