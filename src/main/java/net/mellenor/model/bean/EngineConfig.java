/*
 * Mutable engine settings; reset clears only the channel, keeping uid and video profile.
 */
package net.mellenor.model.bean;

public class EngineConfig {

    public int mUid;

    public int mVideoProfile;

    public String mChannel;

    public void reset() {
        mChannel = null;
    }
}
