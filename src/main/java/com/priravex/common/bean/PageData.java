/*
 * One page of a list reply: the rows and the total page count, both boxed and unset unless filled
 * from outside.
 */
package com.priravex.common.bean;

import java.util.List;

public class PageData<T> {
    private Integer pages;
    private List<T> list;

    public Integer getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }
}
