/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * game records, failed games and appeals.
 */
package net.mellenor.standin;

public class RecordRoutes {
    private final StandInBackend backend;

    RecordRoutes(StandInBackend backend) {
        this.backend = backend;
    }
}
