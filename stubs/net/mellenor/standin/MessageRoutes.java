/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * the notification centre and typed messages.
 */
package net.mellenor.standin;

public class MessageRoutes {
    private final StandInBackend backend;

    MessageRoutes(StandInBackend backend) {
        this.backend = backend;
    }
}
