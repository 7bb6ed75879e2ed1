/*
 * Declares the Retrofit endpoints the app calls, each returning a BaseEntity whose payload type is
 * set per endpoint. Every method takes its target address through @Url, so the caller passes a
 * path, such as a constant from HttpUrls, or a full address on each call instead of fixing a path
 * in the annotation. Authenticated calls carry the session token in the X-AUTH-TOKEN header, while
 * logout, login, register, area lookup, the registration code request and the version check send
 * none. Most methods return an RxJava 1 Observable, so the request runs only when subscribed, and
 * the Retrofit instance needs an RxJava call adapter for that; the three upload methods return a
 * plain Call that the caller must execute or enqueue.
 */
package com.priravex.http;

import com.priravex.base.BaseEntity;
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
import com.priravex.mine.bean.UserBean;
import com.priravex.mine.bean.UserDataBean;
import com.priravex.mine.bean.VideoListBean;
import com.priravex.order.bean.AccountDetailBean;
import com.priravex.order.bean.ConfirmBean;
import com.priravex.order.bean.CustomerArea;
import com.priravex.order.bean.MateriaListBean;
import com.priravex.order.bean.OrderBean;
import com.priravex.order.bean.OrderList;
import com.priravex.order.bean.WxQrCodeBean;

import rx.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiManagerService {

    @POST
    Observable<BaseEntity<String>> loginout(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Map values are Object, so each is turned into text with toString before it goes into the
     * query and numbers can be passed directly; a null map or a null value in it makes Retrofit
     * throw instead of sending the request.
     */
    @POST
    Observable<BaseEntity<WxQrCodeBean>> createQRCodePay(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                         @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<UserDataBean>> loginRequest(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Form-encoded like loginRequest, but it adds the token header and its reply payload is a
     * String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> workerImprove(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                 @FieldMap Map<String, String> params);

    /**
     * The reply has the same UserDataBean payload type as loginRequest.
     */
    @POST
    Observable<BaseEntity<UserDataBean>> workerGetWorker(@Url String url, @Header("X-AUTH-TOKEN") String token, @QueryMap Map<String, String> params);

    @GET
    Observable<BaseEntity<OrderList>> orderList(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                @QueryMap Map<String, String> params);

    @GET
    Observable<BaseEntity<OrderBean>> orderDetail(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                  @QueryMap Map<String, String> params);

    /**
     * receive, complete, leave, confirmRepairProject and complaint share one shape: the token
     * header, a string query map and a BaseEntity<String> reply, so they differ only in the URL
     * the caller passes.
     */
    @POST
    Observable<BaseEntity<String>> receive(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                           @QueryMap Map<String, String> params);

    @POST
    Observable<BaseEntity<String>> complete(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                            @QueryMap Map<String, String> params);

    @POST
    Observable<BaseEntity<String>> leave(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                         @QueryMap Map<String, String> params);

    @POST
    Observable<BaseEntity<String>> confirmRepairProject(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                        @QueryMap Map<String, String> params);

    @POST
    Observable<BaseEntity<String>> complaint(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                             @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> CommitRefuse(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                @FieldMap Map<String, String> params);

    /**
     * The payload is a list, so the converter must find a JSON array in the payload position of
     * the reply.
     */
    @GET
    Observable<BaseEntity<List<ServiceTypeBean>>> getAllServiceCatalogue(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                                         @QueryMap Map<String, String> params);

    /**
     * There is no token and no parameter map, so any query must already be part of the URL string
     * passed in.
     */
    @GET
    Observable<BaseEntity<List<AddressDataBean>>> getAreaForList(@Url String url);

    @GET
    Observable<BaseEntity<List<VideoListBean>>> findOperateVideoUrl(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                                    @QueryMap Map<String, String> params);

    @GET
    Observable<BaseEntity<List<MateriaListBean>>> getPriceOrderDetails(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                                       @QueryMap Map<String, String> params);

    /**
     * This is a POST with an Object map, yet the reply payload is a plain String.
     */
    @POST
    Observable<BaseEntity<String>> getWorkerAccount(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                    @QueryMap Map<String, Object> params);

    /**
     * The PageData payload wraps one page of FiRefundApplyBean; the Object map lets the caller
     * pass page values as numbers.
     */
    @GET
    Observable<BaseEntity<PageData<FiRefundApplyBean>>> getRefundApplyList(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                                           @QueryMap Map<String, Object> params);

    /**
     * The payload is declared as Object, so the caller receives whatever untyped value the
     * converter produces and must cast it before use.
     */
    @POST
    Observable<BaseEntity<Object>> cancelInsurance(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                   @QueryMap Map<String, Object> params);

    /**
     * This reads the insurance record with a GET, while cancelInsurance, payInsurance and
     * buyInsurance change it with POST.
     */
    @GET
    Observable<BaseEntity<InsuranceRecordDataBean>> getWorkerInsurance(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                                       @QueryMap Map<String, Object> params);

    @POST
    Observable<BaseEntity<InsuranceDataBean>> payInsurance(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                           @QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<PageData<AccountDetailBean>>> getWorkerAccountDetail(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                                               @QueryMap Map<String, Object> params);


    /**
     * Registration sends no token and returns the same UserDataBean payload type as login.
     */
    @POST
    Observable<BaseEntity<UserDataBean>> register(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Unlike register, this call carries the token header.
     */
    @POST
    Observable<BaseEntity<UserDataBean>> resetpwd(@Url String url, @Header("X-AUTH-TOKEN") String token, @QueryMap Map<String, String> params);

    @POST
    Observable<BaseEntity<String>> updateWorkerBankCardInfo(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                            @QueryMap Map<String, Object> params);

    @POST
    Observable<BaseEntity<GetMoneyBean>> getWorkerWaitAccount(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                              @QueryMap Map<String, String> params);

    /**
     * This call carries the token header; sendRegisterMsgCode below asks for a code without one.
     */
    @POST
    Observable<BaseEntity<MessageDataBean>> sendMsgCode(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                        @QueryMap Map<String, String> params);

    @POST
    Observable<BaseEntity<MessageDataBean>> sendRegisterMsgCode(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The payload has the same InsuranceDataBean type as payInsurance.
     */
    @POST
    Observable<BaseEntity<InsuranceDataBean>> payWorkerDeposit(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                               @QueryMap Map<String, Object> params);

    @POST
    Observable<BaseEntity<Object>> getDepositStatus(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                    @QueryMap Map<String, String> params);

    @POST
    Observable<BaseEntity<String>> updatepwd(@Url String url, @Header("X-AUTH-TOKEN") String token, @QueryMap Map<String, String> params);

    /**
     * This is the only insurance call whose payload is InsuranceOrderBean.
     */
    @POST
    Observable<BaseEntity<InsuranceOrderBean>> buyInsurance(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                                            @QueryMap Map<String, Object> params);

    /**
     * The image data travels as string fields of a form body, not as multipart parts.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> uploadPhoto(@Url String url, @Header("X-AUTH-TOKEN") String token, @FieldMap Map<String, String> map);

    /**
     * Each RequestBody in the PartMap becomes a part named by its map key, while the
     * MultipartBody.Part list is added as it is, so each Part must already carry its own name. The
     * token comes before the URL here, the reverse of the Observable methods, and the headers in
     * the map are added to the request. The Call runs with execute or enqueue.
     */
    @Multipart
    @POST
    Call<BaseEntity<String>> uploadFile(@Header("X-AUTH-TOKEN") String token, @Url String url, @HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> file);

    /**
     * Same parameters and argument order as uploadFile; only the payload, a UserBean, differs.
     */
    @Multipart
    @POST
    Call<BaseEntity<UserBean>> uploadFileForUser(@Header("X-AUTH-TOKEN") String token, @Url String url, @HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> file);

    /**
     * Same parameters and argument order as uploadFile; only the payload, a ConfirmBean, differs.
     */
    @Multipart
    @POST
    Call<BaseEntity<ConfirmBean>> uploadFileForConfirm(@Header("X-AUTH-TOKEN") String token, @Url String url, @HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> file);

    /**
     * getCashApplyList and getOfflineApplyOrderList both return pages of FiCashApply, so one list
     * model serves both.
     */
    @GET
    Observable<BaseEntity<PageData<FiCashApply>>> getCashApplyList(@Url String url, @Header("X-AUTH-TOKEN") String token, @QueryMap Map<String, Object> params);


    @GET
    Observable<BaseEntity<PageData<FiCashApply>>> getOfflineApplyOrderList(@Url String url, @Header("X-AUTH-TOKEN") String token, @QueryMap Map<String, Object> params);


    /**
     * Both apply calls return an untyped Object payload that the caller must cast.
     */
    @POST
    Observable<BaseEntity<Object>> cashApply(@Url String url, @Header("X-AUTH-TOKEN") String token, @QueryMap Map<String, Object> params);

    @POST
    Observable<BaseEntity<Object>> offlineApply(@Url String url, @Header("X-AUTH-TOKEN") String token, @QueryMap Map<String, Object> params);

    /**
     * The method name starts with a capital letter; it returns a list of CustomerArea for a string
     * query map.
     */
    @GET
    Observable<BaseEntity<List<CustomerArea>>> CustomerAreaList(@Url String url, @Header("X-AUTH-TOKEN") String token, @QueryMap Map<String, String> params);

    @POST
    Observable<BaseEntity<Object>> workerAccountExplain(@Url String url, @Header("X-AUTH-TOKEN") String token, @QueryMap Map<String, String> params);

    /**
     * The refund request is sent with POST, while its history is read with getRefundApplyList.
     */
    @POST
    Observable<BaseEntity<String>> refundApply(@Url String url, @Header("X-AUTH-TOKEN") String token,
                                               @QueryMap Map<String, Object> params);

    /**
     * The version check sends no token, so it can run before login.
     */
    @GET
    Observable<BaseEntity<String>> AppVersion(@Url String url, @QueryMap Map<String, String> params);
}
