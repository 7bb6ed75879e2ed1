/*
 * Sends each request through ApiManager and turns the server's reply into one of three callback
 * outcomes for the caller. Every method gets an Observable of BaseEntity and subscribes on the io
 * scheduler, so the network call runs off the UI thread. It observes on the Android main thread,
 * so the ApiCallBack methods may touch views. A reply that passes the method's success test goes
 * to onSucc with its data, one that fails the test goes to onMessage with the server's code and
 * message, and an error signal goes to onFail. The class has no fields, so every call is
 * independent, and the returned Subscription is not kept, so nothing here can cancel a request
 * once it has started.
 */
package com.priravex.mine.model;

import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseEntity;
import com.priravex.common.bean.PageData;
import com.priravex.http.ApiManager;
import com.priravex.http.Constant;
import com.priravex.insurance.bean.InsuranceDataBean;
import com.priravex.insurance.bean.InsuranceOrderBean;
import com.priravex.insurance.bean.InsuranceRecordDataBean;
import com.priravex.mine.bean.AddressDataBean;
import com.priravex.mine.bean.FiCashApply;
import com.priravex.mine.bean.FiRefundApplyBean;
import com.priravex.mine.bean.GetMoneyBean;
import com.priravex.mine.bean.MessageDataBean;
import com.priravex.mine.bean.ServiceTypeBean;
import com.priravex.mine.bean.UserDataBean;
import com.priravex.mine.bean.VideoListBean;
import com.priravex.mine.model.Imodel.ImineModel;
import com.priravex.order.bean.AccountDetailBean;
import com.priravex.utils.log.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Holds no state, so one instance can serve many callers. Each method only builds and subscribes a
 * pipeline and returns at once, before any callback runs, so callers must not expect a result when
 * the method returns.
 */
public class MineModel implements ImineModel {


