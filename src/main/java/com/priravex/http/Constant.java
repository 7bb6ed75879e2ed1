/*
 * Holds the integer codes and strings that the app shares for order states, order progress,
 * request results, paging and photo kinds. Several groups reuse the same numbers, so a value has
 * meaning only together with the field it is compared against.
 */
package com.priravex.http;

/**
 * 配置文件/常量
 */

public class Constant {
    public static final int WAIT_RECEIVE=1;//待机
    public static final int WAIT_ARRIVE=11;//待上门
    public static final int WORKING=41;//作业中
    public static final int BEFORE_WORK=31;//开始工作

    public static final int QUOTE=92;//报价
    public static final int COMPLETE=91;//完成
    public static final int LEAVE=90;//离开
    public static final int COMPLAIN=97;//投诉
    public static final int REJECT=98;//拒单
    public static final int CANCEL=99;//取消
    public static final int PRICE=25;//已报价

    /**
     * These run from 0 to 3 and overlap WAIT_RECEIVE (1), the photo codes and FRESH_STUTAS, so
     * they must not be matched in the same switch.
     */
    public static final int ORDER_SURE=0;//待确认
    public static final int ORDER_SURED=1;//已确认订单
    public static final int ORDER_COMPLATE=2;//维修完成
    public static final int ORDER_RUNING=3;

    /**
     * The numeric success code is separate from the RQ_SUCCESS and RQ_FAILURE strings below.
     */
    public static final int SUCCESS=200;
    public static final String RQ_SUCCESS="success";
    public static final String RQ_FAILURE="failure";
    /**
     * PageSize is a String, not an int, so it fits directly into a Map<String, String> of
     * parameters.
     */
    public static final String PageSize="5";
    public static final boolean FIRST_OPEN=false;


    // 上门前照片
    public static final int ARRIVE_PHOTO=0;
    // 维修过程照片
    public static final int BEFORE_REPAIR_PHOTO=1;
    // 拆机照片
    public static final int TAKE_SKU_PHOTO=2;
    // 离开照片
    public static final int BEFORE_LEAVE_PHOTO=3;
    //验机照片
    public static final int CHECK_AND_ACCEPTANCE_PHOTO=4;
    //材料照片
    public static final int MATERIAL_PHOTO=8;
    //报价照片
    public static final int PRICE_PHOTO=9;

    // 上门确认维修项目
    public static final int ENSURE_SC4=21;

    /**
     * The value includes literal double quotes around the word.
     */
    public static final String FILE="\"file\"";
    public static final String FILES="\"files\"";

    //刷新界面
    public static final int FRESH_STUTAS=0;
    public static final int LOGINOUT=999;

}
