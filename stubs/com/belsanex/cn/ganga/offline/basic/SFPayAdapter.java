package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

/** Stand-in for the offline SDK core that loads this channel (not served by any registry). */
public interface SFPayAdapter {
    boolean isPaid(Context ctx, String unitCode);

    void setPaid(Context ctx, String unitCode);

    void pay(Context ctx, String purchaseCode, SFIPayResultListener resultListener);

    boolean recharge(Context ctx, String unitCode, int ratio, String itemName, String extra, SFIPayResultListener resultListener);

    void showUI(Context ctx);

    byte[] call(Context ctx, byte[] buf);
}
