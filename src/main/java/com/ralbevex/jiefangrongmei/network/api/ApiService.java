/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface in which each method
 * describes one request: its verb, its relative path, and how its arguments become form fields, a
 * raw or serialized body, a URL path segment or a header. Retrofit turns the interface into a
 * working client, and every method returns an RxJava Observable of BaseResponse. The generic
 * argument tells the converter what payload type to decode. The methods share no state and require
 * no call order among themselves, so any chaining, such as feeding an order number from one call
 * into a payment call, is left to the callers.
 */
package com.ralbevex.jiefangrongmei.network.api;

import com.ralbevex.jiefangrongmei.entity.request.RequestAddOrder;
import com.ralbevex.jiefangrongmei.entity.request.RequestToSettleBean;
import com.ralbevex.jiefangrongmei.entity.response.AddOrderBean;
import com.ralbevex.jiefangrongmei.entity.response.AddReservationBean;
import com.ralbevex.jiefangrongmei.entity.response.AmusementListBean;
import com.ralbevex.jiefangrongmei.entity.response.AppointmentRecordBean;
import com.ralbevex.jiefangrongmei.entity.response.BillDetailList;
import com.ralbevex.jiefangrongmei.entity.response.CarouselBean;
import com.ralbevex.jiefangrongmei.entity.response.ChannelsInfoBean;
import com.ralbevex.jiefangrongmei.entity.response.ChargingOrderBean;
import com.ralbevex.jiefangrongmei.entity.response.ChargingPileInfoBean;
import com.ralbevex.jiefangrongmei.entity.response.CircleBean;
import com.ralbevex.jiefangrongmei.entity.response.CompanyAlimonyDetailsBean;
import com.ralbevex.jiefangrongmei.entity.response.CompanyInfosBean;
import com.ralbevex.jiefangrongmei.entity.response.DiningHallBean;
import com.ralbevex.jiefangrongmei.entity.response.DiningMenuBean;
import com.ralbevex.jiefangrongmei.entity.response.DiningOrderListBean;
import com.ralbevex.jiefangrongmei.entity.response.DiningSettleBean;
import com.ralbevex.jiefangrongmei.entity.response.DiningWindowBean;
import com.ralbevex.jiefangrongmei.entity.response.GymRecordingBean;
import com.ralbevex.jiefangrongmei.entity.response.GymRoomBean;
import com.ralbevex.jiefangrongmei.entity.response.HydropowerRecordBean;
import com.ralbevex.jiefangrongmei.entity.response.JudgeCompanyBean;
import com.ralbevex.jiefangrongmei.entity.response.LoginBean;
import com.ralbevex.jiefangrongmei.entity.response.MoneyByDurationBean;
import com.ralbevex.jiefangrongmei.entity.response.NetworkChannelTaskBean;
import com.ralbevex.jiefangrongmei.entity.response.NoticeListBean;
import com.ralbevex.jiefangrongmei.entity.response.PerformanceBean;
import com.ralbevex.jiefangrongmei.entity.response.PowerBankBorrow;
import com.ralbevex.jiefangrongmei.entity.response.PowerBankInfo;
import com.ralbevex.jiefangrongmei.entity.response.PowerBankOrderList;
import com.ralbevex.jiefangrongmei.entity.response.PropertyRechargeBean;
import com.ralbevex.jiefangrongmei.entity.response.RealNameBean;
import com.ralbevex.jiefangrongmei.entity.response.RechargeBean;
import com.ralbevex.jiefangrongmei.entity.response.RechargeBean2;
import com.ralbevex.jiefangrongmei.entity.response.RoomDetailsBean;
import com.ralbevex.jiefangrongmei.entity.response.RoomListBean;
import com.ralbevex.jiefangrongmei.entity.response.ShopMenuDetailBean;
import com.ralbevex.jiefangrongmei.entity.response.ShowRecordingBean;
import com.ralbevex.jiefangrongmei.entity.response.UnderLineConsume;
import com.ralbevex.jiefangrongmei.entity.response.UploadImageBean;
import com.ralbevex.jiefangrongmei.entity.response.UploadVideoBean;
import com.ralbevex.jiefangrongmei.entity.response.UrlBean;
import com.ralbevex.jiefangrongmei.entity.response.UserInfoBean;
import com.ralbevex.jiefangrongmei.entity.response.VehicleInfoBean;
import com.ralbevex.jiefangrongmei.entity.response.VersionBean;
import com.ralbevex.jiefangrongmei.entity.response.VisitorRecordBean;
import com.ralbevex.jiefangrongmei.entity.response.WXPayBean;
import com.ralbevex.jiefangrongmei.entity.response.WXPayFenBean;
import com.ralbevex.jiefangrongmei.entity.response.WaterInquireBean;
import com.ralbevex.jiefangrongmei.entity.response.WaterRechargeInquireBean;
import com.ralbevex.jiefangrongmei.network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit reads each method's annotations when it builds the proxy. FormUrlEncoded methods send
 * their Field and FieldMap arguments as an application/x-www-form-urlencoded body. Methods with a
 * Body argument send a RequestBody unchanged, or a request object passed through the configured
 * converter. POST methods with no parameters still send an empty body. A Path argument is
 * URL-encoded into its {id} segment, and the long TimesTamp header goes out as its decimal string.
 * Nothing is sent until an Observable is subscribed, and each subscription issues its own request.
 */
