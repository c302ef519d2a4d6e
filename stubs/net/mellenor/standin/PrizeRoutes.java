/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * prizes, their exchange for coins, shipping orders, parcel tracking and delivery addresses.
 */
package net.mellenor.standin;

public class PrizeRoutes {
    private final StandInBackend backend;

    PrizeRoutes(StandInBackend backend) {
        this.backend = backend;
    }
}
