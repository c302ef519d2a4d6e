/*
 * Static string checks: a loose mobile-number test, and a display length that counts each CJK
 * ideograph as two characters.
 */
package net.mellenor.util;

public class NumUtil {
    /**
     * 验证手机号
     * 以1开头且长度为11位
     */
    public static boolean isMobileNO(String mobiles){
        if(mobiles.startsWith("1") && mobiles.length()==11){
           return true;
        }else{
            return false;
        }
    }

    /**
     * 字符串长度
     *
     * 汉字算两个字母
     */
    public static int getRegExpLength(String validateStr) {
        // Example: "ab中" becomes "ab**", so the result is 4.
        String temp = validateStr.replaceAll("[\\u4e00-\\u9fa5]", "**");
        return temp.length();
    }
}
