/*
 * Describes one appeal entry tied to a game: ids for the appeal and the game, the product name and
 * picture, a result text and a relative time string, all plain accessors.
 */
package net.mellenor.model.bean;

public class AppealRecord {

    /**
     * appealId : appeal/0sa9b6
     * gameId : 20180921141338LP140GD2609EJE0
     * productName : 「强大无物」春季限定款马克杯-021
     * productPictureUrl :
     * text : 已退还2娃币
     * timeDescription : 9分钟前
     */

    private String appealId;
    private String gameId;
    private String productName;
    /**
     * May be empty, as in the sample, so code showing the picture has to handle an empty value as
     * well as null.
     */
    private String productPictureUrl;
    private String text;
    /**
     * Already formatted for display (the sample reads 9分钟前), and no timestamp is kept here to
     * recompute it.
     */
    private String timeDescription;

    public String getAppealId() {
        return appealId;
    }

    public void setAppealId(String appealId) {
        this.appealId = appealId;
    }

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

    public String getProductPictureUrl() {
        return productPictureUrl;
    }

    public void setProductPictureUrl(String productPictureUrl) {
        this.productPictureUrl = productPictureUrl;
    }

    public String getTimeDescription() {
        return timeDescription;
    }

    public void setTimeDescription(String timeDescription) {
        this.timeDescription = timeDescription;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
