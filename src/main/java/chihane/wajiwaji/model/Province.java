package chihane.wajiwaji.model;

/**
 * A province of the address picker, read from assets/address.json.
 */
public class Province {

    private int id;
    private String name;

    public int getProvinceId() {
        return id;
    }

    public String getProvinceName() {
        return name;
    }
}
