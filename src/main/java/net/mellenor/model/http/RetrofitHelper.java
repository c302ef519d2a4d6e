/*
 * Gathers the app's remote calls behind one object: each public method forwards its arguments
 * unchanged to one of the API objects given to the constructor and returns that call's Flowable as
 * is. getRtmpUrl and getRoomToken go to qiniuApis, and every other method goes to businessApis.
 * Nothing here subscribes, switches threads, retries, caches or maps errors, so when a request
 * runs and how failures surface are decided by the API interfaces and by whoever subscribes.
 * Business calls wrap their result in MyHttpResponse, while the two qiniuApis calls return their
 * bean directly.
 */
package net.mellenor.model.http;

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
import net.mellenor.model.bean.Device;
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
import net.mellenor.model.http.api.BusinessApis;
import net.mellenor.model.http.api.MyApis;
import net.mellenor.model.http.api.QiniuApis;
import net.mellenor.model.http.response.MyHttpResponse;

public class RetrofitHelper {
    private QiniuApis qiniuApis;
    private MyApis myApis;
    private BusinessApis businessApis;

    /**
     * The references are stored without null checks; a null here only shows up as a
     * NullPointerException when a method that uses that object is first called.
     */
    public RetrofitHelper(QiniuApis qiniuApis, MyApis myApis, BusinessApis businessApis) {
        this.qiniuApis = qiniuApis;
        this.myApis = myApis;
        this.businessApis = businessApis;
    }


    public Flowable<Device> getRtmpUrl(String hubName, String streamName) {
        return qiniuApis.getRtmpUrl(hubName, streamName);
    }

    /**
     * Returns a bare Token, while getGameToken returns a Token wrapped in MyHttpResponse, so the
     * two are unwrapped differently.
     */
    public Flowable<Token> getRoomToken(String gameId, String playerId) {
        return qiniuApis.getRoomToken(gameId, playerId);
    }

    /**
     * The response body is typed as User even though only a phone number is passed.
     */
    public Flowable<MyHttpResponse<User>> getCode(String userPhone) {
        return businessApis.getCode(userPhone);
    }

    /**
     * Raw MyHttpResponse leaves the data type unchecked, so any payload has to be cast by the
     * caller; delAddress, delOrder, cancelGame, leaveRoom, submitReason, isTokenExpire and
     * isBounded return the same raw type.
     */
    public Flowable<MyHttpResponse> logout() {
        return businessApis.logout();
    }

    /**
     * authType is a boxed Integer, so null can be passed through; thirdPartyLogin and isBounded
     * take the same boxed type.
     */
    public Flowable<MyHttpResponse<UserToken>> getUserToken(String userPhone, String code, Integer authType, String authOpenId) {
        return businessApis.getUserToken(userPhone, code, authType, authOpenId);
    }

    /**
     * Paging values pass through as given: no check for negative or zero values is made here, and
     * this class does not fix whether the first page is 0 or 1. The same holds for every
     * currentPage and pageSize pair below.
     */
    public Flowable<MyHttpResponse<Rooms>> getRoomList(String tag, int currentPage, int pageSize) {
        return businessApis.getRoomList(tag, currentPage, pageSize);
    }

    public Flowable<MyHttpResponse<Token>> getGameToken(String id) {
        return businessApis.getGameToken(id);
    }

    public Flowable<MyHttpResponse<RoomDetail>> getRoom(String id) {
        return businessApis.getRoom(id);
    }

    public Flowable<MyHttpResponse<Delivery>> addAddress(Delivery delivery) {
        return businessApis.addAddress(delivery);
    }

    public Flowable<MyHttpResponse<List<Delivery>>> getAddress() {
        return businessApis.getAddress();
    }

    public Flowable<MyHttpResponse<Delivery>> editAddress(Delivery delivery) {
        return businessApis.editAddress(delivery);

    }

    public Flowable<MyHttpResponse> delAddress(String id) {
        return businessApis.delAddress(id);

    }

    public Flowable<MyHttpResponse<List<Award>>> getAwards(int currentPage, int pageSize) {
        return businessApis.getAwards(currentPage, pageSize);
    }

    public Flowable<MyHttpResponse<Order>> addOrder(Order order) {
        return businessApis.addOrder(order);
    }

    /**
     * Overloaded with getOrder(String): the int pair calls businessApis.getOrders for a page of
     * orders, while the String form calls getOrder for one order, so the argument types alone pick
     * which request is made.
     */
    public Flowable<MyHttpResponse<List<Order>>> getOrder(int currentPage, int pageSize) {
        return businessApis.getOrders(currentPage, pageSize);
    }

    public Flowable<MyHttpResponse<Order>> getOrder(String id) {
        return businessApis.getOrder(id);
    }

    public Flowable<MyHttpResponse<Order>> getOrderId() {
        return businessApis.getOrderId();
    }

    public Flowable<MyHttpResponse> delOrder(String id) {
        return businessApis.delOrder(id);
    }

