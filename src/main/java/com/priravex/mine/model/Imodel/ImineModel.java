/*
 * Declares the data-access operations of the "mine" module: login and logout, password changes,
 * message codes and registration, worker profile, deposit and insurance, and account, cash and
 * refund records. Every method returns void and reports its outcome through an ApiCallBack typed
 * to the expected result bean. MinePresenter creates a MineModel behind this interface and reads
 * those callbacks. Request parameters travel in a map. Most calls also take a token, so the order
 * is to obtain a session first through Login or register and then pass its token to the rest.
 */
package com.priravex.mine.model.Imodel;

import com.priravex.base.ApiCallBack;
import com.priravex.common.bean.PageData;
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
import com.priravex.order.bean.AccountDetailBean;

import java.util.List;
import java.util.Map;

/**
 * Callers depend only on this interface, so MinePresenter can hold a MineModel without knowing its
 * request details.
 */
public interface ImineModel {
    /**
     * Login, Loginout, sendRegisterMsgCode and register take no token because they run before a
     * session exists or end it.
     */
    void Login(Map<String, String> map, ApiCallBack<UserDataBean> apiCallBack);

    void Loginout(Map<String, String> map, ApiCallBack<String> apiCallBack);

    void updatepwd(String token, Map<String, String> map, ApiCallBack<String> apiCallBack);

    void resetpwd(String token, Map<String, String> map, ApiCallBack<UserDataBean> apiCallBack);

    void getAllServiceCatalogue(String token, Map<String, String> map, ApiCallBack<List<ServiceTypeBean>> apiCallBack);

    void findOperateVideoUrl(String token, Map<String, String> map, ApiCallBack<List<VideoListBean>> apiCallBack);

    void sendMsgCode(String token, Map<String, String> map, ApiCallBack<MessageDataBean> apiCallBack);

    void sendRegisterMsgCode(Map<String, String> map,ApiCallBack<MessageDataBean> apiCallBack);

    void register(Map<String, String> map,ApiCallBack<UserDataBean> apiCallBack);

    void workerGetWorker(String mToken, Map<String, String> map, ApiCallBack<UserDataBean> userDataBeanApiCallBack);

    void workerImprove(String mToken, Map<String, String> map, ApiCallBack<String> apiCallBack);

    /**
     * The area list takes neither token nor parameters and yields the whole list of
     * AddressDataBean entries.
     */
    void getAreaForList(ApiCallBack<List<AddressDataBean>> apiCallBack);

    /**
     * The callback is typed Object, so the caller has to interpret the returned status itself.
     */
    void getDepositStatus(String mToken, Map<String, String> map, ApiCallBack<Object> depositStatusBeanApiCallBack);

    /**
     * From here on most methods take Map<String, Object>, so values such as prices and counts need
     * not be strings.
     */
    void payWorkerDeposit(String mToken, Map<String, Object> map, ApiCallBack<InsuranceDataBean> insuranceBeanApiCallBack);

    void buyInsurance(String mToken, Map<String, Object> map, ApiCallBack<InsuranceOrderBean> insuranceBeanApiCallBack);

    void payInsurance(String mToken, Map<String, Object> map, ApiCallBack<InsuranceDataBean> insuranceBeanApiCallBack);

    void getWorkerInsurance(String mToken, Map<String, Object> map, ApiCallBack<InsuranceRecordDataBean> insuranceRecordDataBeanApiCallBack);

    void cancelInsurance(String mToken, Map<String, Object> map, ApiCallBack<Object> apiCallBack);

    void getWorkerWaitAccount(String mToken, Map<String, String> map, ApiCallBack<GetMoneyBean> getMoneyBeanApiCallBack);

    void getWorkerAccount(String mToken, Map<String, Object> map, ApiCallBack<String> apiCallBack);

    /**
     * Paged results arrive wrapped in PageData, and the paging parameters travel in the map.
     */
    void getWorkerAccountDetail(String mToken, Map<String, Object> map, ApiCallBack<PageData<AccountDetailBean>> listApiCallBack);

    void cashApply(String mToken, Map<String, Object> map, ApiCallBack<Object> apiCallBack);

    void refundApply(String mToken, Map<String, Object> map, ApiCallBack<String> apiCallBack);

    void getCashApplyList(String mToken, Map<String, Object> map, ApiCallBack<PageData<FiCashApply>> fiCashApplyApiCallBack);

    void getRefundApplyList(String mToken, Map<String, Object> map, ApiCallBack<PageData<FiRefundApplyBean>> dataApiCallBack);

    void updateWorkerBankCardInfo(String mToken, Map<String, Object> map, ApiCallBack<String> apiCallBack);
}
