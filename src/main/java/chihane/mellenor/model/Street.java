/*
 * Plain record of a street: numeric id, name, and the id of its county.
 */
package chihane.mellenor.model;

public class Street {

    public int id;
    public String name;
    public int county_id;

}