    public Flowable<MyHttpResponse<List<WaBi>>> exchange() {
        return businessApis.exchange();
    }

    /**
     * The response data is an untyped String map, so callers read entries by key; spbillCreateIP
     * is forwarded unchanged.
     */
    public Flowable<MyHttpResponse<Map<String, String>>> wxPay(String exchangeId, String spbillCreateIP) {
        return businessApis.wxPay(exchangeId,spbillCreateIP);
    }

    public Flowable<MyHttpResponse> cancelGame(String token) {
        return businessApis.cancelGame(token);
    }


    public Flowable<MyHttpResponse<List<SuccessVideo>>> getSuccessVideos(String userId, String roomId, int currentPage, int pageSize) {
        return businessApis.getSuccessVideos(userId, roomId, currentPage, pageSize);
    }

    /**
     * Same name as the four-argument method but returns a Card, and takes roomId before userId
     * while the other takes userId first; swapping the arguments still compiles but sends the ids
     * in the wrong slots.
     */
    public Flowable<MyHttpResponse<Card>> getSuccessVideos(String roomId,String userId) {
        return businessApis.getSuccessVideos(roomId,userId);
    }

    public Flowable<MyHttpResponse<User>> updateUser(User user) {
        return businessApis.updateUser(user);
    }

    public Flowable<MyHttpResponse<User>> getUser() {
        return businessApis.getUser();
    }

    /**
     * Forwards to businessApis.orderquery, whose name differs only in case, and returns a
     * WXpayResult for the id passed.
     */
    public Flowable<MyHttpResponse<WXpayResult>> orderQuery(String id) {
        return businessApis.orderquery(id);
    }

    public Flowable<MyHttpResponse<AlipayResult>> aliPayResult(String exchangeTradeId) {
        return businessApis.aliPayResult(exchangeTradeId);
    }

    /**
     * aliPay and yfPay take the same four parameters in the same order but return AlipayBean and
     * YFBean respectively; the matching result calls, aliPayResult and yfPayResult, each take one
     * trade id string.
     */
    public Flowable<MyHttpResponse<AlipayBean>> aliPay(String code, Integer exchangeTradeType, String wbPackageId, String users){
        return businessApis.aliPay(code,exchangeTradeType,wbPackageId,users);
    }

    /**
     * This plural form takes a tag and returns a list, while getDeviceState takes a roomId and
     * returns one DeviceState.
     */
    public Flowable<MyHttpResponse<List<DeviceState>>> getDevicesState(String tag) {
        return businessApis.getDevicesState(tag);
    }

    public Flowable<MyHttpResponse<DeviceState>> getDeviceState(String roomId) {
        return businessApis.getDeviceState(roomId);
    }

    public Flowable<MyHttpResponse<UserPicurl>> getUserpicurl(String roomId) {
        return businessApis.getUserpicurl(roomId);
    }

    public Flowable<MyHttpResponse> leaveRoom(String roomId) {
        return businessApis.leaveRoom(roomId);
    }

    /**
     * The authorization string is forwarded unchanged; this helper adds no header or token of its
     * own to any call.
     */
    public Flowable<MyHttpResponse<QiniuToken>> getQiniuToken(String authorization){
        return businessApis.getQiniuToken(authorization);
    }

    /**
     * Of the three game-record calls, only this one takes a roomId. getGameRecords and
     * getUserGameRecord page without one.
     */
    public Flowable<MyHttpResponse<List<GameRecord>>> getGameRecord(String roomId,int currentPage,int pageSize){
        return businessApis.getGameRecord(roomId,currentPage,pageSize);
    }

    public Flowable<MyHttpResponse<Video>> getGameDetail(String gameId){
        return businessApis.getGameDetail(gameId);
    }

    public Flowable<MyHttpResponse<Product>> getProductDetail(String productId){
        return businessApis.getProductDetail(productId);
    }

    public Flowable<MyHttpResponse<GameResult>> getGameResults(String gameId){
        return businessApis.getGameResults(gameId);
    }

    public Flowable<MyHttpResponse<List<Banners>>> getBanners(){
        return businessApis.getBanners();
    }

    public Flowable<MyHttpResponse<UserToken>> thirdPartyLogin(Integer authType, String wxAuthCode, String qqOpenId){
        return businessApis.thirdPartyLogin(authType,wxAuthCode,qqOpenId);
    }

    public Flowable<MyHttpResponse<List<AppealReason>>> getAppealReasons(){
        return businessApis.getAppealReasons();
    }

    /**
     * Forwards to businessApis.sumbitReason, spelled as it stands there, so a search for the
     * interface method must use that spelling.
     */
    public Flowable<MyHttpResponse> submitReason( Reason reason){
        return businessApis.sumbitReason(reason);
    }

    public Flowable<MyHttpResponse<List<AppealRecord>>> getAppeals(int currentPage,int pageSize){
        return businessApis.getAppeals(currentPage,pageSize);
    }

