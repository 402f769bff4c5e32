/*
 * The picker labels each province with its name through getPickerViewText; getCityList gives its
 * cities, and each city holds a name and a list of area names.
 */
package com.milevan.onenoticebusiness.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * province.json 里的一个省: 名称和它的城市
 */
public class CityModel implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        public String name;
        public List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
