/*
 * Two network states, WIFI and NONENET, as enum constants.
 */
package net.mellenor.emun;

public enum NetType {
    WIFI,NONENET
}