    public Flowable<MyHttpResponse<List<GameRecord>>> getGameRecords(int currentPage, int pageSize) {
        return businessApis.getGameRecords(currentPage, pageSize);
    }


    public Flowable<MyHttpResponse<UpdateBean>> isUpdate(){
        return businessApis.isUpdate();
    }

    /**
     * getGameRecords and this method call separate interface methods although both return a page
     * of GameRecord, so pick the one whose endpoint matches the screen.
     */
    public Flowable<MyHttpResponse<List<GameRecord>>> getUserGameRecord(int currentPage,int pageSize){
        return businessApis.getUserGameRecord(currentPage,pageSize);
    }

    public Flowable<MyHttpResponse<AwardExchangeWB>> exchangeWB(AwardExchangeWB awardExchangeWB){
        return businessApis.exchangeWB(awardExchangeWB);
    }

    /**
     * Both invite calls return InviteResult; only this one takes an argument, the inviter string,
     * which is passed unchanged.
     */
    public Flowable<MyHttpResponse<InviteResult>> getInviteCode(String wbInvitationRecordInviter){
        return businessApis.getInviteCode(wbInvitationRecordInviter);
    }

    public Flowable<MyHttpResponse<List<User>>> getInviteFriend(int currentPage,int pageSize){
        return businessApis.getInviteFriend(currentPage,pageSize);
    }

    public Flowable<MyHttpResponse<InviteResult>> getInviteDetail(){
        return businessApis.getInviteDetail();
    }

    /**
     * Both check-in calls return CheckInCalendar and take no arguments; they differ only in the
     * interface method they call.
     */
    public Flowable<MyHttpResponse<CheckInCalendar>> getCheckInList(){
        return businessApis.getCheckInList();
    }

    public Flowable<MyHttpResponse<CheckInCalendar>> getCheckInWbAmount(){
        return businessApis.getCheckInWbAmount();
    }

    public Flowable<MyHttpResponse<Order>> getOrderShip(Order order) {
        return businessApis.getOrderShip(order);
    }

    public Flowable<MyHttpResponse<Order>> getOrderByAwardId(String awardId) {
        return businessApis.getOrderByAwardId(awardId);
    }

    public Flowable<MyHttpResponse<List<Logistics>>> getLogistics(String orderTrackingNo){
        return businessApis.getLogistics(orderTrackingNo);
    }

    /**
     * JsonObject leaves the payload untyped, so fields are read by name at the call site and a
     * missing one is only noticed there; getShareHtmlMessage works the same way.
     */
    public Flowable<MyHttpResponse<JsonObject>> getAppConfig() {
        return businessApis.getAppConfig();
    }

    public Flowable<MyHttpResponse> isTokenExpire() {
        return businessApis.isTokenExpire();
    }


    /**
     * Here the page is a month given as a String (null for the latest) and no page size is
     * passed, unlike the other paged calls.
     */
    public Flowable<MyHttpResponse<List<WbRecord>>> getWbRecord(String date) {
        return businessApis.getWbRecord(date);
    }

    public Flowable<MyHttpResponse> isBounded(String userPhone,Integer authType,String openId) {
        return businessApis.isBounded(userPhone,authType,openId);
    }

    public Flowable<MyHttpResponse<List<SystemMessages>>> getSystemMessages(int currentPage, int pageSize) {
        return businessApis.getSystemMessages(currentPage, pageSize);
    }


    public Flowable<MyHttpResponse<List<MessageCount>>> getMessageCount() {
        return businessApis.getMessageCount();
    }

    public Flowable<MyHttpResponse<JsonObject>> getShareHtmlMessage() {
        return businessApis.getShareHtmlMessage();
    }

    /**
     * The int type is forwarded as the first argument of getNotificationMessages, ahead of the
     * paging pair.
     */
    public Flowable<MyHttpResponse<List<NotificationMessage>>> getNotificationMessage(int type,int currentPage, int pageSize) {
        return businessApis.getNotificationMessages(type,currentPage, pageSize);
    }

    public Flowable<MyHttpResponse<ImBean>> getImMessage() {
        return businessApis.getImMessage();
    }

    /**
     * Returns bare tag strings; getRoomList and getDevicesState each take one tag String and pass
     * it through unchanged.
     */
    public Flowable<MyHttpResponse<List<String>>> getRoomTags() {
        return businessApis.getRoomTags();

    }

    public Flowable<MyHttpResponse<YFBean>> yfPay(String code, Integer exchangeTradeType, String wbPackageId, String users) {
        return businessApis.yfPay(code,exchangeTradeType,wbPackageId,users);
    }

    /**
     * Forwards the trade id unchanged; the returned YFPayResutlt holds a primitive amount and
     * type, which read 0 rather than null when absent.
     */
    public Flowable<MyHttpResponse<YFPayResutlt>> yfPayResult(String exchargeTradeId) {
        return businessApis.yfPayResult(exchargeTradeId);
    }
}
