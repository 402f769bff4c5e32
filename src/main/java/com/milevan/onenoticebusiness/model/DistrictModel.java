/*
 * Holds a district's name and zipcode, both as strings.
 */
package com.milevan.onenoticebusiness.model;

public class DistrictModel {
    public String name;
    public String zipcode;
}
