/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * coins: the packages, Alipay, WeChat Pay and YF pay orders and their queries, the coin history.
 */
package net.mellenor.standin;

public class PayRoutes {
    private final StandInBackend backend;

    PayRoutes(StandInBackend backend) {
        this.backend = backend;
    }
}
