/*
 * Process-wide mutable settings: JalrevoClient.init fills the credentials, buildBaseParams reads
 * them, and the two channels pick handlers.
 */
package cn.jalrevo.common;

public final class PayConfig {

    public static String wxAppId;
    public static String mchId = "";
    public static String appId = "";
    public static String apiKey = "";

    public static PayChannel alipayChannel = PayChannel.ALIPAY_WAP;
    public static PayChannel wechatChannel = PayChannel.WECHAT_WAP;
}
