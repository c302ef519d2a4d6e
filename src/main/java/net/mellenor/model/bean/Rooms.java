package net.mellenor.model.bean;

import java.util.List;

/**
 * One page of the room list.
 */
public class Rooms {

    private List<Room> list;

    public List<Room> getList() {
        return list;
    }

    public void setList(List<Room> list) {
        this.list = list;
    }
}