public interface ApiService {

    /**
     * As an interface field this is implicitly public, static and final. Retrofit's builder
     * rejects a base URL whose path does not end in a slash. Paths written without a leading
     * slash, such as app/login, are appended after it. A path that starts with a slash, like the
     * one on createPaymentSubOrder, is resolved from the host root instead. Because this base has
     * no path segment of its own, both forms reach the same host-level path.
     */
    String BASE_URL = "https://service.example/";

    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("app/room/register")
    Observable<BaseResponse<String>> sendSms(@Field("phonenumber") String phonenumber);


    /**
     * 微信登录
     */
    @POST("app/login")
    @FormUrlEncoded
    Observable<BaseResponse<LoginBean>> login(@Field("openid") String openid, @Field("userName") String userName, @Field("avatar") String avatar);


    /**
     * This phone-number login overloads the WeChat login above, and both post to app/login. The
     * two requests differ only in which form fields they carry: openid, userName and avatar, or
     * phonenumber and code. Retrofit treats each overload as a separate request shape, so the same
     * pattern holds for the other overloaded names here, such as propertyRecharge and
     * uploadUserPhoto. A Field whose argument is null is left out of the form entirely. Passing
     * null for code therefore sends only phonenumber, not an empty code value.
     */
    @POST("app/login")
    @FormUrlEncoded
    Observable<BaseResponse<LoginBean>> login(@Field("phonenumber") String phonenumber, @Field("code") String code);

    /**
     * 发帖跳转图片上传接口
     */
    @POST("app/room/upload")
    Observable<BaseResponse<UrlBean>> upload(@Body RequestBody file);

    /**
     * 发帖
     */
    @POST("app/room/addCircle")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addCircle(@Field("content") String content, @Field("userId") String userId, @Field("url") String url, @Field("Identification") String remark);

    /**
     * 点击贴吧列表跳转详情接口
     */
    @POST("app/room/getCircle")
    @FormUrlEncoded
    Observable<BaseResponse<List<CircleBean>>> getCircle(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("userId") String userId);

    /**
     * 新增活动预约
     */
    @POST("app/room/addReservation")
    @FormUrlEncoded
    Observable<BaseResponse<AddReservationBean>> addReservation(@Field("userId") String userId, @Field("spare2") String spare2, @Field("phonenumber") String phonenumber,
                                                                @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("meetingRoomId") String meetingRoomId, @Field("roomType") String roomType);

    /**
     * 删除活动预约
     */
    @POST("app/room/removeReservation")
    @FormUrlEncoded
    Observable<BaseResponse<String>> removeReservation(@Field("number") String number);

    /**
     * 录入视频秀
     */

    @POST("app/room/addOrderQRCode")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addOrderQRCode(@Field("number") String number);

    /**
     * 根据条码获取视频秀
     */
    @POST("app/room/getShowRecording")
    @FormUrlEncoded
    Observable<BaseResponse<List<ShowRecordingBean>>> getShowRecording(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("userId") String userId, @Field("number") String number);

    /**
     * 根据条码删除视频秀
     */
    @POST("app/room/removeShowRecording")
    @FormUrlEncoded
    Observable<BaseResponse<String>> removeShowRecording(@Field("id") String id);

