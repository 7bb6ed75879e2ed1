/*
 * Static gateway for all HTTP calls. One shared OkHttp client with a disk cache and long timeouts
 * backs a single Retrofit instance, and every public method delegates to its ApiManagerService
 * proxy. Each wrapper builds a full URL with getEndpointUrl from the host and port stored in
 * shared preferences, then passes the caller's token and parameter map through unchanged. Most
 * wrappers return RxJava Observables, which send their request only when subscribed. The three
 * multipart upload wrappers return Retrofit Calls, which send nothing until the caller executes or
 * enqueues them.
 */
package com.priravex.http;

import com.priravex.BuildConfig;
import com.priravex.MyApplication;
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
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class ApiManager {
    /**
     * Needed by Retrofit.Builder.baseUrl. The wrappers below each pass a full URL built by
     * getEndpointUrl as an argument.
     */
    private   static final String ENDPOINT = "http://service-host.example";
   /**
    * Static fields initialise when the class is first used, so MyApplication.getInstance() must
    * already return the application by then. The cache sits in an http-cache folder under the
    * app's external cache directory.
    */
   static File cacheFile = new File(MyApplication.getInstance().getExternalCacheDir(), "http-cache");
    /**
     * 1024 * 1024 * 50 = 52,428,800 bytes.
     */
    static Cache cache = new Cache(cacheFile, 1024 * 1024 * 50); //50Mb 缓存的大小
    /**
     * Adjusts caching by connectivity. Offline, the request is marked FORCE_CACHE so OkHttp
     * answers only from the disk cache. Online, the response is marked max-age=0, so a stored copy
     * is stale at once. Connectivity is checked separately before and after proceed, so a change
     * during the request can pick the other branch for the response.
     */
    static Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request=chain.request();
            if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())){   //没网强制从缓存读取
                request=request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response=chain.proceed(request);

            if (NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
                int maxAge = 0;
                response = response.newBuilder().header("Cache-Control", "public, max-age=" + maxAge).build();

            } else {
                // 无网络时，设置超时为4周
                int maxStale = 60 * 60 * 24 * 28;
                response = response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).removeHeader("Pragma").build();
            }
            return response;
        }
    };
    /**
     * Static, so every wrapper shares its connection pool and cache. Connect, read and write each
     * time out after 100 seconds, and failed connections are retried automatically.
     */
    static OkHttpClient mClient = new OkHttpClient.Builder()
            // Bodies carry passwords, tokens and bank data: they are logged in debug builds only.
            .addInterceptor(new HttpLoggingInterceptor().setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
            .retryOnConnectionFailure(true)
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .cache(cache)
            .build();
    /**
     * Gson decodes the JSON body into the BaseEntity types named in each wrapper. The RxJava
     * adapter lets service methods return rx.Observable, and methods typed as Call are handled by
     * Retrofit itself.
     */
    private static final Retrofit sRetrofit = new Retrofit.Builder()
        .baseUrl(ENDPOINT)
                .client(mClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();
    /**
     * Created once at class load; every public method below delegates to this proxy.
     */
    private static final ApiManagerService apiManager = sRetrofit.create(ApiManagerService.class);

    private static   String getEndpointUrl(String url){
        return "http://"+SharedPreferencedUtils.getString(MyApplication.getInstance(),"ip","service-host.example")
               +":"+SharedPreferencedUtils.getString(MyApplication.getInstance(),"port","80")
                +url;
    }
    /**
     * Like loginRequest, loginout, sendRegisterMsgCode, register and getAreaForList, this call
     * sends no token; the caller's map is handed over as given.
     */
    public static Observable<BaseEntity<String>> AppVersion(Map<String, String> map){
        return apiManager.AppVersion(getEndpointUrl("/base/version/getVersion"),map);
    }

    /**
     * Decodes into UserDataBean, the same type returned by resetpwd, register and workerGetWorker.
     */
    public static Observable<BaseEntity<UserDataBean>> loginRequest(Map<String, String> map){
        return apiManager.loginRequest(getEndpointUrl("/authorization/worker/login"),map);
    }

    /**
     * From here on, token calls pass the caller's token as the service's second argument, after
     * the URL. The wrapper never reads the stored token itself, so a null token from the caller
     * goes through as null.
     */
    public static Observable<BaseEntity<String>> CommitRefuse(String token, Map<String, String> map){
        return apiManager.CommitRefuse(getEndpointUrl("/orderService/repairOrder/reject"),token,map);
    }
    /**
     * Shares the repairOrder path prefix with reject, detail, receive, complete,
     * confirmRepairProject, leave, complaint and createQRCodePay.
     */
    public static Observable<BaseEntity<OrderList>> orderList(String token, Map<String, String> map){
        return apiManager.orderList(getEndpointUrl("/orderService/repairOrder/getRepairOrders"),token,map);
    }
    public static Observable<BaseEntity<OrderBean>> orderDetail(String token, Map<String, String> map){
        return apiManager.orderDetail(getEndpointUrl("/orderService/repairOrder/getRepairOrder"),token,map);
    }
    public static Observable<BaseEntity<String>> receive(String token, Map<String, String> map){
        return apiManager.receive(getEndpointUrl("/orderService/repairOrder/receive"),token,map);
    }
    public static Observable<BaseEntity<String>> complete(String token, Map<String, String> map){
        return apiManager.complete(getEndpointUrl("/orderService/repairOrder/complete"),token,map);
    }
    /**
     * Logs out under the user path, while login above uses the worker path.
     */
    public static Observable<BaseEntity<String>> loginout( Map<String, String> map){
        return apiManager.loginout(getEndpointUrl("/authorization/user/logout"),map);
    }
    public static Observable<BaseEntity<UserDataBean>> resetpwd(String token, Map<String, String> map){
        return apiManager.resetpwd(getEndpointUrl("/userService/user/resetPassword"),token,map);
    }
    public static Observable<BaseEntity<String>> updatepwd(String token, Map<String, String> map){
        return apiManager.updatepwd(getEndpointUrl("/userService/user/updatePassword"),token,map);
    }
    public static Observable<BaseEntity<String>> uploadPhoto(String token, Map<String, String> map){
        return apiManager.uploadPhoto(getEndpointUrl("/userService/user/uploadPhotoByString"),token,map);
    }

    /**
     * Unlike the fixed-path wrappers, here the caller supplies the path, which getEndpointUrl
     * prefixes with host and port. The token comes first, before the URL, followed by the plain
     * map, the RequestBody map and the file parts.
     */
    public static  Call<BaseEntity<UserBean>> uploadFileForUser(String token, String url, Map<String,String> map, Map<String, RequestBody> params, List<MultipartBody.Part> requestBodyList) {
        return apiManager.uploadFileForUser(token, getEndpointUrl(url), map, params,requestBodyList);
    }
    /**
     * Same argument order as uploadFileForUser; only the decoded result type, ConfirmBean,
     * differs.
     */
    public static  Call<BaseEntity<ConfirmBean>> uploadFileForConfirm(String token, String url, Map<String,String> map, Map<String, RequestBody> params, List<MultipartBody.Part> requestBodyList) {
        return apiManager.uploadFileForConfirm(token,getEndpointUrl(url), map, params,requestBodyList);
    }
    /**
     * Same argument order again, with the result decoded as a String.
     */
    public static  Call<BaseEntity<String>> uploadFile(String token, String url, Map<String,String> map, Map<String, RequestBody> params, List<MultipartBody.Part> requestBodyList) {
        return apiManager.uploadFile(token,getEndpointUrl(url), map, params,requestBodyList);
    }

    /**
     * The result decodes as a list of CustomerArea inside BaseEntity.
     */
    public static Observable<BaseEntity<List<CustomerArea>>> CustomerAreaList(String token, Map<String, String> map){
        return apiManager.CustomerAreaList(getEndpointUrl("/serviceCatalogue/sc/getCustomerSc4"),token,map);
    }
    public static Observable<BaseEntity<String>> confirmRepairProject(String token, Map<String, String> map){
        return apiManager.confirmRepairProject(getEndpointUrl("/orderService/repairOrder/confirmRepairProject"),token,map);
    }
    public static Observable<BaseEntity<String>> leave(String token, Map<String, String> map){
        return apiManager.leave(getEndpointUrl("/orderService/repairOrder/leave"),token,map);
    }
    public static Observable<BaseEntity<String>> complaint(String token, Map<String, String> map){
        return apiManager.complaint(getEndpointUrl("/orderService/repairOrder/complaint"),token,map);
    }
    /**
     * Takes a token, whereas the registration code below is requested without one.
     */
    public static Observable<BaseEntity<MessageDataBean>> sendMsgCode(String token, Map<String, String> map){
        return apiManager.sendMsgCode(getEndpointUrl("/userService/user/setCodeForReset"),token,map);
    }
    public static Observable<BaseEntity<List<MateriaListBean>> > getPriceOrderDetails(String token, Map<String, String> map){
        return apiManager.getPriceOrderDetails(getEndpointUrl("/orderService/priceOrder/getPriceOrderDetails"),token,map);
    }
    public static Observable<BaseEntity<MessageDataBean>> sendRegisterMsgCode( Map<String, String> map){
        return apiManager.sendRegisterMsgCode(getEndpointUrl("/userService/worker/sendVerificationCode"),map);
    }
    public static Observable<BaseEntity<UserDataBean>> register( Map<String, String> map){
        return apiManager.register(getEndpointUrl("/userService/worker/register"),map);
    }
    /**
     * The only wrapper without a parameter map; it sends just the URL.
     */
    public static Observable<BaseEntity<List<AddressDataBean>>> getAreaForList(){
        return apiManager.getAreaForList(getEndpointUrl("/base/area/getAllForList"));
    }
    public static Observable<BaseEntity<List<ServiceTypeBean>>> getAllServiceCatalogue(String token, Map<String, String> map){
        return apiManager.getAllServiceCatalogue(getEndpointUrl("/serviceCatalogue/sc/getByParent"),token,map);
    }
    public static Observable<BaseEntity<String>> workerImprove(String token, Map<String, String> map){
        return apiManager.workerImprove(getEndpointUrl("/userService/worker/improve"),token,map);
    }
    public static Observable<BaseEntity<UserDataBean>> workerGetWorker(String token, Map<String, String> map){
        return apiManager.workerGetWorker(getEndpointUrl("/userService/worker/getWorker"),token,map);
    }
    /**
     * The insurance wrappers and most payment and account wrappers take Map<String, Object>, so
     * their values need not be strings.
     */
    public static Observable<BaseEntity<InsuranceOrderBean>> buyInsurance(String token, Map<String, Object> map){
        return apiManager.buyInsurance(getEndpointUrl("/userService/insurance/buyInsurance"),token,map);
    }
    public static Observable<BaseEntity<InsuranceRecordDataBean>> getWorkerInsurance(String token, Map<String, Object> map){
        return apiManager.getWorkerInsurance(getEndpointUrl("/userService/insurance/getWorkerInsurance"),token,map);
    }
    /**
     * The data type is Object, so Gson fills it with generic maps, lists or primitives instead of
     * a bean.
     */
    public static Observable<BaseEntity<Object>> cancelInsurance(String token, Map<String, Object> map){
        return apiManager.cancelInsurance(getEndpointUrl("/userService/insurance/closeInsurance"),token,map);
    }
    public static Observable<BaseEntity<InsuranceDataBean>> payInsurance(String token, Map<String, Object> map){
        return apiManager.payInsurance(getEndpointUrl("/userService/insurance/payInsurance"),token,map);
    }
    /**
     * Returns a WxQrCodeBean and is built under the repairOrder path, not the payService paths
     * used below.
     */
    public static Observable<BaseEntity<WxQrCodeBean>> createQRCodePay(String token, Map<String, Object> map){
        return apiManager.createQRCodePay(getEndpointUrl("/orderService/repairOrder/createQRCodePay"),token,map);
    }
    public static Observable<BaseEntity<Object>> offlineApply(String token, Map<String, Object> map){
        return apiManager.offlineApply(getEndpointUrl("/payService/trade/offlineApply"),token,map);
    }
    /**
     * Paged result of FiCashApply, the same item type as getCashApplyList.
     */
    public static Observable<BaseEntity<PageData<FiCashApply>>> getOfflineApplyOrderList(String token, Map<String, Object> map){
        return apiManager.getOfflineApplyOrderList(getEndpointUrl("/payService/trade/getOfflineApplyOrderList"),token,map);
    }
    /**
     * Returns InsuranceDataBean, the same type as payInsurance.
     */
    public static Observable<BaseEntity<InsuranceDataBean>> payWorkerDeposit(String token, Map<String, Object> map){
        return apiManager.payWorkerDeposit(getEndpointUrl("/userService/worker/payWorkerDeposit"),token,map);
    }
    /**
     * Takes a string map, and its status path lies under payService, while payWorkerDeposit lies
     * under userService.
     */
    public static Observable<BaseEntity<Object>> getDepositStatus(String token, Map<String, String> map){
        return apiManager.getDepositStatus(getEndpointUrl("/payService/trade/getDepositStatus"),token,map);
    }

    public static Observable<BaseEntity<List<VideoListBean>>> findOperateVideoUrl(String token, Map<String, String> map){
        return apiManager.findOperateVideoUrl(getEndpointUrl("/base/video/findOperateVideoUrl"),token,map);
    }
    /**
     * Paged through PageData, like the other list wrappers in the payment section.
     */
    public static Observable<BaseEntity<PageData<FiRefundApplyBean>>> getRefundApplyList(String token, Map<String, Object> map){
        return apiManager.getRefundApplyList(getEndpointUrl("/payService/refund/getRefundApplyList"),token,map);
    }
    public static Observable<BaseEntity<String>> refundApply(String token, Map<String, Object> map){
        return apiManager.refundApply(getEndpointUrl("/payService/refund/refundApply"),token,map);
    }
    public static Observable<BaseEntity<Object>> cashApply(String token, Map<String, Object> map){
        return apiManager.cashApply(getEndpointUrl("/payService/cash/cashApply"),token,map);
    }
    /**
     * Returns the account as a String, while getWorkerAccountDetail returns paged
     * AccountDetailBean entries.
     */
    public static Observable<BaseEntity<String>> getWorkerAccount(String token, Map<String, Object> map){
        return apiManager.getWorkerAccount(getEndpointUrl("/userService/worker/getWorkerAccount"),token,map);
    }
    public static Observable<BaseEntity<PageData<FiCashApply>>> getCashApplyList(String token, Map<String, Object> map){
        return apiManager.getCashApplyList(getEndpointUrl("/payService/cash/getCashApplyList"),token,map);
    }
    public static Observable<BaseEntity<PageData<AccountDetailBean>>> getWorkerAccountDetail(String token, Map<String, Object> map){
        return apiManager.getWorkerAccountDetail(getEndpointUrl("/userService/worker/getWorkerAccountDetail"),token,map);
    }
    public static Observable<BaseEntity<String>> updateWorkerBankCardInfo(String token, Map<String, Object> map){
        return apiManager.updateWorkerBankCardInfo(getEndpointUrl("/userService/worker/updateWorkerBankCardInfo"),token,map);
    }
    /**
     * Takes a string map and returns untyped data, like getDepositStatus.
     */
    public static Observable<BaseEntity<Object>> workerAccountExplain(String token, Map<String, String> map){
        return apiManager.workerAccountExplain(getEndpointUrl("/userService/worker/workerAccountExplain"),token,map);
    }
    /**
     * Decodes into GetMoneyBean; this is the last wrapper and follows the same token-then-map
     * pattern.
     */
    public static Observable<BaseEntity<GetMoneyBean>> getWorkerWaitAccount(String token, Map<String, String> map){
        return apiManager.getWorkerWaitAccount(getEndpointUrl("/userService/worker/getWorkerWaitAccount"),token,map);
    }
}
