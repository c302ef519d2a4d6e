/*
 * Formats a count: above 9999 as thousands with a K, 1 to 9999 unchanged, anything else empty.
 */
package net.mellenor.util;

public class StringUtil {
    public static String num2String(int num) {
        if (num > 9999) {

            // No rounding is applied: 12345 gives 12.345K and 10000 gives 10.0K.
            return (double) num * 1.0 / 1000 + "K";
        }else if (num > 0 && num <= 9999){
            return num+"";
        }else {
            return "";
        }


    }
}
