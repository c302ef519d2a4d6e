/*
 * Loads every province, city and district once in the constructor, then walks the three lists with
 * the level field. showCities and showDistricts filter the flat data by the parent's id into the
 * cities or districts field, set level, and call showList to refill the single adapter and the
 * tabs. The list click handler reads level to decide which list a row position points into, so
 * level, province, city, cities and districts have to stay in step with what the adapter shows.
 * Each finished pick goes to select.
 */
package chihane.wajiwaji;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import net.mellenor.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import chihane.wajiwaji.model.City;
import chihane.wajiwaji.model.District;
import chihane.wajiwaji.model.Province;

/**
 * Address picker shown at the bottom of the screen. The list offers the provinces, then the
 * picked province's cities, then the picked city's districts; the tabs above it show the picks so
 * far and lead back to their level. Picking a district, or a province or city that has nothing
 * below it, reports the picks to the listener and dismisses the dialog.
 */
public class BottomDialog extends Dialog {

    /**
     * showList compares levels with >= as well as ==, so these values must keep their order:
     * province 0, city 1, district 2.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_DISTRICT = 2;

    /**
     * The area data of assets/address.json: three flat lists, each row holding its parent's id.
     */
    private static class AddressData {
        /**
         * Gson fills these by field name from the JSON's top-level keys; a key absent from the
         * file leaves its list null.
         */
        List<Province> provinces;
        List<City> cities;
        List<District> districts;
    }

    private OnAddressSelectedListener listener;
    private AddressData data;

    /**
     * Which list the adapter shows now; the show methods set it only after they know their list is
     * non-empty.
     */
    private int level;
    /**
     * The picks so far; showCities and showDistricts filter by their ids, and showList reads their
     * names for the tabs above the current level.
     */
    private Province province;
    private City city;
    /**
     * Cities of the picked province in data order, so row i of the city list is cities.get(i); it
     * is cleared and refilled, never reassigned.
     */
    private List<City> cities = new ArrayList<>();
    private List<District> districts = new ArrayList<>();

    private TextView tabProvince;
    private TextView tabCity;
    private TextView tabDistrict;
    private ArrayAdapter<String> adapter;

    public BottomDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android refuses a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.address_bottom_dialog);
        // Full width at the bottom edge, without the framed background of the default dialog.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The asset is read and parsed on the calling thread; a read failure surfaces as
        // IllegalStateException from this constructor.
        data = loadData(context);

        tabProvince = (TextView) findViewById(R.id.address_tab_province);
        tabCity = (TextView) findViewById(R.id.address_tab_city);
        tabDistrict = (TextView) findViewById(R.id.address_tab_district);
        ListView listView = (ListView) findViewById(R.id.address_list);
        adapter = new ArrayAdapter<>(context, R.layout.address_item, new ArrayList<String>());
        listView.setAdapter(adapter);

        tabProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProvinces();
            }
        });
        // tabCity is visible only at city level or deeper, so province is already set whenever it
        // can be tapped.
        tabCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCities();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list of the current level; at LEVEL_CITY, position 2 is
                // cities.get(2), the third city of the picked province in data order.
                switch (level) {
                    case LEVEL_PROVINCE:
                        province = data.provinces.get(position);
                        showCities();
                        break;
                    case LEVEL_CITY:
                        city = cities.get(position);
                        showDistricts();
                        break;
                    case LEVEL_DISTRICT:
                        select(province, city, districts.get(position));
                        break;
                }
            }
        });

        // Everything showProvinces reads, the data and the views, is set above, so this call has
        // to stay last.
        showProvinces();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The reader is closed in finally even when Gson fails; only IOException is wrapped, so Gson's
     * own runtime parse errors pass through unchanged.
     */
    private static AddressData loadData(Context context) {
        try {
            Reader reader = new InputStreamReader(context.getAssets().open("address.json"), "UTF-8");
            try {
                return new Gson().fromJson(reader, AddressData.class);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read assets/address.json", e);
        }
    }

    private void showProvinces() {
        level = LEVEL_PROVINCE;
        List<String> names = new ArrayList<>();
        for (Province p : data.provinces) {
            names.add(p.getProvinceName());
        }
        showList(names);
    }

    /**
     * For a province with id 11, this keeps each City whose province_id is 11. If none match, the
     * pick ends here with city and district null, and neither level nor the list changes.
     */
    private void showCities() {
        cities.clear();
        for (City c : data.cities) {
            if (c.getProvinceId() == province.getProvinceId()) {
                cities.add(c);
            }
        }
        if (cities.isEmpty()) {
            select(province, null, null);
            return;
        }
        level = LEVEL_CITY;
        List<String> names = new ArrayList<>();
        for (City c : cities) {
            names.add(c.getCityName());
        }
        showList(names);
    }

    private void showDistricts() {
        districts.clear();
        for (District d : data.districts) {
            if (d.getCityId() == city.getCityId()) {
                districts.add(d);
            }
        }
        // A city without districts ends the pick with its province and city and a null district.
        if (districts.isEmpty()) {
            select(province, city, null);
            return;
        }
        level = LEVEL_DISTRICT;
        List<String> names = new ArrayList<>();
        for (District d : districts) {
            names.add(d.getDistrictName());
        }
        showList(names);
    }

    /**
     * Fills the list and sets the tabs: one per level reached, the picked name on the levels above
     * and "请选择" (highlighted) on the current one.
     */
    private void showList(List<String> names) {
        adapter.clear();
        adapter.addAll(names);
        String pleaseSelect = getContext().getString(R.string.address_please_select);
        int current = getContext().getResources().getColor(R.color.mainPink);
        int picked = getContext().getResources().getColor(R.color.blueGreyOne);

        // At LEVEL_DISTRICT, for example, the province and city tabs show the picked names in the
        // picked colour, and the district tab is shown in the current colour.
        tabProvince.setText(level == LEVEL_PROVINCE ? pleaseSelect : province.getProvinceName());
        tabProvince.setTextColor(level == LEVEL_PROVINCE ? current : picked);
        tabCity.setVisibility(level >= LEVEL_CITY ? View.VISIBLE : View.GONE);
        if (level >= LEVEL_CITY) {
            tabCity.setText(level == LEVEL_CITY ? pleaseSelect : city.getCityName());
            tabCity.setTextColor(level == LEVEL_CITY ? current : picked);
        }
        tabDistrict.setVisibility(level == LEVEL_DISTRICT ? View.VISIBLE : View.GONE);
        tabDistrict.setTextColor(current);
    }

    /**
     * The parameters, not the fields, are passed on, so each caller chooses which levels are null;
     * the listener is told before the dialog is dismissed.
     */
    private void select(Province province, City city, District district) {
        if (listener != null) {
            listener.onAddressSelected(province, city, district);
        }
        dismiss();
    }
}
