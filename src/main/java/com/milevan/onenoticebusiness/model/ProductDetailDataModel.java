/*
 * Plain holder of public mutable fields; height and weight are strings here, while age is an int.
 */
package com.milevan.onenoticebusiness.model;

public class ProductDetailDataModel {
	public String content;
	public int filetype,id,userid,collectionnum,dznum,crown,identity,follownum,age,attention,collect,like;
	public String createtime,fuser,height,imageurl,jobname,lablename,nickname,style,title,videourl,weight,worksimg;
}
