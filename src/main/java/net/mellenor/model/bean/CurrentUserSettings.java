/*
 * Holds a channel name plus an encryption mode index and key in public fields.
 */
package net.mellenor.model.bean;

public class CurrentUserSettings {
    public String mChannelName;
    public int mEncryptionModeIndex;
    public String mEncryptionKey;

    public CurrentUserSettings() {
        reset();
    }

    public void reset() {
    }
}
