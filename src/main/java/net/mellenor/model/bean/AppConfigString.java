/*
 * Wraps the whole app configuration as one string; in the sample each section is itself JSON text
 * escaped inside a string value, not a nested object as in AppConfig.
 */
package net.mellenor.model.bean;

public class AppConfigString {

    /**
     * appConfig : {"open_app_pop_up":"{\"button_left\":\"留在Web版\",\"button_right\":\"打开APP\",\"title\":\"打开挖机挖机APP？\",\"description\":\"APP运行更流畅\",\"image\":\"\"}","order_success_pop_up":"{\"button_left\":\"取消\",\"button_right\":\"开始游戏\",\"title\":\"下单成功\",\"description\":\"成功订单之后会生成游戏房间号，请到游戏房间开始游戏。\"}","room_details":"{\"button_main\":\"开始游戏\"}"}
     */

    private String appConfig;

    public String getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(String appConfig) {
        this.appConfig = appConfig;
    }

}
