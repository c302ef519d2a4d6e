/*
 * Typed getters and setters over one private SharedPreferences file, which getAppSp reopens from
 * the App singleton on each call. Each getter reads a literal key and returns a fixed default when
 * that key is absent. Its setter writes the same key with apply(). Booleans, strings, an int and a
 * long are kept this way.
 */
package net.mellenor.util;

import android.content.SharedPreferences;

import net.mellenor.app.App;

/**
 * sp工具包
 */
public class SharedPreferenceUtil {

    /**
     * Same string as the literal key used by getUserId and setUserId.
     */
    private static final String SHAREDPREFERENCES_USER_ID = "user_id";
    /**
     * Name of the preferences file; changing it would leave earlier values in the old file, and
     * every getter would fall back to its default.
     */
    private static final String SHAREDPREFERENCES_NAME = "my_sp";
    private static final String SHAREDPREFERENCES_QUEUE_LENGTH = "queue_length";
    /**
     * Defaults returned when a key was never written; of these constants, only auto cache starts
     * on.
     */
    private static final boolean DEFAULT_NIGHT_MODE = false;
    private static final boolean DEFAULT_NO_IMAGE = false;
    private static final boolean DEFAULT_LIKE_POINT = false;
    private static final boolean DEFAULT_VERSION_POINT = false;
    private static final boolean DEFAULT_MANAGER_POINT = false;
    private static final boolean DEFAULT_AUTO_SAVE = true;

    //sp对象 可用时获取
    public static SharedPreferences getAppSp() {
        // Looked up from the App singleton on every call, so App.getInstance() must already return
        // the application; MODE_PRIVATE keeps the file to this app.
        return App.getInstance().getSharedPreferences(SHAREDPREFERENCES_NAME, App.MODE_PRIVATE);
    }
    public static boolean getNightModeState() {
        return getAppSp().getBoolean("night_mode", DEFAULT_NIGHT_MODE);
    }

