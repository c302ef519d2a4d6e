package net.mellenor.model.bean;

/**
 * A delivery address. deliveryAddress is the free-text part; province, city and district may
 * be null.
 */
public class Delivery {

    private String deliveryId;
    private String deliveryContact;
    private String deliveryPhone;
    private String deliveryAddress;
    private String deliveryProvince;
    private String deliveryCity;
    private String deliveryDistrict;

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getDeliveryContact() {
        return deliveryContact;
    }

    public void setDeliveryContact(String deliveryContact) {
        this.deliveryContact = deliveryContact;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryProvince() {
        return deliveryProvince;
    }

    public void setDeliveryProvince(String deliveryProvince) {
        this.deliveryProvince = deliveryProvince;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public String getDeliveryDistrict() {
        return deliveryDistrict;
    }

    public void setDeliveryDistrict(String deliveryDistrict) {
        this.deliveryDistrict = deliveryDistrict;
    }

    /**
     * Equality uses only deliveryId, and the classes must match exactly, so a probe carrying only
     * the id finds the full entry. The argument's deliveryId must not be null.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Delivery && (o.getClass() == getClass())) {
            Delivery delivery = (Delivery) o;
            return delivery.getDeliveryId().equals(deliveryId);
        }
        return false;
    }

    /**
     * Matches equals by hashing deliveryId alone, which must not be null.
     */
    @Override
    public int hashCode() {
        return 17 * 31 + deliveryId.hashCode();
    }
}