    /**
     * 根据条码获取活动预约记录
     */
    @POST("app/room/getAppointmentRecord")
    @FormUrlEncoded
    Observable<BaseResponse<List<AppointmentRecordBean>>> getAppointmentRecord(@Field("id") String id, @Field("time") String time);

    /**
     * 查询团体被服务列表
     */
    @POST("app/room/getUnderLineConsume")
    @FormUrlEncoded
    Observable<BaseResponse<List<UnderLineConsume>>> getUnderLineConsume(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("personId") String personId);

    /**
     * 根据条码获取点播记录
     */
    @POST("app/room/showRecordingNumber")
    @FormUrlEncoded
    Observable<BaseResponse<String>> showRecordingNumber(@Field("id") String id);

    /**
     * 根据条码获取水电记录
     */
    @POST("app/room/getHydropowerRecord")
    @FormUrlEncoded
    Observable<BaseResponse<List<HydropowerRecordBean>>> getHydropowerRecord(@Field("id") String id);

    /**
     * 根据条码获取水电记录
     */
    @POST("app/room/getHydropowerRecord")
    @FormUrlEncoded
    Observable<BaseResponse<List<HydropowerRecordBean>>> getHydropowerRecord(@Field("id") String id, @Field("number") String number);

    /**
     * 新增演出活动
     */
    @POST("app/room/addPerformance")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addPerformance(@Field("number") String number, @Field("name") String name, @Field("startTime") String startTime, @Field("endTime") String endTime,
                                                    @Field("address") String address, @Field("fare") String fare,
                                                    @Field("seat") int seat, @Field("carousel") String carousel, @Field("details") String details);

    /**
     * 演出活动下单
     */
    @POST("app/room/addPerformanceOrder")
    @FormUrlEncoded
    Observable<BaseResponse<AddReservationBean>> addPerformanceOrder(@Field("detailsId") String detailsId, @Field("userId") String userId, @Field("name") String name,
                                                                     @Field("phone") String phone, @Field("qrCode") String qrCode, @Field("tickets") String tickets);

    /**
     * 编辑演出活动
     */
    @POST("app/room/editPerformance")
    @FormUrlEncoded
    Observable<BaseResponse<String>> editPerformance(@Field("number") String number, @Field("name") String name, @Field("startTime") String startTime, @Field("endTime") String endTime,
                                                     @Field("address") String address, @Field("fare") String fare, @Field("seat") String seat, @Field("carousel") String carousel, @Field("details") String details, @Field("id") String id);

    /**
     * 根据条码获取健身房
     */
    @POST("app/room/getGym")
    @FormUrlEncoded
    Observable<BaseResponse<List<GymRoomBean>>> getGym(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("id") String id);

    /**
     * 获取健身房预约记录
     */
    @POST("app/room/getGymRecording")
    @FormUrlEncoded
    Observable<BaseResponse<List<GymRecordingBean>>> getGymRecording(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("userId") String userId);

    /**
     * 加入收藏的健身房
     */
    @POST("app/room/addSaveGym")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addSaveGym(@Field("userId") String userId, @Field("gymId") String gymId, @Field("name") String name, @Field("phone") String phone,
                                                @Field("tickets") String tickets);

    /**
     * 新增健身房消费
     */
    @POST("app/room/addGymConsumption")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addGymConsumption(@Field("gymId") String gymId, @Field("gymRecordingId") String gymRecordingId, @Field("userId") String userId);

    /**
     * 删除正在预约的记录
     */
    @POST("app/room/removeGymRecording")
    @FormUrlEncoded
    Observable<BaseResponse<String>> removeGymRecording(@Field("id") String id);

    /**
     * 访客登记列表
     */
    @POST("app/visitor/register/list")
    Observable<BaseResponse<VisitorRecordBean>> getVisitorList();

    /**
     * 访客登记添加
     */
    @POST("app/visitor/register/add")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addVisitor(@FieldMap Map<String, Object> param);

    /**
     * 访客登记修改
     */
    @POST("app/visitor/register/update")
    @FormUrlEncoded
    Observable<BaseResponse<String>> updateCarousel(@FieldMap Map<String, Object> param);

