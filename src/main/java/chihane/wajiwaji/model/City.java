package chihane.wajiwaji.model;

/**
 * A city of the address picker, read from assets/address.json; province_id is its province's id.
 */
public class City {

    private int id;
    private String name;
    private int province_id;

    public int getCityId() {
        return id;
    }

    public String getCityName() {
        return name;
    }

    public int getProvinceId() {
        return province_id;
    }
}
