/*
 * Holds retCode and data typed as an array of java.lang.reflect.Array.
 */
package com.milevan.onenoticebusiness.models;

import java.lang.reflect.Array;

public class MenberDeleteModel extends baseModel{
	public int retCode;
	public Array data[];
}
