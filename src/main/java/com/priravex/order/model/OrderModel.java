/*
 * Implements the order requests by wrapping ApiManager's Observables. Each method forwards its
 * arguments to the matching ApiManager call and subscribes. It routes each BaseEntity reply to one
 * of three paths: onSucc with the payload when the code equals Constant.SUCCESS, onMessage with
 * the code and message for any other code, or onFail for an error in the stream. Callbacks are
 * always delivered on the Android main thread. No state is kept, so the methods can be called in
 * any order.
 */
package com.priravex.order.model;

import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseEntity;
import com.priravex.http.ApiManager;
import com.priravex.http.Constant;
import com.priravex.order.bean.CustomerArea;
import com.priravex.order.bean.OrderBean;
import com.priravex.order.bean.OrderList;
import com.priravex.order.bean.WxQrCodeBean;
import com.priravex.order.model.Imodel.IorderModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Each presenter creates its own instance with new OrderModel(), and instances share nothing.
 */
public class OrderModel implements IorderModel {
    /**
     * The version query is the only call made without a token; the map is forwarded to
     * ApiManager.AppVersion as given.
     */
    @Override
    public void AppVersion(Map<String, String> hashMap, final ApiCallBack<String> callBack) {
        // subscribeOn puts the ApiManager request on RxJava's io scheduler so the caller's thread
        // is not blocked. observeOn switches delivery back to the Android main thread, so every
        // callback below may update views directly. Every method in this class repeats this chain.
        ApiManager.AppVersion(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<String>>() {
                    @Override
                    public void call(BaseEntity<String> baseEntity) {
                        // Success depends only on the code matching Constant.SUCCESS; whatever
                        // getData returns is handed on without checks.
                        if (baseEntity.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(baseEntity.getData());
                        } else {
                            // Any other code goes to onMessage with the entity's code and message,
                            // not to onFail, so callers can tell a non-success reply from a failed
                            // request.
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The Throwable is discarded because onFail takes no arguments. In RxJava
                        // 1 an exception thrown by the success action above is also routed here,
                        // so a crash inside callBack.onSucc or onMessage surfaces as onFail.
                        callBack.onFail();
                    }
                });
    }

    /**
     * Sends the token alongside the query map; the OrderList delivered here is what the presenters
     * test for an empty list.
     */
    @Override
    public void orderList(String token, Map<String, String> hashMap, final ApiCallBack<OrderList> callBack) {
        ApiManager.orderList(token, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<OrderList>>() {
                    @Override
                    public void call(BaseEntity<OrderList> baseEntity) {
                        if (baseEntity.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(baseEntity.getData());
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.onFail();
                    }
                });
    }

    /**
     * Delivers the payload as an OrderBean, with the same success test and callback routing as
     * above.
     */
    @Override
    public void orderDetail(String token, Map<String, String> hashMap, final ApiCallBack<OrderBean> callBack) {
        ApiManager.orderDetail(token, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<OrderBean>>() {
                    @Override
                    public void call(BaseEntity<OrderBean> baseEntity) {
                        if (baseEntity.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(baseEntity.getData());
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.onFail();
                    }
                });
    }

    /**
     * receive, complete, confirmRepairProject and complaint all deliver a String payload; only the
     * ApiManager call differs.
     */
    @Override
    public void receive(String token, Map<String, String> hashMap, final ApiCallBack<String> callBack) {
        ApiManager.receive(token, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<String>>() {
                    @Override
                    public void call(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(baseEntity.getData());
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.onFail();
                    }
                });
    }

    /**
     * The presenters' complete methods call this one. They only log the String it delivers and
     * rely on onFail and onMessage to show problems.
     */
    @Override
    public void complete(String token, Map<String, String> hashMap, final ApiCallBack<String> callBack) {
        ApiManager.complete(token, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<String>>() {
                    @Override
                    public void call(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(baseEntity.getData());
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.onFail();
                    }
                });
    }

    /**
     * The method name and the ApiManager call differ: this one forwards to
     * ApiManager.CustomerAreaList and delivers its list of CustomerArea.
     */
    @Override
    public void getCustomer(String token, Map<String, String> hashMap, final ApiCallBack<List<CustomerArea>> callBack) {
        ApiManager.CustomerAreaList(token, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<List<CustomerArea>>>() {
                    @Override
                    public void call(BaseEntity<List<CustomerArea>> baseEntity) {
                        if (baseEntity.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(baseEntity.getData());
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.onFail();
                    }
                });
    }

    /**
     * Same String-returning pattern as receive, with the caller's map passed on as given.
     */
    @Override
    public void confirmRepairProject(String token, Map<String, String> hashMap, final ApiCallBack<String> callBack) {
        ApiManager.confirmRepairProject(token, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<String>>() {
                    @Override
                    public void call(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(baseEntity.getData());
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.onFail();
                    }
                });
    }

    /**
     * Same pattern again, forwarding to ApiManager.complaint with the caller's token and map.
     */
    @Override
    public void complaint(String token, Map<String, String> hashMap, final ApiCallBack<String> callBack) {
        ApiManager.complaint(token, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<String>>() {
                    @Override
                    public void call(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(baseEntity.getData());
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.onFail();
                    }
                });
    }

    /**
     * The map is typed Map<String, Object> here, so values need not be strings; it is forwarded to
     * ApiManager.createQRCodePay as is, and the reply payload is a WxQrCodeBean.
     */
    @Override
    public void createQRCodePay(String token, Map<String, Object> hashMap, final ApiCallBack<WxQrCodeBean> callBack) {
        ApiManager.createQRCodePay(token, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<WxQrCodeBean>>() {
                    @Override
                    public void call(BaseEntity<WxQrCodeBean> baseEntity) {
                        if (baseEntity.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(baseEntity.getData());
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // As in every method, the error detail is lost here, so a failed QR code
                        // request looks the same to the caller as any other failure.
                        callBack.onFail();
                    }
                });
    }
}
