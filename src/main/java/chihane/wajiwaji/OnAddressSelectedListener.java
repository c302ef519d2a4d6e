package chihane.wajiwaji;

import chihane.wajiwaji.model.City;
import chihane.wajiwaji.model.District;
import chihane.wajiwaji.model.Province;

/**
 * Told the picked area by BottomDialog. city and district are null when the level above has none.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, District district);
}
