/*
 * Declares two POST endpoints on a separate host, taking all inputs as path segments. Responses
 * decode straight into Token and Device, without the MyHttpResponse wrapper that BusinessApis
 * uses.
 */
package net.mellenor.model.http.api;

import io.reactivex.Flowable;

import net.mellenor.model.bean.Device;
import net.mellenor.model.bean.Token;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface QiniuApis {
    String HOST="http://203.0.113.75:11166/";

    @POST("room/{roomName}/user/{userId}/token")
    Flowable<Token> getRoomToken(@Path("roomName") String roomName, @Path("userId") String userId);

    @POST("play/device/{deviceId}/type/{type}")
    Flowable<Device> getRtmpUrl(@Path("deviceId") String deviceId, @Path("type") String type);
}
