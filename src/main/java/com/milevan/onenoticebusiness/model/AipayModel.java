/*
 * Holds one string payload in data, with no return code or message field.
 */
package com.milevan.onenoticebusiness.model;

public class AipayModel {
    public String data;
}
