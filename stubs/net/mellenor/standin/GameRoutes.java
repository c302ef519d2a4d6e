/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * a game: its result and cancelling it.
 */
package net.mellenor.standin;

public class GameRoutes {
    private final StandInBackend backend;

    GameRoutes(StandInBackend backend) {
        this.backend = backend;
    }
}
