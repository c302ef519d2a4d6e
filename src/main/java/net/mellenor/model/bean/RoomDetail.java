/*
 * Plain data holder for one room's details, with an IM part nested inside; it does no checks or
 * computing, and each getter returns exactly what its setter last stored, so every object-typed
 * field stays null until it is set.
 */
package net.mellenor.model.bean;

import java.util.List;

public class RoomDetail {
    private Device device;
    private String roomId;
    private Product product;

    private IM im;

    /**
     * Held as a String rather than a number, so any arithmetic or comparison on it needs parsing
     * by the caller, and a non-numeric value would fail there, not here.
     */
    private String roomViewerNumber;
    /**
     * Five User slots sit side by side with no rule linking them; nothing stops one User from
     * appearing in several slots, or any of them from being null.
     */
    private User roomPlayer;
    private User roomGold;
    private User roomSilver;
    private User roomBronze;
    private User roomFirst;
    /**
     * Boxed Integer that may be null; nothing keeps it equal to the size of successGames, so read
     * each one on its own.
     */
    private Integer roomSuccessGameNumber;
    private List<GameRecord> successGames;
    private String roomName;
    private String conversationId;
    private List<BulletScreens> bulletScreens;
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

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getRoomViewerNumber() {
        return roomViewerNumber;
    }

    public void setRoomViewerNumber(String roomViewerNumber) {
        this.roomViewerNumber = roomViewerNumber;
    }

    public User getRoomPlayer() {
        return roomPlayer;
    }

    public void setRoomPlayer(User roomPlayer) {
        this.roomPlayer = roomPlayer;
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

    public Integer getRoomSuccessGameNumber() {
        return roomSuccessGameNumber;
    }

    public void setRoomSuccessGameNumber(Integer roomSuccessGameNumber) {
        this.roomSuccessGameNumber = roomSuccessGameNumber;
    }

    public List<GameRecord> getSuccessGames() {
        return successGames;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getSuccessGames; setBulletScreens and the IM address setter behave the same way.
     */
    public void setSuccessGames(List<GameRecord> successGames) {
        this.successGames = successGames;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public List<BulletScreens> getBulletScreens() {
        return bulletScreens;
    }

    public void setBulletScreens(List<BulletScreens> bulletScreens) {
        this.bulletScreens = bulletScreens;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public RoomDetail.IM getIm() {
        return im;
    }

    public void setIm(RoomDetail.IM im) {
        this.im = im;
    }

    /**
     * Static nested class, so it can be built without a RoomDetail; its fields are public as well
     * as having accessors, and both routes read and write the same field.
     */
    public static class IM{
        public String imChatRoomId;
        public List<String> imChatRoomAddr;

        public String getImChatRoomId() {
            return imChatRoomId;
        }

        public void setImChatRoomId(String imChatRoomId) {
            this.imChatRoomId = imChatRoomId;
        }

        public List<String> getImChatRoomAddr() {
            return imChatRoomAddr;
        }

        public void setImChatRoomAddr(List<String> imChatRoomAddr) {
            this.imChatRoomAddr = imChatRoomAddr;
        }
    }
}