    /**
     * Its success test differs from all the others in this class: it ignores the code and only
     * checks whether the result string contains "success" as a substring. A result of exactly
     * "success", or any longer text that includes it, goes to onSucc.
     */
    @Override
    public void Login(Map<String, String> account, final ApiCallBack<UserDataBean> callBack) {
        // subscribeOn(Schedulers.io()) moves the subscription, and so the request, onto the io
        // pool. observeOn(mainThread) then moves each emission back, so both Action1 handlers run
        // on the UI thread. Without observeOn, the callbacks would run on an io thread.
        ApiManager.loginRequest(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<UserDataBean>>() {

                    @Override
                    public void call(BaseEntity<UserDataBean> response) {
                        // contains is called directly on getResult(), so this test needs the reply
                        // to carry a non-null result string. The "success".equals(...) form used
                        // in the later methods simply treats a null result as a non-match.
                        if (response.getResult().contains("success")) {
                            // Passes whatever getData() returns without checking it, so any null
                            // or empty payload reaches the caller unchanged.
                            callBack.onSucc(response.getData());
                        } else {
                            // Every other result is reported with the server's own code and
                            // message, even when the code would count as success in the code-based
                            // methods.
                            callBack.onMessage(response.getCode(), response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {

                    // Receives any error the Observable signals instead of a reply.
                    @Override
                    public void call(Throwable throwable) {
                        // onFail takes no arguments, so the throwable's type and message are
                        // dropped, and the caller can only tell that the request failed.
                        callBack.onFail();
                    }
                });
    }

    /**
     * Success here depends on the code alone and the result string is never read. A reply whose
     * code equals Constant.SUCCESS reaches onSucc whatever its result says.
     */
    @Override
    public void Loginout(Map<String, String> map, final ApiCallBack<String> callBack) {
        ApiManager.loginout(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<String>>() {

                    @Override
                    public void call(BaseEntity<String> response) {
                        // Compares the code with == against Constant.SUCCESS; the result field
                        // plays no part in this branch.
                        if (response.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(response.getData());
                        } else {
                            // Any code other than Constant.SUCCESS is handed on with its message,
                            // so the caller decides what to show.
                            callBack.onMessage(response.getCode(), response.getMessage());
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
     * Uses the strict two-part test that most of the later methods share: the code must equal
     * Constant.SUCCESS and the result must equal "success" exactly.
     */
    @Override
    public void resetpwd(String token, Map<String, String> param, final ApiCallBack<UserDataBean> callBack) {
        ApiManager.resetpwd(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<UserDataBean>>() {

                    @Override
                    public void call(BaseEntity<UserDataBean> response) {

                        // Example: code SUCCESS with result "success" goes to onSucc. Code SUCCESS
                        // with result "fail", or another code with result "success", goes to
                        // onMessage. A null result also goes to onMessage, because equals is
                        // called on the literal.
                        if (response.getCode() == Constant.SUCCESS && "success".equals(response.getResult())) {
                            callBack.onSucc(response.getData());
                        } else {
                            callBack.onMessage(response.getCode(), response.getMessage());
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
     * Like Loginout, this checks only the code. The payload is a String passed on as received.
     */
    @Override
    public void updatepwd(String token, Map<String, String> param, final ApiCallBack<String> callBack) {
        ApiManager.updatepwd(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<String>>() {

                    @Override
                    public void call(BaseEntity<String> response) {
                        // A reply with a matching code but a result other than "success" still
                        // counts as success here.
                        if (response.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(response.getData());
                        } else {
                            callBack.onMessage(response.getCode(), response.getMessage());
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
     * Forwards the token and map to ApiManager without reading them. Success is decided by the
     * code alone.
     */
    @Override
    public void sendMsgCode(String token, Map<String, String> map, final ApiCallBack<MessageDataBean> callBack) {
        ApiManager.sendMsgCode(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<MessageDataBean>>() {

                    @Override
                    public void call(BaseEntity<MessageDataBean> response) {
                        // Code-only test, the same as Loginout and updatepwd; a MessageDataBean
                        // payload goes to onSucc.
                        if (response.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(response.getData());
                        } else {
                            callBack.onMessage(response.getCode(), response.getMessage());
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
     * Takes no token, unlike sendMsgCode, and applies the same code-only test.
     */
    @Override
    public void sendRegisterMsgCode(Map<String, String> map, final ApiCallBack<MessageDataBean> callBack) {
        ApiManager.sendRegisterMsgCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<MessageDataBean>>() {

                    @Override
                    public void call(BaseEntity<MessageDataBean> response) {
                        // The result string is not consulted, so only Constant.SUCCESS decides
                        // between onSucc and onMessage.
                        if (response.getCode() == Constant.SUCCESS) {
                            callBack.onSucc(response.getData());
                        } else {
                            callBack.onMessage(response.getCode(), response.getMessage());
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
     * Takes no token. The reply must pass both the code test and the exact "success" result test.
     */
    @Override
    public void register(Map<String, String> param, final ApiCallBack<UserDataBean> callBack) {
        ApiManager.register(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<UserDataBean>>() {

                    @Override
                    public void call(BaseEntity<UserDataBean> response) {

                        // Both conditions must hold; failing either one sends the reply to
                        // onMessage rather than onSucc.
                        if (response.getCode() == Constant.SUCCESS && "success".equals(response.getResult())) {
                            callBack.onSucc(response.getData());
                        } else {
                            callBack.onMessage(response.getCode(), response.getMessage());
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
     * Takes no request parameters at all. The only input is the callback, which receives a list on
     * success.
     */
    @Override
    public void getAreaForList(final ApiCallBack<List<AddressDataBean>> callBack) {
        ApiManager.getAreaForList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<List<AddressDataBean>>>() {

                    @Override
                    public void call(BaseEntity<List<AddressDataBean>> response) {

                        // Strict two-part test. The list goes to the caller exactly as it arrived,
                        // with no empty-list substitution.
                        if (response.getCode() == Constant.SUCCESS && "success".equals(response.getResult())) {
                            callBack.onSucc(response.getData());
                        } else {
                            callBack.onMessage(response.getCode(), response.getMessage());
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
     * token is forwarded to ApiManager alongside the map. This class neither reads nor checks
     * either value.
     */
    @Override
    public void getAllServiceCatalogue(String token, Map<String, String> map, final ApiCallBack<List<ServiceTypeBean>> callBack) {
        ApiManager.getAllServiceCatalogue(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<List<ServiceTypeBean>>>() {

                    @Override
                    public void call(BaseEntity<List<ServiceTypeBean>> response) {

                        // The same strict test as register. A list that passes reaches onSucc as
                        // it arrived, even if it is empty or null.
                        if (response.getCode() == Constant.SUCCESS && "success".equals(response.getResult())) {
                            callBack.onSucc(response.getData());
                        } else {
                            callBack.onMessage(response.getCode(), response.getMessage());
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
     * Uses the strict code-and-result test, and is the only method here whose error path writes a
     * log entry.
     */
    @Override
    public void workerImprove(String token, Map<String, String> param, final ApiCallBack<String> callBack) {
        ApiManager.workerImprove(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<String>>() {

                    @Override
                    public void call(BaseEntity<String> response) {
                        // Both the code and the exact result must match before the String payload
                        // reaches onSucc.
                        if (response.getCode() == Constant.SUCCESS && "success".equals(response.getResult())) {
                            callBack.onSucc(response.getData());
                        } else {
                            callBack.onMessage(response.getCode(), response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        // Logs throwable.getMessage(), which Java allows to be null, so the entry
                        // may have no text. Logging comes before onFail, so the record exists even
                        // if the callback throws.
                        LogUtil.writeLog(throwable.getMessage());

                        callBack.onFail();
                    }
                });
    }

    /**
     * Strict two-part test; a UserDataBean payload goes to the caller on success.
     */
    @Override
    public void workerGetWorker(String token, Map<String, String> map, final ApiCallBack<UserDataBean> callBack) {
        ApiManager.workerGetWorker(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<UserDataBean>>() {

                    @Override
                    public void call(BaseEntity<UserDataBean> response) {

                        // Example: code SUCCESS with result "success" goes to onSucc, and any
                        // other combination goes to onMessage.
                        if (response.getCode() == Constant.SUCCESS && "success".equals(response.getResult())) {
                            callBack.onSucc(response.getData());
                        } else {
                            callBack.onMessage(response.getCode(), response.getMessage());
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
     * Its param is Map<String, Object>, so the values need not be strings. This class passes the
     * map to ApiManager without reading it.
     */
    @Override
    public void buyInsurance(String token, Map<String, Object> param, final ApiCallBack<InsuranceOrderBean> apiCallBack) {


        ApiManager.buyInsurance(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<InsuranceOrderBean>>() {

            @Override
            public void call(BaseEntity<InsuranceOrderBean> insuranceOrderBeanBaseEntity) {

                // Same strict test as the other methods, applied here to an InsuranceOrderBean
                // reply.
                if (insuranceOrderBeanBaseEntity.getCode() == Constant.SUCCESS && "success".equals(insuranceOrderBeanBaseEntity.getResult())) {
                    apiCallBack.onSucc(insuranceOrderBeanBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(insuranceOrderBeanBaseEntity.getCode(), insuranceOrderBeanBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * Takes an Object-valued map like buyInsurance and returns an InsuranceRecordDataBean through
     * the same three outcomes.
     */
    @Override
    public void getWorkerInsurance(String token, Map<String, Object> param, final ApiCallBack<InsuranceRecordDataBean> apiCallBack) {

        ApiManager.getWorkerInsurance(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<InsuranceRecordDataBean>>() {

            @Override
            public void call(BaseEntity<InsuranceRecordDataBean> insuranceRecordDataBeanBaseEntity) {

                // A matching code alone is not enough; the result must also equal "success"
                // exactly.
                if (insuranceRecordDataBeanBaseEntity.getCode() == Constant.SUCCESS && "success".equals(insuranceRecordDataBeanBaseEntity.getResult())) {
                    apiCallBack.onSucc(insuranceRecordDataBeanBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(insuranceRecordDataBeanBaseEntity.getCode(), insuranceRecordDataBeanBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {

                // Any error signal is reduced to onFail with no detail.
                apiCallBack.onFail();
            }
        });
    }

    /**
     * The payload is typed Object, so callers must cast it themselves or ignore it.
     */
    @Override
    public void cancelInsurance(String token, Map<String, Object> param, final ApiCallBack<Object> apiCallBack) {
        ApiManager.cancelInsurance(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<Object>>() {

            @Override
            public void call(BaseEntity<Object> objectBaseEntity) {

                // The strict test decides the outcome; the Object payload is not inspected here.
                if (objectBaseEntity.getCode() == Constant.SUCCESS && "success".equals(objectBaseEntity.getResult())) {
                    apiCallBack.onSucc(objectBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(objectBaseEntity.getCode(), objectBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * Returns an InsuranceDataBean, the same payload type as payWorkerDeposit.
     */
    @Override
    public void payInsurance(String token, Map<String, Object> param, final ApiCallBack<InsuranceDataBean> apiCallBack) {


        ApiManager.payInsurance(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<InsuranceDataBean>>() {

            @Override
            public void call(BaseEntity<InsuranceDataBean> insuranceDataBeanBaseEntity) {

                // The strict test. On success the InsuranceDataBean is passed on without being
                // checked.
                if (insuranceDataBeanBaseEntity.getCode() == Constant.SUCCESS && "success".equals(insuranceDataBeanBaseEntity.getResult())) {
                    apiCallBack.onSucc(insuranceDataBeanBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(insuranceDataBeanBaseEntity.getCode(), insuranceDataBeanBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * Shares its payload type and handling with payInsurance and differs only in the ApiManager
     * call it makes.
     */
    @Override
    public void payWorkerDeposit(String token, Map<String, Object> param, final ApiCallBack<InsuranceDataBean> apiCallBack) {

        ApiManager.payWorkerDeposit(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<InsuranceDataBean>>() {

            @Override
            public void call(BaseEntity<InsuranceDataBean> insuranceDataBeanBaseEntity) {

                // The reply must carry both the success code and the exact "success" result to
                // reach onSucc.
                if (insuranceDataBeanBaseEntity.getCode() == Constant.SUCCESS && "success".equals(insuranceDataBeanBaseEntity.getResult())) {
                    apiCallBack.onSucc(insuranceDataBeanBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(insuranceDataBeanBaseEntity.getCode(), insuranceDataBeanBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * Takes a String-valued map, unlike the insurance methods, and yields an untyped Object
     * payload.
     */
    @Override
    public void getDepositStatus(String token, Map<String, String> param, final ApiCallBack<Object> apiCallBack) {
        ApiManager.getDepositStatus(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<Object>>() {

            @Override
            public void call(BaseEntity<Object> objectBaseEntity) {

                // The Object payload is passed on as is; reading the status from it is left to the
                // caller.
                if (objectBaseEntity.getCode() == Constant.SUCCESS && "success".equals(objectBaseEntity.getResult())) {
                    apiCallBack.onSucc(objectBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(objectBaseEntity.getCode(), objectBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * The response is a list of VideoListBean.
     */
    @Override
    public void findOperateVideoUrl(String token, Map<String, String> param, final ApiCallBack<List<VideoListBean>> apiCallBack) {
        ApiManager.findOperateVideoUrl(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<List<VideoListBean>>>() {

            @Override
            public void call(BaseEntity<List<VideoListBean>> response) {

                // The strict test. An empty list with a matching code and result still counts as
                // success.
                if (response.getCode() == Constant.SUCCESS && "success".equals(response.getResult())) {
                    apiCallBack.onSucc(response.getData());
                } else {
                    apiCallBack.onMessage(response.getCode(), response.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * The whole PageData goes to the caller. No page arithmetic is done here, so which page is
     * fetched depends only on what the caller puts in param.
     */
    @Override
    public void getRefundApplyList(String token, Map<String, Object> param, final ApiCallBack<PageData<FiRefundApplyBean>> apiCallBack) {
        ApiManager.getRefundApplyList(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<PageData<FiRefundApplyBean>>>() {

            @Override
            public void call(BaseEntity<PageData<FiRefundApplyBean>> fiRefundApplyBeanPageDataBaseEntity) {

                // The reply must carry both the success code and the exact "success" result for
                // the page to reach onSucc.
                if (fiRefundApplyBeanPageDataBaseEntity.getCode() == Constant.SUCCESS && "success".equals(fiRefundApplyBeanPageDataBaseEntity.getResult())) {
                    apiCallBack.onSucc(fiRefundApplyBeanPageDataBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(fiRefundApplyBeanPageDataBaseEntity.getCode(), fiRefundApplyBeanPageDataBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * Takes an Object-valued map and returns a String payload through the strict two-part test.
     */
    @Override
    public void refundApply(String token, Map<String, Object> param, final ApiCallBack<String> apiCallBack) {
        ApiManager.refundApply(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<String>>() {

            @Override
            public void call(BaseEntity<String> objectBaseEntity) {

                // Any mismatch in either the code or the result sends the server's code and
                // message to onMessage.
                if (objectBaseEntity.getCode() == Constant.SUCCESS && "success".equals(objectBaseEntity.getResult())) {
                    apiCallBack.onSucc(objectBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(objectBaseEntity.getCode(), objectBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * The payload is untyped Object, and the caller receives it as is.
     */
    @Override
    public void cashApply(String token, Map<String, Object> param, final ApiCallBack<Object> apiCallBack) {
        ApiManager.cashApply(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<Object>>() {

            @Override
            public void call(BaseEntity<Object> objectBaseEntity) {

                // Strict test; a null result also fails the "success".equals check.
                if (objectBaseEntity.getCode() == Constant.SUCCESS && "success".equals(objectBaseEntity.getResult())) {
                    apiCallBack.onSucc(objectBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(objectBaseEntity.getCode(), objectBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * The success payload is a plain String.
     */
    @Override
    public void getWorkerAccount(String token, Map<String, Object> param, final ApiCallBack<String> apiCallBack) {
        ApiManager.getWorkerAccount(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<String>>() {

            @Override
            public void call(BaseEntity<String> response) {

                // The String payload passes through unparsed; this class does not turn it into a
                // number or an object.
                if (response.getCode() == Constant.SUCCESS && "success".equals(response.getResult())) {
                    apiCallBack.onSucc(response.getData());
                } else {
                    apiCallBack.onMessage(response.getCode(), response.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * This yields paged FiCashApply entries.
     */
    @Override
    public void getCashApplyList(String token, Map<String, Object> map, final ApiCallBack<PageData<FiCashApply>> apiCallBack) {
        ApiManager.getCashApplyList(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<PageData<FiCashApply>>>() {

            @Override
            public void call(BaseEntity<PageData<FiCashApply>> response) {

                // The strict test. The PageData goes through whole, including its paging fields.
                if (response.getCode() == Constant.SUCCESS && "success".equals(response.getResult())) {
                    apiCallBack.onSucc(response.getData());
                } else {
                    apiCallBack.onMessage(response.getCode(), response.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * Returns paged AccountDetailBean entries; as with the other paged calls, the page is chosen
     * by the map the caller passes.
     */
    @Override
    public void getWorkerAccountDetail(String token, Map<String, Object> map, final ApiCallBack<PageData<AccountDetailBean>> apiCallBack) {
        ApiManager.getWorkerAccountDetail(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<PageData<AccountDetailBean>>>() {

            @Override
            public void call(BaseEntity<PageData<AccountDetailBean>> accountDetailBeanBaseEntity) {

                // The strict test decides the outcome; the PageData is passed on unchanged.
                if (accountDetailBeanBaseEntity.getCode() == Constant.SUCCESS && "success".equals(accountDetailBeanBaseEntity.getResult())) {
                    apiCallBack.onSucc(accountDetailBeanBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(accountDetailBeanBaseEntity.getCode(), accountDetailBeanBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * The map is forwarded without reading any of its fields, so required keys are not checked
     * here.
     */
    @Override
    public void updateWorkerBankCardInfo(String token, Map<String, Object> map, final ApiCallBack<String> apiCallBack) {
        ApiManager.updateWorkerBankCardInfo(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<String>>() {

            @Override
            public void call(BaseEntity<String> objectBaseEntity) {

                // Only an exact "success" result together with the success code counts as success.
                if (objectBaseEntity.getCode() == Constant.SUCCESS && "success".equals(objectBaseEntity.getResult())) {
                    apiCallBack.onSucc(objectBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(objectBaseEntity.getCode(), objectBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    public void workerAccountExplain(String token, Map<String, String> map, final ApiCallBack<Object> apiCallBack) {
        ApiManager.workerAccountExplain(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<Object>>() {

            @Override
            public void call(BaseEntity<Object> objectBaseEntity) {

                // The same strict test as its neighbours, with the Object payload left to the
                // caller.
                if (objectBaseEntity.getCode() == Constant.SUCCESS && "success".equals(objectBaseEntity.getResult())) {
                    apiCallBack.onSucc(objectBaseEntity.getData());
                } else {
                    apiCallBack.onMessage(objectBaseEntity.getCode(), objectBaseEntity.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                apiCallBack.onFail();
            }
        });
    }

    /**
     * Takes a String-valued map and returns a GetMoneyBean through the same io-to-main pipeline.
     */
    @Override
    public void getWorkerWaitAccount(String token, Map<String, String> map, final ApiCallBack<GetMoneyBean> apiCallBack) {
        ApiManager.getWorkerWaitAccount(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<GetMoneyBean>>() {

            @Override
            public void call(BaseEntity<GetMoneyBean> response) {

                // The reply must carry both the success code and the exact "success" result before
                // the GetMoneyBean reaches onSucc.
                if (response.getCode() == Constant.SUCCESS && "success".equals(response.getResult())) {
                    apiCallBack.onSucc(response.getData());
                } else {
                    apiCallBack.onMessage(response.getCode(), response.getMessage());
                }


            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                // As in every method except workerImprove, the error goes to onFail without being
                // logged.
                apiCallBack.onFail();
            }
        });
    }
}