    /**
     * 访客登记删除
     */
    @POST("app/visitor/register/delete")
    @FormUrlEncoded
    Observable<BaseResponse<String>> delete(@Field("visitorRegisterId") String param);

    /**
     * 访客登记图片上传
     */
    @POST("app/visitor/register/uploadPhoto")
    @FormUrlEncoded
    Observable<BaseResponse<String>> uploadPhoto(@Field("visitorRegisterId") String visitorRegisterId,@Field("photoUrl") String photoUrl);

    /**
     * 车辆信息列表
     */
    @POST("app/vehicle/info")
    Observable<BaseResponse<List<VehicleInfoBean>>> vehicleInfo();

    /**
     * 添加车牌号码
     */
    @POST("app/vehicle/add")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addVehicle(@Field("numberPlate") String numberPlate);


    /**
     * 业绩
     */
    @POST("app/room/getPerformance")
    @FormUrlEncoded
    Observable<BaseResponse<List<PerformanceBean>>> getPerformance(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("id") String id, @Field("number") String number);

    /**
     * 获取轮播图
     */
    @POST("app/room/getCarousel")
    Observable<BaseResponse<List<CarouselBean>>> getCarousel();

    /**
     * 新增视频秀点赞
     */
    @POST("app/room/addLike")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addLike(@Field("type") int type, @Field("userId") String userId, @Field("number") String number);

    /**
     * 外卖点单-到店自提
     */
    @POST("app/dining/order/windpUAnAccount")
    Observable<BaseResponse<DiningSettleBean>> windpUAnAccount(@Body RequestToSettleBean requestToSettleBean);

    /**
     * 获取名片列表
     */
    @POST("app/authentication/getCompanyInfos")
    @FormUrlEncoded
    Observable<BaseResponse<CompanyInfosBean>> getCompanyInfos(@Field("parkId") String parkId, @Field("companyName") String companyName);

    /**
     * 外卖点单-订单列表
     */
    @POST("app/dining/order/list")
    @FormUrlEncoded
    Observable<BaseResponse<List<DiningOrderListBean>>> getDiningOrderList(@Field("orderNumber") String orderNumber, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("userId") String userId);

    /**
     * 外卖点单-订单详情
     */
    @POST("app/dining/order/getOrderInfo")
    @FormUrlEncoded
    Observable<BaseResponse<DiningOrderListBean>> getDiningOrderDetail(@Field("orderNumber") String orderNumber);

    /**
     * 外卖点单-餐厅列表
     */
    @POST("app/dining/list")
    Observable<BaseResponse<List<DiningHallBean>>> getDiningHallList();

    /**
     * 外卖点单-窗口列表
     */
    @POST("app/dining/window/list")
    Observable<BaseResponse<List<DiningWindowBean>>> getDiningWindowList();

    /**
     * 外卖点单-菜单列表
     */
    @POST("app/dining/menu/list")
    @FormUrlEncoded
    Observable<BaseResponse<List<DiningMenuBean>>> getDiningMenuList(@Field("windowId") String windowId);

    /**
     * 外卖点单-菜单详情
     */
    @GET("app/amusement/menu/get/{id}")
    Observable<BaseResponse<List<ShopMenuDetailBean>>> getShopMenuDetail(@Path("id") String id);


    /**
     * 业务费用-水电明细查询
     */
    @POST("app/expenseation/propertyInquire")
    @FormUrlEncoded
    Observable<BaseResponse<List<WaterInquireBean>>> propertyInquire(@Field("date") String date, @Field("deptId") String deptId);

    /**
     * 业务费用-水电充值查询
     */
    @POST("app/expenseation/propertyRechargeInquire")
    @FormUrlEncoded
    Observable<BaseResponse<List<WaterRechargeInquireBean>>> propertyRechargeInquire(@Field("date") String date, @Field("deptId") String deptId);

    /**
     * 业务费用-空调明细查询
     */
    @POST("app/expenseation/waterInquire")
    @FormUrlEncoded
    Observable<BaseResponse<List<WaterInquireBean>>> waterInquire(@Field("date") String date, @Field("deptId") String deptId);

    /**
     * 业务费用-空调充值查询
     */
    @POST("app/expenseation/waterRechargeInquire")
    @FormUrlEncoded
    Observable<BaseResponse<List<WaterRechargeInquireBean>>> waterRechargeInquire(@Field("date") String date, @Field("deptId") String deptId);

