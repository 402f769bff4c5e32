/*
 * Abstract base for items given to MultiTypeAdapter: each subclass turns itself into an adapter
 * item through createItem. The constructor assigns a random id and sets both timestamps to the
 * moment of creation.
 */
package com.milevan.onenoticebusiness.model;

import android.content.Context;

import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;

import java.util.Date;
import java.util.Random;

/**
 * Description: 首页 item 基类
 *
 * @see MultiTypeAdapter
 */
public abstract class BaseModel {
    /**
     * ID
     */
    public final int id;
    /**
     * 创建时间
     */
    public final Date createdAt;
    /**
     * 更新时间
     */
    public final Date updatedAt;

    public BaseModel() {
        // nextInt(10000) gives a value from 0 to 9999, drawn from a new Random each time, so two
        // models may end up with the same id.
        id = new Random().nextInt(10000);
        createdAt = new Date();
        updatedAt = new Date();
    }

    /**
     * Each subclass returns its own item type, built from this model, the given adapter and, for
     * some, the context.
     */
    public abstract MultiTypeAdapter.IItem createItem(MultiTypeAdapter adapter, Context context);
}
