package net.mellenor.model.bean;

/**
 * One tracking step of a shipment: when and where it was recorded.
 */
public class Logistics {

    private String acceptTime;
    private String acceptStation;

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }
}
