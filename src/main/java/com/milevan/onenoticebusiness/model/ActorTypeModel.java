/*
 * Plain holder of an id and a type name, each with a getter.
 */
package com.milevan.onenoticebusiness.model;

/**
 * 通告类型
 */
public class ActorTypeModel {

    public int id;
    public String typename;

    public int getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }
}