    /**
     * 业务费用-电费明细查询
     */
    @POST("app/expenseation/electricityInquire")
    @FormUrlEncoded
    Observable<BaseResponse<List<WaterInquireBean>>> electricityInquire(@Field("date") String date, @Field("deptId") String deptId);

    /**
     * 业务费用-电费充值查询
     */
    @POST("app/expenseation/electricityRechargeInquire")
    @FormUrlEncoded
    Observable<BaseResponse<List<WaterRechargeInquireBean>>> electricityRechargeInquire(@Field("date") String date, @Field("deptId") String deptId);

    /**
     * 业务费用-水电支付查询（充值调用接口）
     */
    @POST("app/expenseation/propertyRecharge")
    @FormUrlEncoded
    Observable<BaseResponse<PropertyRechargeBean>> propertyRecharge(@Field("deptId") String deptId, @Field("cycle") double cycle);

    /**
     * 业务费用-水电充值(充值)
     */
    @POST("app/expenseation/propertyRecharge")
    @FormUrlEncoded
    Observable<BaseResponse<RechargeBean>> propertyRecharge(@Field("deptId") String deptId, @Field("money") String money, @Field("rechargeType") String rechargeType);

    /**
     *业务费用-水电充值提交（充值）
     */
    @POST("app/expenseation/propertyRechargeClick")
    @FormUrlEncoded
    Observable<BaseResponse<RechargeBean>> propertyRechargeClick(@Field("deptId") String deptId,@Field("cycle") double cycle,@Field("money") String money, @Field("rechargeType") String rechargeType);

    /**
     * 业务费用-空调充值(充值)
     */
    @POST("app/expenseation/waterRecharge")
    @FormUrlEncoded
    Observable<BaseResponse<RechargeBean>> waterRecharge(@Field("deptId") String deptId, @Field("money") String money, @Field("rechargeType") String rechargeType);

    /**
     * 业务费用-电费充值(充值)
     */
    @POST("app/expenseation/electricityRecharge")
    @FormUrlEncoded
    Observable<BaseResponse<RechargeBean>> electricityRecharge(@Field("deptId") String deptId, @Field("money") String money, @Field("rechargeType") String rechargeType);

    /**
     * 业务费用-查询企业
     */
    @POST("app/expenseation/companyDetails")
    @FormUrlEncoded
    Observable<BaseResponse<CompanyAlimonyDetailsBean>> companyDetails(@Field("deptId") String deptId);

    /**
     * 业务费用-判断企业
     */
    @POST("app/expenseation/judgeCompany")
    @FormUrlEncoded
    Observable<BaseResponse<JudgeCompanyBean>> judgeCompany(@Field("companyNo") String companyNo, @Field("deptName") String deptName);



    /**
     * 支付宝支付
     */
    @POST("app/payment/aliPay")
    @FormUrlEncoded
    Observable<BaseResponse<String>> aliPay(@Field("orderNumber") String orderNumber,@Field("flag") String flag);


    /**
     * 微信支付
     */
    @POST("app/payment/appWxPay")
    @FormUrlEncoded
    Observable<BaseResponse<WXPayBean>> wxPay(@Field("orderNumber") String orderNumber,@Field("flag") String flag);

    /**
     * 创建支付子订单
     */
    @POST("/payment/createPaymentSubOrder")
    @FormUrlEncoded
    Observable<BaseResponse<WXPayFenBean>> createPaymentSubOrder(@Field("orderNumber") String orderNumber, @Field("flag") String flag);

    /**
     * 查询版本更新
     */
    @POST("app/room/getVersion")
    @FormUrlEncoded
    Observable<BaseResponse<VersionBean>> getVersion(@Field("type") int type, @Field("version") int version);

    /**
     * 业务费用-数据可视化
     */
    @POST("app/room/getRoom")
    @FormUrlEncoded
    Observable<BaseResponse<List<RoomListBean>>> getRoom(@FieldMap Map<String, Object> params);

    /**
     * 业务费用-单位详情
     */
    @POST("app/room/getRoomDetails")
    @FormUrlEncoded
    Observable<BaseResponse<RoomDetailsBean>> getRoomDetails(@Field("id") String id);

