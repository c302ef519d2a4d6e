/*
 * Names the winners of one room: four User slots, roomFirst, roomGold, roomSilver and roomBronze,
 * plus the room id.
 */
package net.mellenor.model.bean;

public class AwardedUsers {
    private String roomId;
    //最后一击
    private User roomFirst;
    /**
     * Any of the placing slots may be null if it was never set; no slot is filled from another.
     */
    private User roomGold;
    private User roomSilver;
    private User roomBronze;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public User getRoomGold() {
        return roomGold;
    }

    public void setRoomGold(User roomGold) {
        this.roomGold = roomGold;
    }

    public User getRoomSilver() {
        return roomSilver;
    }

    public void setRoomSilver(User roomSilver) {
        this.roomSilver = roomSilver;
    }

    public User getRoomBronze() {
        return roomBronze;
    }

    public void setRoomBronze(User roomBronze) {
        this.roomBronze = roomBronze;
    }

    public User getRoomFirst() {
        return roomFirst;
    }

    public void setRoomFirst(User roomFirst) {
        this.roomFirst = roomFirst;
    }
}
