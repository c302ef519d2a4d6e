package net.mellenor.model.bean;

/**
 * Links a room to its device and to its current player, with the picture of the player. Any of
 * them may be null if unset.
 */
public class DeviceState {

    private String roomId;
    private User roomPlayer;
    private Device device;
    private String playerPicUrl;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public User getRoomPlayer() {
        return roomPlayer;
    }

    public void setRoomPlayer(User roomPlayer) {
        this.roomPlayer = roomPlayer;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }
}
