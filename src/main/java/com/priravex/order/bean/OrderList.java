/*
 * Holds one page of the order list response: the total page count and that page's rows, either of
 * which may be null.
 */
package com.priravex.order.bean;

import java.util.List;

/**
 * One page of the order list: the page count and the rows.
 */
public class OrderList {
    private Integer pages;
    private List<OrderListBean> list;

    public Integer getPages() {
        return pages;
    }

    public List<OrderListBean> getList() {
        return list;
    }
}
