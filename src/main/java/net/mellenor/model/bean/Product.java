/*
 * Describes a product: id, name and tag, stock, original and current prices as ints, picture,
 * purchase and introduction links, summary and introduction texts, and an optional WB exchange
 * amount. Equality and hashing read productId alone, so Products with the same id compare equal
 * whatever their other fields hold, and a set keeps only one of them. The class is Serializable
 * and all its fields are strings or numbers.
 */
package net.mellenor.model.bean;

import java.io.Serializable;

public class Product implements Serializable {

    private String productId;
    private String productName;
    private String productTag;
    /**
     * Stock and the two prices are primitive ints that default to 0 when absent, so a missing
     * price looks the same as a price of 0.
     */
    private int productStock;
    private int productOriginalPrice;
    private int productCurrentPrice;
    private String productPictureUrl;
    private String productPurchaseUrl;
    private String productSummary;
    private String productIntroduction;
    private String productIntroductionUrl;
    /**
     * Boxed, so null when there is no exchange amount; unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer productExchangeWBAmount;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductTag() {
        return productTag;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public int getProductStock() {
        return productStock;
    }

    public void setProductStock(int productStock) {
        this.productStock = productStock;
    }

    public int getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public void setProductOriginalPrice(int productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public int getProductCurrentPrice() {
        return productCurrentPrice;
    }

    public void setProductCurrentPrice(int productCurrentPrice) {
        this.productCurrentPrice = productCurrentPrice;
    }

    public String getProductPictureUrl() {
        return productPictureUrl;
    }

    public void setProductPictureUrl(String productPictureUrl) {
        this.productPictureUrl = productPictureUrl;
    }

    public String getProductPurchaseUrl() {
        return productPurchaseUrl;
    }

    public void setProductPurchaseUrl(String productPurchaseUrl) {
        this.productPurchaseUrl = productPurchaseUrl;
    }

    public String getProductSummary() {
        return productSummary;
    }

    public void setProductSummary(String productSummary) {
        this.productSummary = productSummary;
    }

    public String getProductIntroduction() {
        return productIntroduction;
    }

    public void setProductIntroduction(String productIntroduction) {
        this.productIntroduction = productIntroduction;
    }

    public String getProductIntroductionUrl() {
        return productIntroductionUrl;
    }

    public void setProductIntroductionUrl(String productIntroductionUrl) {
        this.productIntroductionUrl = productIntroductionUrl;
    }

    public Integer getProductExchangeWBAmount() {
        return productExchangeWBAmount;
    }

    public void setProductExchangeWBAmount(Integer productExchangeWBAmount) {
        this.productExchangeWBAmount = productExchangeWBAmount;
    }

    /**
     * Needs the exact same runtime class, so a subclass instance never equals a Product; null or
     * any other type gives false. The argument's productId must be non-null, since equals is
     * called on it.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Product && (o.getClass()== getClass())) {
            Product game = (Product) o;
            return game.getProductId().equals(productId);
        }
        return false;
    }

    /**
     * Matches equals by using only productId; for id "p1" the hash is 527 + 3521 = 4048, with int
     * overflow wrapping. A null productId throws NullPointerException here.
     */
    @Override
    public int hashCode() {
        return 17 * 31 + productId.hashCode();
    }
}
