/*
 * Declares the order requests the presenters depend on. Each takes its request parameters as a map
 * and, except AppVersion, a token. Each reports its outcome asynchronously through an ApiCallBack
 * typed by the expected payload instead of returning it.
 */
package com.priravex.order.model.Imodel;

import com.priravex.base.ApiCallBack;
import com.priravex.order.bean.CustomerArea;
import com.priravex.order.bean.OrderBean;
import com.priravex.order.bean.OrderList;
import com.priravex.order.bean.WxQrCodeBean;

import java.util.List;
import java.util.Map;

public interface IorderModel {
    void AppVersion(Map<String, String> hashMap, ApiCallBack<String> callBack);

    void orderList(String token, Map<String, String> hashMap, ApiCallBack<OrderList> callBack);

    void orderDetail(String token, Map<String, String> hashMap, ApiCallBack<OrderBean> callBack);

    void receive(String token, Map<String, String> hashMap, ApiCallBack<String> callBack);

    void complete(String token, Map<String, String> hashMap, ApiCallBack<String> callBack);

    void getCustomer(String token, Map<String, String> hashMap, ApiCallBack<List<CustomerArea>> callBack);

    void confirmRepairProject(String token, Map<String, String> hashMap, ApiCallBack<String> callBack);

    void complaint(String token, Map<String, String> hashMap, ApiCallBack<String> callBack);

    /**
     * Unlike the other methods, the parameters here are a map of Object values, so values that are
     * not strings can be passed through.
     */
    void createQRCodePay(String token, Map<String, Object> hashMap, ApiCallBack<WxQrCodeBean> callBack);

}