    public static void setNightModeState(boolean isNightMode) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following getter already sees the new value.
        getAppSp().edit().putBoolean("night_mode", isNightMode).apply();
    }
    public static boolean getNoImageState() { return getAppSp().getBoolean("no_image", DEFAULT_NO_IMAGE); }
    public static void setNoImageState(boolean noImage) { getAppSp().edit().putBoolean("no_image", noImage).apply(); }
    public static boolean getAutoCacheState() { return getAppSp().getBoolean("auto_cache", DEFAULT_AUTO_SAVE); }
    public static String getUserId() { return getAppSp().getString("user_id", null); }
    public static String getUserToken() { return getAppSp().getString("user_token", null); }
    public static void setAutoCacheState(boolean autoCache) { getAppSp().edit().putBoolean("auto_cache", autoCache).apply(); }
    /**
     * Written under current_item; this class has no matching getter.
     */
    public static void setCurrentItem(int currentItem) { getAppSp().edit().putInt("current_item", currentItem).apply(); }
    public static boolean getLikePoint() { return getAppSp().getBoolean("like_point", DEFAULT_LIKE_POINT); }
    public static void setLikePoint(boolean likePoint) { getAppSp().edit().putBoolean("like_point", likePoint).apply(); }
    public static boolean getVersionPoint() { return getAppSp().getBoolean("version_point", DEFAULT_VERSION_POINT); }
    public static void setVersionPoint(boolean versionPoint) { getAppSp().edit().putBoolean("version_point", versionPoint).apply(); }
    public static boolean getManagerPoint() { return getAppSp().getBoolean("manager_point", DEFAULT_MANAGER_POINT); }
    public static void setManagerPoint(boolean managerPoint) { getAppSp().edit().putBoolean("manager_point", managerPoint).apply(); }


    public static void setUserId(String userId) {
        // Passing null removes the key, after which getUserId returns null again.
        getAppSp().edit().putString("user_id", userId).apply();
    }
    public static void setUserToken(String userToken) {
        getAppSp().edit().putString("user_token", userToken).apply();
    }

    /**
     * Returns 0 when no time was saved.
     */
    public static Long getCutTime() {
        return getAppSp().getLong("cut_time", 0);
    }

    public static void setCutTime(Long cutTime) {
        // The Long is unboxed for putLong, so a null argument throws NullPointerException.
        getAppSp().edit().putLong("cut_time", cutTime).apply();
    }

    public static String getUserAvatar() {
        return getAppSp().getString("user_avatar", null);
    }
    public static void setUserAvatar(String avatar) {
        getAppSp().edit().putString("user_avatar", avatar).apply();
    }
    public static String getInviteCode() {
        return getAppSp().getString("invite_code", null);
    }
    public static void setInviteCode(String inviteCode) {
        getAppSp().edit().putString("invite_code", inviteCode).apply();
    }
    public static String getUserName() {
        return getAppSp().getString("user_name", null);
    }
    public static void setUserName(String userName) {
        getAppSp().edit().putString("user_name", userName).apply();
    }
    public static String getUserBalance() {
        // The key string must stay identical to the one in setUserBalance, or stored balances are
        // no longer found.
        return getAppSp().getString("user_banlance", null);
    }
    public static void setUserBalance(String balance) {
        getAppSp().edit().putString("user_banlance", balance).apply();
    }

    public static String getUserTrialTimes() {
        return getAppSp().getString("user_trialtimes", null);
    }
    // 以字符串保存，与getUserTrialTimes的读取方式一致
    public static void setUserTrialTimes(Integer userTrialTimes) {
        // Example: 3 is stored as "3"; a null argument is stored as the text "null" rather than
        // removing the key.
        getAppSp().edit().putString("user_trialtimes", String.valueOf(userTrialTimes)).apply();
    }

    public static boolean isMusic() {
        // Music, danmu and view show default to on until a setter writes false.
        return getAppSp().getBoolean("is_music", true);
    }

    public static void setIsMusic(boolean isMusic) {
        getAppSp().edit().putBoolean("is_music", isMusic).apply();
    }

    public static boolean isDanmu() {
        return getAppSp().getBoolean("is_danmu", true);
    }

    public static void setIsDanmu(boolean isDanmu) {
        getAppSp().edit().putBoolean("is_danmu", isDanmu).apply();
    }

    public static boolean isViewShow() {
        return getAppSp().getBoolean("is_view_show", true);
    }

    public static void setIsViewShow(boolean isViewShow) {
        getAppSp().edit().putBoolean("is_view_show", isViewShow).apply();
    }

    public static String getMqttToken() { return getAppSp().getString("mqtt_token", null); }
    public static void setMqttToken(String mqttToken) {
        getAppSp().edit().putString("mqtt_token", mqttToken).apply();
    }

    public static boolean isQueueTutorial() {
        // Tutorial flags start true, so each tutorial counts as pending until its setter stores
        // false.
        return getAppSp().getBoolean("is_queue_tutorial", true);
    }

    public static void setIsQueueTutorial(boolean isShow) {
        getAppSp().edit().putBoolean("is_queue_tutorial", isShow).apply();
    }

    public static boolean isThreeTutorial() {
        return getAppSp().getBoolean("is_three_tutorial", true);
    }

    public static void setIsThreeTutorial(boolean isShow) {
        getAppSp().edit().putBoolean("is_three_tutorial", isShow).apply();
    }

    public static boolean isTwoTutorial() {
        return getAppSp().getBoolean("is_two_tutorial", true);
    }

    public static void setIsTwoTutorial(boolean isShow) {
        getAppSp().edit().putBoolean("is_two_tutorial", isShow).apply();
    }
    public static  String getExtraShow() {
        // Stored as text, with "1" as the default when nothing was saved.
        return getAppSp().getString("is_extra", "1");
    }

    public static void setExtraShow(String isShow) {
        getAppSp().edit().putString("is_extra", isShow).apply();
    }

    public static String getAppConfig() {
        // Unlike the user fields, the config, IM account and IM token getters return "" instead of
        // null when unset.
        return getAppSp().getString("app_config", "");
    }

    public static void setAppConfig(String appConfig) {
        getAppSp().edit().putString("app_config", appConfig).apply();
    }

    public static String getImAccid() {
        return getAppSp().getString("im_accid", "");
    }

    public static void setImAccid(String imAccid) {
        getAppSp().edit().putString("im_accid", imAccid).apply();
    }

    public static String getImToken() {
        return getAppSp().getString("im_token", "");
    }

    public static void setImToken(String imToken) {
        getAppSp().edit().putString("im_token", imToken).apply();
    }

    public static boolean isDeviceAble() {
        // Off by default.
        return getAppSp().getBoolean("device_able", false);
    }

    public static void setDeviceAble(boolean deviceAble) {
        getAppSp().edit().putBoolean("device_able", deviceAble).apply();
    }
}
