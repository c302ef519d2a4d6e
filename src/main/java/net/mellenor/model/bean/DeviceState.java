package net.mellenor.model.bean;

/**
 * Links a room to its device and to its current player. Any of the three may be null if unset.
 */
public class DeviceState {

    private String roomId;
    private User roomPlayer;
    private Device device;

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
}
