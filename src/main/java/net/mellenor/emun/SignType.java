/*
 * Two signing algorithms, MD5 and HMACSHA256, as enum constants.
 */
package net.mellenor.emun;

public enum SignType {
    MD5, HMACSHA256
}
