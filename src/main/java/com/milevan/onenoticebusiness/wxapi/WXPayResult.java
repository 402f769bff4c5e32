/*
 * EventBus payload for a WeChat Pay outcome: type is 0 for success and -1 for cancel or error, and
 * comefrom carries the payment's origin value.
 */
package com.milevan.onenoticebusiness.wxapi;

/**
 * 自定义微信支付状态
 */
public class WXPayResult {
    /**
     * 是否成功
     */
    public int type;
    public int comefrom;
    public WXPayResult(int type,int comefrom){
        this.type=type;
        this.comefrom=comefrom;
    }
}
