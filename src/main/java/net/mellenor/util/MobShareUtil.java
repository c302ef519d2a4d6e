/*
 * Declares an empty public class with no members of its own.
 */
package net.mellenor.util;

public class MobShareUtil {
}
