package chihane.wajiwaji.model;

/**
 * A district of the address picker, read from assets/address.json; city_id is its city's id.
 */
public class District {

    private int id;
    private String name;
    private int city_id;

    public int getDistrictId() {
        return id;
    }

    public String getDistrictName() {
        return name;
    }

    public int getCityId() {
        return city_id;
    }
}
