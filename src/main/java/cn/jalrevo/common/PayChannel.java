/*
 * Payment routes; getPayService sends both *_WAP channels to WapPayHandler.
 */
package cn.jalrevo.common;

public enum PayChannel {


    ALIPAY_WAP,

    ALIPAY_APP ,

    WECHAT_WAP,

    WECHAT_APP ;

}
