/*
 * Maps a HotProductionBean's filetype to the BaseModel subclass that renders it, and holds the
 * item type codes used for that mapping. Only the picture and video cases pass the bean on; the
 * head, footer and Ren cases build new models without using the bean. Any filetype the switch does
 * not list, such as 3, returns null, so callers must check for null before using the result.
 */
package com.milevan.onenoticebusiness.model;

import com.milevan.onenoticebusiness.bean.HotProductionBean;

public class ModelFaker {

    /**
     * Footer
     */
    public static final int ITEM_FOOTER = -1;
    /**
     * 热门 Banner
     */
    public static final int ITEM_HEAD = -2;
    /**
     * 热门图片
     */
    public static final int ITEM_HOT_PIC = 0;
    /**
     * 热门视频
     */
    public static final int ITEM_HOT_VIDEO = 1;
    /**
     * 艺人
     */
    public static final int ITEM_ACTOR = 2;
    /**
     * 黑马头部
     */
    public static final int ITEM_REN_HEAD = 5;
    /**
     * 黑马
     */
    public static final int ITEM_REN_PIC = 4;


    /**
     * bean must not be null, since its filetype is read first. For example, filetype -2 builds a
     * HotHeadModel, whose constructor starts a banner request right away.
     */
    public static BaseModel fakeHotProductionItem(HotProductionBean bean) {

        switch (bean.filetype) {
            case ITEM_HOT_PIC:
                return new HotPicModel(bean);
            case ITEM_HOT_VIDEO:
                return new HotVideoModel(bean);
            case ITEM_HEAD:
                return new HotHeadModel();
            case ITEM_FOOTER:
                return new FooterModel();
            case ITEM_REN_HEAD:
                return new RenHeadModel();
            case ITEM_REN_PIC:
                return new RenPicModel();
            default:
                return null;
        }
    }
}
