/*
 * Stand-in for GeTui's GTCmdMessage (GeTui push SDK, not served by any registry): the result of a
 * command sent to the push server. The app reads nothing from it.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
