/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * the live room: entering a room, its chat login, starting a game, the room's side screens.
 */
package net.mellenor.standin;

public class RoomRoutes {
    private final StandInBackend backend;

    RoomRoutes(StandInBackend backend) {
        this.backend = backend;
    }
}
