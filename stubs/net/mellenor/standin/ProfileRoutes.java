/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * the profile, avatar uploads, invitations and logout.
 */
package net.mellenor.standin;

public class ProfileRoutes {
    private final StandInBackend backend;

    ProfileRoutes(StandInBackend backend) {
        this.backend = backend;
    }
}
