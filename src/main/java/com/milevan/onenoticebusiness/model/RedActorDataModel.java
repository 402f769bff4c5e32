/*
 * Holds int ids and counters plus nickname and imageurl; weight is an int here.
 */
package com.milevan.onenoticebusiness.model;

public class RedActorDataModel {
	public int id,identity,crown,intagral,attention,follownum,weight;
	public String nickname,imageurl;
}