    /**
     * 业务费用-获取公告列表信息
     */
    @POST("app/room/getNotice")
    @FormUrlEncoded
    Observable<BaseResponse<List<NoticeListBean>>> getNotice(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("remark") String remark, @Field("heat") String heat);

    /**
     * 业务费用-公告点赞量处理
     */
    @POST("app/room/updateNotice")
    @FormUrlEncoded
    Observable<BaseResponse<String>> updateNotice(@Field("noticeId") String noticeId, @Field("heat") int heat);

    /**
     * 业务费用-获取公告详情
     **/
    @POST("app/room/getNoticeDetails")
    @FormUrlEncoded
    Observable<BaseResponse<NoticeListBean>> getNoticeDetails(@Field("id") String id);

    /**
     * 商城-列表
     **/
    @POST("app/amusement/amusement/list")
    Observable<BaseResponse<List<AmusementListBean>>> getAmusementList();

    /**
     * 商城-详情
     **/
    @POST("app/amusement/menu/list")
    @FormUrlEncoded
    Observable<BaseResponse<List<DiningMenuBean>>> getAmusementMenuList(@Field("amusementId") String amusementId);

    /**
     * 商城-订单列表
     */
    @POST("app/amusement/order/list")
    @FormUrlEncoded
    Observable<BaseResponse<List<DiningOrderListBean>>> getBarOrderList(@Field("orderNumber") String orderNumber, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("userId") String userId);

    /**
     * 商城-订单详情
     */
    @POST("app/amusement/order/getOrderInfo")
    @FormUrlEncoded
    Observable<BaseResponse<DiningOrderListBean>> getBarOrderInfo(@Field("orderNumber") String orderNumber);

    /**
     * 商城-新增订单
     */
    @POST("app/amusement/order/add")
    Observable<BaseResponse<AddOrderBean>> addBarOrder(@Body RequestAddOrder requestAddOrder);

    /**
     * 外卖点单-创建订单(点餐)
     */
    @POST("app/dining/order/add")
    Observable<BaseResponse<AddOrderBean>> addOrder(@Body RequestAddOrder requestAddOrder);

    /**
     * 商城--订单结算
     */
    @POST("app/amusement/order/windpUAnAccount")
    Observable<BaseResponse<DiningSettleBean>> windpUAnAccount2(@Body RequestToSettleBean requestToSettleBean);

    /**
     * 充电桩
     */
    @POST("app/chargingPile/getChargingPileInfo")
    Observable<BaseResponse<List<ChargingPileInfoBean>>> getChargingPileInfo();

    /**
     * This call takes no parameters and carries no user identifier of its own, so its POST body is
     * empty. The result is decoded as a single ChargingOrderBean rather than a List, unlike
     * getChargingPileInfo just above. The response data must therefore arrive in that object's
     * shape for the converter to decode it. A change on either side between list and object breaks
     * decoding for this call only.
     */
    @POST("app/chargingPile/orderForm/list")
    Observable<BaseResponse<ChargingOrderBean>> getChargingOrderList();

    /**
     * Annotation order does not matter to Retrofit, so putting FormUrlEncoded before POST means
     * the same as the reverse order used elsewhere. duration is a String sent exactly as the
     * caller formats it, because no unit or range is enforced here. The server's answer is decoded
     * into MoneyByDurationBean.
     */
    @FormUrlEncoded
    @POST("app/chargingPile/getMoneyByDuration")
    Observable<BaseResponse<MoneyByDurationBean>> getMoneyByDuration(@Field("duration") String duration);

    /**
     * Sends two String form fields, id and orderDuration, and checks neither of them. A null for
     * either one drops that field from the form rather than sending it empty, so the server sees
     * it as missing. For example, id "7" and orderDuration "60" produce the body
     * id=7&orderDuration=60. Each value is URL-encoded, so a value containing & is sent as %26 and
     * stays inside its own field.
     */
    @FormUrlEncoded
    @POST("app/chargingPile/addNetworkChannelTask")
    Observable<BaseResponse<NetworkChannelTaskBean>> addNetworkChannelTask(@Field("id") String id, @Field("orderDuration") String orderDuration);

