/*
 * Declares the Retrofit endpoints the client calls on one backend: login and verification codes,
 * the user profile, addresses, orders, rooms and games, payments, messages, appeals, invites,
 * check-in and app updates. Each method binds one HTTP verb and a relative path resolved against
 * HOST, and returns an RxJava Flowable of MyHttpResponse. That wrapper is typed by the expected
 * payload, or raw where no payload type is bound. Arguments become path segments via @Path, query
 * pairs via @Query, a serialized body via @Body, or an Authorization value via @Header. Payment
 * creation endpoints are paired by provider with order-query endpoints that take an
 * exchangeTradeId.
 */
package net.mellenor.model.http.api;

import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.AppealReason;
import net.mellenor.model.bean.AppealRecord;
import net.mellenor.model.bean.Award;
import net.mellenor.model.bean.AwardExchangeWB;
import net.mellenor.model.bean.Banners;
import net.mellenor.model.bean.Card;
import net.mellenor.model.bean.CheckInCalendar;
import net.mellenor.model.bean.Delivery;
import net.mellenor.model.bean.DeviceState;
import net.mellenor.model.bean.GameRecord;
import net.mellenor.model.bean.GameResult;
import net.mellenor.model.bean.ImBean;
import net.mellenor.model.bean.InviteResult;
import net.mellenor.model.bean.Logistics;
import net.mellenor.model.bean.MessageCount;
import net.mellenor.model.bean.NotificationMessage;
import net.mellenor.model.bean.Order;
import net.mellenor.model.bean.Product;
import net.mellenor.model.bean.QiniuToken;
import net.mellenor.model.bean.Reason;
import net.mellenor.model.bean.RoomDetail;
import net.mellenor.model.bean.Rooms;
import net.mellenor.model.bean.SuccessVideo;
import net.mellenor.model.bean.SystemMessages;
import net.mellenor.model.bean.Token;
import net.mellenor.model.bean.UpdateBean;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.UserPicurl;
import net.mellenor.model.bean.UserToken;
import net.mellenor.model.bean.Video;
import net.mellenor.model.bean.WXpayResult;
import net.mellenor.model.bean.WaBi;
import net.mellenor.model.bean.WbRecord;
import net.mellenor.model.bean.YFBean;
import net.mellenor.model.bean.YFPayResutlt;
import net.mellenor.model.http.response.MyHttpResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BusinessApis {

    /**
     * Base URL for every path below. Relative paths are appended after its trailing slash. Paths
     * starting with '/' resolve from the host root, which here reaches the same place because the
     * base carries no path.
     */
    String HOST = "https://apiserver-a.crane-arcade.example/";

    /********
     * 获取验证码
     ********/
    @GET("v2/send_code")
    Flowable<MyHttpResponse<User>> getCode(@Query("phone") String phone);

    /********
     * app 验证码登录
     ********/
    @GET("v2/verify_code")
    Flowable<MyHttpResponse<UserToken>> getUserToken(@Query("phone") String phone, @Query("code") String code, @Query("auth_type") Integer type, @Query("auth_open_id") String auth_open_id);

    /********
     * app 第三方认证
     ********/
    @GET("v2/auth")
    Flowable<MyHttpResponse<UserToken>> thirdPartyLogin(@Query("auth_type") Integer type, @Query("wx_auth_code") String wxCode, @Query("qq_open_id") String qqOpenId);

    /********
     * app 第三方openId是否绑定手机号
     ********/
    @GET("is_bounded")
    Flowable<MyHttpResponse> isBounded(@Query("userId") String userId, @Query("auth_type") Integer authType, @Query("auth_open_id") String authOpenId);


    /**
     * 用户是否登录过期
     */
    @GET("is_token_expire")
    Flowable<MyHttpResponse> isTokenExpire();

    /**
     * 获取userInfo
     */
    @GET("users")
    Flowable<MyHttpResponse<User>> getUser();

    /**********
     * 获取七牛token
     **********/
    @GET("users/uploadtoken")
    Flowable<MyHttpResponse<QiniuToken>> getQiniuToken(@Header("Authorization") String Authorization);

    /**
     * 更新用户信息
     */
    @PUT("users")
    Flowable<MyHttpResponse<User>> updateUser(@Body User user);


    /********
     * 获取物流信息
     ********/
    @GET("orders/order_tracking_no/{orderTrackingNo}/traces")
    Flowable<MyHttpResponse<List<Logistics>>> getLogistics(@Path("orderTrackingNo") String orderTrackingNo);

    /********
     * 添加地址
     ********/
    @POST("deliveries")
    Flowable<MyHttpResponse<Delivery>> addAddress(@Body Delivery delivery);

    /********
     * 编辑地址
     ********/
    @PUT("deliveries")
    Flowable<MyHttpResponse<Delivery>> editAddress(@Body Delivery delivery);

    /********
     * 获取地址
     ********/
    @GET("deliveries")
    Flowable<MyHttpResponse<List<Delivery>>> getAddress();

    /********
     * 删除地址
     ********/
    @DELETE("deliveries/{deliveryId}")
    Flowable<MyHttpResponse> delAddress(@Path("deliveryId") String deliveryId);

    /********
     * 获取订单
     ********/
    @GET("orders")
    Flowable<MyHttpResponse<List<Order>>> getOrders(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /********
     * 根据奖品id获取订单
     ********/
    @GET("orders/award_id/{awardId}")
    Flowable<MyHttpResponse<Order>> getOrderByAwardId(@Path("awardId") String awardId);

    //获取最新订单id
    @GET("orders/order_id")
    Flowable<MyHttpResponse<Order>> getOrderId();

    //根据订单id获取订单
    @GET("orders/{orderId}")
    Flowable<MyHttpResponse<Order>> getOrder(@Path("orderId") String orderId);

    /********
     * 删除订单
     ********/
    @DELETE("orders/{orderId}")
    Flowable<MyHttpResponse> delOrder(@Path("orderId") String orderId);

    /********
     * 获取订单 包含地址信息
     ********/
    @POST("orders/order_shipping")
    Flowable<MyHttpResponse<Order>> getOrderShip(@Body Order order);

    /********
     * 添加订单
     ********/
    @POST("orders")
    Flowable<MyHttpResponse<Order>> addOrder(@Body Order order);

    /********
     * 获取banner
     ********/
    @GET("banners")
    Flowable<MyHttpResponse<List<Banners>>> getBanners();

    /********
     * 获取wawa蛋详情
     ********/
    @GET("products/{productId}")
    Flowable<MyHttpResponse<Product>> getProductDetail(@Path("productId") String productId);

    /********
     * 扮蛋记录
     ********/
    @GET("awards/v2")
    Flowable<MyHttpResponse<List<Award>>> getAwards(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /********
     * 娃比兑换扭蛋
     ********/
    @POST("award_exchange_wbs")
    Flowable<MyHttpResponse<AwardExchangeWB>> exchangeWB(@Body AwardExchangeWB awardExchangeWB);

    /********
     * 获取房间抓中记录
     ********/
    @GET("rooms/{roomId}/games/success")
    Flowable<MyHttpResponse<List<GameRecord>>> getGameRecord(@Path("roomId") String roomId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /********
     * 获取房间设备状态
     ********/
    @GET("rooms/state")
    Flowable<MyHttpResponse<List<DeviceState>>> getDevicesState(@Query("tag") String tag);

    /********
     * 获取单个房间设备状态
     ********/
    @GET("rooms/{roomId}/state")
    Flowable<MyHttpResponse<DeviceState>> getDeviceState(@Path("roomId") String roomId);

    /********
     * 获取房间内用户头像
     ********/
    @GET("rooms/{roomId}/users/picurl")
    Flowable<MyHttpResponse<UserPicurl>> getUserpicurl(@Path("roomId") String roomId);

    /********
     * 离开房间
     ********/
    @DELETE("rooms/{roomId}/users")
    Flowable<MyHttpResponse> leaveRoom(@Path("roomId") String roomId);

    /**
     * 获取房间详情信息
     */
    @GET("v2/rooms/{roomId}/in")
    Flowable<MyHttpResponse<RoomDetail>> getRoom(@Path("roomId") String roomId);

    /**
     * 获取房间列表
     */
    @GET("v2/rooms")
    Flowable<MyHttpResponse<Rooms>> getRoomList(@Query("tag") String tag, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /********
     * 获取娃蛋兑换信息列表
     ********/
    @GET("exchanges")
    Flowable<MyHttpResponse<List<WaBi>>> exchange();

    /********
     * 移除gameRoom
     ********/
    @DELETE("games/{roomId}")
    Flowable<MyHttpResponse> cancelGame(@Path("roomId") String roomId);

    /**
     * Shares the appeal path with getAppeals, and only the verb tells them apart: POST submits a
     * Reason, while GET pages the records.
     */
    @POST("appeal")
    Flowable<MyHttpResponse> sumbitReason(@Body Reason reason);

    /********
     * 获取娃蛋记录
     ********/
    @GET("wbRecords")
    Flowable<MyHttpResponse<List<WbRecord>>> getWbRecord(@Query("date") String date);

    /********
     * 获取房间类型列表
     ********/
    @GET("v2/rooms/tags")
    Flowable<MyHttpResponse<List<String>>> getRoomTags();

    /**
     * The caller supplies the full Authorization value. Integer paymentType and the String ids may
     * be null, and Retrofit then leaves those query keys out. For example, exchangeId "x" with a
     * null memberCardId sends only paymentType and exchangeId.
     */
    @GET("payment/alipay/app")
    Flowable<MyHttpResponse<AlipayBean>> aliPay(@Header("Authorization") String Authorization, @Query("paymentType") Integer paymentType, @Query("exchangeId") String id, @Query("memberCardId") String memberCardId);

    /**
     * Takes the same parameters as aliPay. The leading slash makes Retrofit resolve the path from
     * the host root, dropping any path the base URL might carry.
     */
    @GET("/payment/jalrevo/unifiedorder")
    Flowable<MyHttpResponse<YFBean>> yfPay(@Header("Authorization") String Authorization, @Query("paymentType") Integer paymentType, @Query("exchangeId") String id, @Query("memberCardId") String memberCardId);

    /**
     * A status lookup keyed by exchangeTradeId, as are aliPayResult and yfPayResult. Each returns
     * its own result type, so the caller must pick the query that matches the payment method used.
     */
    @GET("wxpay/orderquery")
    Flowable<MyHttpResponse<WXpayResult>> orderquery(@Query("exchangeTradeId") String tradeId);

    /**
     * Unlike aliPay and yfPay, it takes no Authorization parameter and sends the client's ip
     * instead. The payload comes back as a flat String map keyed by the server's field names
     * rather than as a bean.
     */
    @GET("wxpay/app")
    Flowable<MyHttpResponse<Map<String, String>>> wxPay(@Query("exchangeId") String id, @Query("ip") String ip);

    @GET("alipay/orderquery")
    Flowable<MyHttpResponse<AlipayResult>> aliPayResult(@Query("exchangeTradeId") String tradeId);

    /**
     * Jalrevo counterpart of orderquery, used for orders created through yfPay.
     */
    @GET("jalrevo/orderquery")
    Flowable<MyHttpResponse<YFPayResutlt>> yfPayResult(@Query("exchangeTradeId") String tradeId);

    /**
     * Unpaged and parameterless, unlike the two message list endpoints that follow.
     */
    @GET("nc")
    Flowable<MyHttpResponse<List<MessageCount>>> getMessageCount();

    /**
     * type is an int path segment. For example, type 2, pageNum 1 and pageSize 20 produce
     * nc/type/2?pageNum=1&pageSize=20, resolved from the host root because of the leading slash.
     */
    @GET("/nc/type/{type}")
    Flowable<MyHttpResponse<List<NotificationMessage>>> getNotificationMessages(@Path("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("nc/system")
    Flowable<MyHttpResponse<List<SystemMessages>>> getSystemMessages(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //获取申诉提交页游戏记录
    @GET("appeal/fail_list")
    Flowable<MyHttpResponse<List<GameRecord>>> getGameRecords(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //获取申诉理由列表
    @GET("appeal/reason")
    Flowable<MyHttpResponse<List<AppealReason>>> getAppealReasons();

    //获取申诉进度
    @GET("appeal")
    Flowable<MyHttpResponse<List<AppealRecord>>> getAppeals(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The payload stays a raw Gson JsonObject, so callers read settings by key. A missing key
     * surfaces only when it is read, not during parsing.
     */
    @GET("v2/app_config")
    Flowable<MyHttpResponse<JsonObject>> getAppConfig();

    /**
     * Paged success videos filtered by the userId and roomId query values. A null value for either
     * is dropped from the query rather than sent empty.
     */
    @GET("game_videos/success")
    Flowable<MyHttpResponse<List<SuccessVideo>>> getSuccessVideos(@Query("userId") String userId, @Query("roomId") String roomId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Overloads the name above with a different return type and parameters, so Java picks by
     * argument count. Here the order is roomId then userId, the reverse of the four-argument
     * version, and both are path segments that Retrofit percent-encodes.
     */
    @GET("v2/rooms/{roomId}/user_cards/{userId}")
    Flowable<MyHttpResponse<Card>> getSuccessVideos(@Path("roomId") String roomId, @Path("userId") String userId);

    /**
     * Looks up by game id, unlike the neighbouring games endpoints, which take a room id.
     */
    @GET("games/{gameId}/success")
    Flowable<MyHttpResponse<Video>> getGameDetail(@Path("gameId") String gameId);

    /**
     * The path value is a room id despite the games prefix. The Token arrives wrapped in
     * MyHttpResponse, unlike QiniuApis.getRoomToken, which decodes Token directly.
     */
    @GET("games/start/{roomId}")
    Flowable<MyHttpResponse<Token>> getGameToken(@Path("roomId") String roomId);

    /**
     * Keyed by roomId like cancelGame, not by the game id that getGameDetail uses.
     */
    @GET("games/{roomId}/gameresults")
    Flowable<MyHttpResponse<GameResult>> getGameResults(@Path("roomId") String roomId);

    @GET("users/getImToken")
    Flowable<MyHttpResponse<ImBean>> getImMessage();

    /**
     * The invite code is a path segment, so characters such as '/' or spaces are percent-encoded
     * by Retrofit instead of splitting the path.
     */
    @GET("invite/{inviteCode}")
    Flowable<MyHttpResponse<InviteResult>> getInviteCode(@Path("inviteCode") String inviteCode);

    @GET("invite/invite_detail")
    Flowable<MyHttpResponse<InviteResult>> getInviteDetail();

    /**
     * pageNum and pageSize are primitive ints, so both are always sent. None of the paged calls
     * here can omit paging.
     */
    @GET("invite/invited_list")
    Flowable<MyHttpResponse<List<User>>> getInviteFriend(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same GameRecord type and paging as getGameRecords, but read from the general games path
     * rather than the appeal failure list.
     */
    @GET("games")
    Flowable<MyHttpResponse<List<GameRecord>>> getUserGameRecord(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Like getAppConfig, returns an untyped JsonObject that callers must read by key.
     */
    @GET("share_html_message")
    Flowable<MyHttpResponse<JsonObject>> getShareHtmlMessage();

    @GET("v2/check_in_calendar")
    Flowable<MyHttpResponse<CheckInCalendar>> getCheckInList();

    /**
     * Shares CheckInCalendar with getCheckInList but targets the check_in path instead of the
     * calendar path, so the two are not interchangeable.
     */
    @GET("v2/check_in")
    Flowable<MyHttpResponse<CheckInCalendar>> getCheckInWbAmount();

    @GET("update_app")
    Flowable<MyHttpResponse<UpdateBean>> isUpdate();

    /**
     * DELETE on the host root with no arguments or body. The leading slash means Retrofit ignores
     * any path the base URL carries.
     */
    @DELETE("/")
    Flowable<MyHttpResponse> logout();
}
