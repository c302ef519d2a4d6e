/*
 * Mutable summary of one game video for listing: the game id, product name, a ready-made time text
 * and the cover image URL, each null until set.
 */
package net.mellenor.model.bean;

public class SuccessVideo {

    /**
     * Unlike GameRecord, this class defines no equals or hashCode, so two instances with the same
     * gameId are not equal.
     */
    private String gameId;
    private String productName;
    private String gameTimeDesc;
    private String gameVideoCoverUrl;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGameTimeDesc() {
        return gameTimeDesc;
    }

    public void setGameTimeDesc(String gameTimeDesc) {
        this.gameTimeDesc = gameTimeDesc;
    }

    public String getGameVideoCoverUrl() {
        return gameVideoCoverUrl;
    }

    public void setGameVideoCoverUrl(String gameVideoCoverUrl) {
        this.gameVideoCoverUrl = gameVideoCoverUrl;
    }
}
