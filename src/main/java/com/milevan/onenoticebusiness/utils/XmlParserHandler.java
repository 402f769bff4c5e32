/*
 * Extends SAX's DefaultHandler with a private, initially empty list of ProvinceModel objects; with
 * no callbacks overridden, parsing uses DefaultHandler's default behaviour.
 */
package com.milevan.onenoticebusiness.utils;

import com.milevan.onenoticebusiness.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler {

    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

}
