package com.milevan.onenoticebusiness.model;

/**
 * 省份 (XmlParserHandler 的列表元素)
 */
public class ProvinceModel {
}