    /**
     * The Java parameter is named id, but the form field is chargingPileId. Retrofit uses the
     * annotation value, so chargingPileId is the name on the wire whatever the parameter is
     * called. Renaming the parameter is harmless, while editing the annotation string changes the
     * request. The reply is a list, so an empty list decodes normally and gives callers zero
     * elements rather than an error.
     */
    @FormUrlEncoded
    @POST("app/chargingPile/getChannelsInfo")
    Observable<BaseResponse<List<ChannelsInfoBean>>> getChannelsInfo(@Field("chargingPileId") String id);


    /**
     * 认证接口
     */
    @POST("app/authentication/isRealName")
    Observable<BaseResponse<RealNameBean>> isRealName(@Header("TimesTamp") long TimesTamp);

    /**
     * 查询用户基本信息
     */
    @GET("app/getUserInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Header("TimesTamp") long TimesTamp);

    /**
     * 企业认证
     */
    @POST("app/authentication/enterpriseCertification")
    @FormUrlEncoded
    Observable<BaseResponse<String>> enterpriseCertification(@Field("deptId") String deptId, @Field("userName") String userName);

    /**
     * 人脸识别
     */
    @POST("app/upload/check/facePhoto")
    Observable<BaseResponse<String>> facePhoto(@Body RequestBody requestBody);

    /**
     * 用户人脸认证
     */
    @POST("app/authentication/uploadUserPhoto")
    Observable<BaseResponse<String>> uploadUserPhoto(@Body RequestBody requestBody);

    /**
     * 人脸识别
     */
    @POST("app/authentication/wx/uploadUserPhoto")
    @FormUrlEncoded
    Observable<BaseResponse<String>> uploadUserPhoto(@Field("photoPath") String photoPath);


    /**
     * 小程序身份证上传
     */
    @POST("app/authentication/uploadIdCardImage")
    Observable<BaseResponse<UploadImageBean>> uploadIdCardImage(@Body RequestBody requestBody);


    /**
     * 小程序调取企业认证接口
     */
    @POST("app/authentication/enterpriseCertification")
    Observable<BaseResponse<String>> enterpriseCertification(@Body RequestBody requestBody);

    /**
     * 能源补贴中的个账单明细
     */
    @POST("app/user/getBillDetails")
    @FormUrlEncoded
    Observable<BaseResponse<BillDetailList>> getBillDetails(@Field("pageNumApp") int pageNumApp, @Field("pageSizeApp") int pageSizeApp);

    /**
     * 商圈中视频上传接口
     */
    @POST("app/room/uploadVideo")
    Observable<BaseResponse<UploadVideoBean>> uploadVideo(@Body RequestBody image);

    /**
     * 查询余额
     */
    @POST("app/user/getBalance")
    Observable<BaseResponse<String>> getBalance();
    /**
     * 注册
     */
    @POST("app/register")
    @FormUrlEncoded
    Observable<BaseResponse<String>> register(@Field("phonenumber") String phonenumber, @Field("code") String code, @Field("password") String password);

    /**
     * 查询充电宝订单状态
     */
    @POST("app/powerBank/check")
    Observable<BaseResponse<String>> checkOrderStatus();


    /**
     * 充电宝主页箱子图头部信息
     */
    @FormUrlEncoded
    @POST("app/powerBank/info")
    Observable<BaseResponse<PowerBankInfo>> powerBankInfo(@Field("sn") String sn);


    /**
     * Sends the single form field id and decodes the reply into PowerBankBorrow. The value is
     * form-encoded by Retrofit, so callers should pass the raw id and not one that is already
     * percent-encoded. An already-encoded id such as a%26b would be encoded a second time into
     * a%2526b and reach the server changed. Like the other FormUrlEncoded methods, this call needs
     * at least one Field parameter, or Retrofit refuses to build it.
     */
    @FormUrlEncoded
    @POST("app/powerBank/borrow")
    Observable<BaseResponse<PowerBankBorrow>> powerBankBorrow(@Field("id") String id);

    /**
     * 当前订单
     */
    @FormUrlEncoded
    @POST("app/powerBank/order_list")
    Observable<BaseResponse<PowerBankOrderList>> powerBankOrderList(@Field("pageNumApp")int pageNumApp, @Field("pageSizeApp")int pageSizeApp);

    /**
     * 商城中的充值
     */
    @FormUrlEncoded
    @POST("app/user/recharge")
    Observable<BaseResponse<RechargeBean2>> recharge(@Field("money") String money);
}
