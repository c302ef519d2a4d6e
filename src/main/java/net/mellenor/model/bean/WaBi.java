/*
 * Plain holder for one exchange item, returned as a list by RetrofitHelper.exchange and nested in
 * both trade result classes; it does no arithmetic between its fields.
 */
package net.mellenor.model.bean;

public class WaBi {
    private String exchangeId;
    /**
     * Both counts and both Double values are boxed and start as null, so unboxing one into an int
     * or double before it is set throws NullPointerException.
     */
    private Integer exchangeWB;
    private Integer exchangeWBFree;
    /**
     * Original and current values are stored separately; nothing here derives one from the other
     * or checks that current is at most original.
     */
    private Double exchangeOriginalCNY;
    private Double exchangeCurrentCNY;
    private String exchangeTag;
    private String exchangeIntroduction;

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public Integer getExchangeWB() {
        return exchangeWB;
    }

    public void setExchangeWB(Integer exchangeWB) {
        this.exchangeWB = exchangeWB;
    }

    public Integer getExchangeWBFree() {
        return exchangeWBFree;
    }

    public void setExchangeWBFree(Integer exchangeWBFree) {
        this.exchangeWBFree = exchangeWBFree;
    }

    public Double getExchangeOriginalCNY() {
        return exchangeOriginalCNY;
    }

    public void setExchangeOriginalCNY(Double exchangeOriginalCNY) {
        this.exchangeOriginalCNY = exchangeOriginalCNY;
    }

    public Double getExchangeCurrentCNY() {
        return exchangeCurrentCNY;
    }

    public void setExchangeCurrentCNY(Double exchangeCurrentCNY) {
        this.exchangeCurrentCNY = exchangeCurrentCNY;
    }

    public String getExchangeTag() {
        return exchangeTag;
    }

    public void setExchangeTag(String exchangeTag) {
        this.exchangeTag = exchangeTag;
    }

    public String getExchangeIntroduction() {
        return exchangeIntroduction;
    }

    public void setExchangeIntroduction(String exchangeIntroduction) {
        this.exchangeIntroduction = exchangeIntroduction;
    }

}
