/*
 * Mutable room entry linking a room id to its Device and Product objects; all three stay null
 * until their setters run, and no setter checks its value.
 */
package net.mellenor.model.bean;

public class Room {

    private String roomId;
    private Device device;
    private Product product;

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

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
