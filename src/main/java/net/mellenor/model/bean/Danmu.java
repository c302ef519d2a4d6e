/*
 * Immutable holder for one bullet comment: the constructor sets all five fields and only getters
 * follow, so a Danmu cannot change after it is built.
 */
package net.mellenor.model.bean;

/**
 * One danmaku (bullet comment): the sender's avatar and the text.
 */
public class Danmu {

    private int id;
    private int userId;
    private String type;
    private String avatarUrl;
    private String content;

    /**
     * Takes every field at once and checks none of them for null or empty values.
     */
    public Danmu(int id, int userId, String type, String avatarUrl, String content) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.avatarUrl = avatarUrl;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }
}
