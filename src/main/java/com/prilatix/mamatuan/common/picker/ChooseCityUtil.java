/*
 * Builds a three-column region picker dialog from LitePal province, city and area records and
 * reports the confirmed choice through ChooseCityInterface.sure. createDialog fills the province
 * list, then showCities and showAreas cascade: each fills its column, checks one entry and refills
 * the next column from it. The fields provinces, cities and areas hold the rows behind the three
 * adapters, so the confirm button can map checked positions back to records. Cancelling, or
 * confirming with no province checked, reports nothing.
 */
package com.prilatix.mamatuan.common.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilatix.mamatuan.common.save.litepal.Area;
import com.prilatix.mamatuan.common.save.litepal.City;
import com.prilatix.mamatuan.common.save.litepal.Province;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker: a dialog with three lists, province, city and area. Choosing a province refills
 * the cities, choosing a city refills the areas. Cities and areas come from the lists the province
 * and city objects already hold, or from the stored rows while those lists are still empty.
 */
public class ChooseCityUtil {

    private Context context;
    private List<Province> provinces;
    /**
     * Rows behind lv_city; showCities replaces the whole list on each refill, so positions in
     * lv_city index into it.
     */
    private List<City> cities = new ArrayList<City>();
    private List<Area> areas = new ArrayList<Area>();
    private ListView lv_province;
    private ListView lv_city;
    private ListView lv_area;

    /**
     * The codes, else the names in oldCityArray (province, city, area; any may be null), preselect
     * the lists; otherwise the first entry of each is selected. allProvinceList may still be
     * filling; while it is empty the stored provinces are shown.
     */
    public void createDialog(Context context, String provinceCode, String cityCode, String[] oldCityArray,
                             final ChooseCityInterface chooseCityInterface, List<Province> allProvinceList) {
        this.context = context;
        // A null or empty list falls back to every stored province, so a list that is still
        // filling with 0 entries shows the database rows instead.
        provinces = allProvinceList != null && allProvinceList.size() > 0 ? allProvinceList : DataSupport.findAll(Province.class);
        String[] oldNames = new String[3];
        if (oldCityArray != null) {
            // Copying into a fixed array of 3 accepts shorter or longer input: a one-element array
            // leaves the city and area names null, and any entries past the third are ignored.
            System.arraycopy(oldCityArray, 0, oldNames, 0, Math.min(3, oldCityArray.length));
        }

        LinearLayout lists = new LinearLayout(context);
        // The lists are 240 dp tall, converted to pixels; at density 2.0 this gives 480 px.
        int height = (int) (240 * context.getResources().getDisplayMetrics().density);
        lv_province = addList(lists, height);
        lv_city = addList(lists, height);
        lv_area = addList(lists, height);
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click passes no code or name, so the city and area columns each fall back to
                // their first entry.
                showCities(position, null, null, null);
            }
        });
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAreas(position, null);
            }
        });

        List<String> names = new ArrayList<String>();
        List<String> codes = new ArrayList<String>();
        for (Province province : provinces) {
            names.add(province.getProvinceName());
            codes.add(province.getProvinceCode());
        }
        int provinceIndex = showList(lv_province, names, codes, provinceCode, oldNames[0]);
        // The city is preselected by code, else by name, but the area only by name, because
        // createDialog takes no area code.
        showCities(provinceIndex, cityCode, oldNames[1], oldNames[2]);

        new AlertDialog.Builder(context)
                .setTitle("选择地区")
                .setView(lists)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int p = lv_province.getCheckedItemPosition();
                        // A position of -1 happens when the province list is empty; in that case
                        // the callback is never called.
                        if (p < 0) {
                            return;
                        }
                        int c = lv_city.getCheckedItemPosition();
                        int a = lv_area.getCheckedItemPosition();
                        // An empty city or area column yields "" for both its name and its code.
                        String[] cityNames = {provinces.get(p).getProvinceName(),
                                c >= 0 ? cities.get(c).getCityName() : "",
                                a >= 0 ? areas.get(a).getAreaName() : ""};
                        String[] codeArray = {provinces.get(p).getProvinceCode(),
                                c >= 0 ? cities.get(c).getCityCode() : "",
                                a >= 0 ? areas.get(a).getAreaCode() : ""};
                        chooseCityInterface.sure(cityNames, codeArray);
                    }
                })
                .show();
    }

    private ListView addList(LinearLayout parent, int height) {
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Width 0 with weight 1 makes the three lists share the dialog width equally.
        parent.addView(listView, new LinearLayout.LayoutParams(0, height, 1));
        return listView;
    }

    /**
     * Fills the list and checks the entry with the code, else the one with the name, else the
     * first. Returns the checked position, -1 for an empty list.
     */
    private int showList(ListView listView, List<String> names, List<String> codes, String code, String name) {
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
        // Code wins over name. With codes [11, 12], names [X, Y], code 12 and name X, the index is
        // 1; an unknown code falls back to the name, then to 0.
        int index = code != null ? codes.indexOf(code) : -1;
        if (index < 0 && name != null) {
            index = names.indexOf(name);
        }
        if (index < 0 && names.size() > 0) {
            index = 0;
        }
        if (index >= 0) {
            listView.setItemChecked(index, true);
            listView.setSelection(index);
        }
        return index;
    }

    private void showCities(int provinceIndex, String cityCode, String cityName, String areaName) {
        // Resetting first means a province index of -1 leaves an empty city column, which in turn
        // empties the area column.
        cities = new ArrayList<City>();
        if (provinceIndex >= 0) {
            Province province = provinces.get(provinceIndex);
            // The province's own cityList is used when it is non-empty; otherwise its cities are
            // queried by provinceCode.
            cities = province.getCityList() != null && province.getCityList().size() > 0 ? province.getCityList()
                    : DataSupport.where("provinceCode = ?", province.getProvinceCode()).find(City.class);
        }
        List<String> names = new ArrayList<String>();
        List<String> codes = new ArrayList<String>();
        for (City city : cities) {
            names.add(city.getCityName());
            codes.add(city.getCityCode());
        }
        // The city position chosen here drives the area refill, which keeps the two columns in
        // step.
        showAreas(showList(lv_city, names, codes, cityCode, cityName), areaName);
    }

    private void showAreas(int cityIndex, String areaName) {
        areas = new ArrayList<Area>();
        if (cityIndex >= 0) {
            City city = cities.get(cityIndex);
            // Like the cities, areas come from the city's areaList when it is non-empty, else from
            // a query by cityCode.
            areas = city.getAreaList() != null && city.getAreaList().size() > 0 ? city.getAreaList()
                    : DataSupport.where("cityCode = ?", city.getCityCode()).find(Area.class);
        }
        List<String> names = new ArrayList<String>();
        List<String> codes = new ArrayList<String>();
        for (Area area : areas) {
            names.add(area.getAreaName());
            codes.add(area.getAreaCode());
        }
        showList(lv_area, names, codes, null, areaName);
    }
}
