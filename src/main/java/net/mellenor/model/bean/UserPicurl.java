package net.mellenor.model.bean;

import java.util.List;

/**
 * The people in a room: how many, and the users whose avatars are shown.
 */
public class UserPicurl {

    private Integer roomUserNumber;
    private List<User> users;

    public Integer getRoomUserNumber() {
        return roomUserNumber;
    }

    public void setRoomUserNumber(Integer roomUserNumber) {
        this.roomUserNumber = roomUserNumber;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
