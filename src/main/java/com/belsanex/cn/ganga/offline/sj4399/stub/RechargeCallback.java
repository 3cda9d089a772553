package com.belsanex.cn.ganga.offline.sj4399.stub;

import android.util.Log;

import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

/**
 * Receives 4399 recharge results and forwards them to the listener that PayAdapter.pay stored,
 * then reports code 0 for success or 65535 for failure. The adapter passed to the constructor is
 * not kept, and onRechargeFinished only logs.
 */
final class RechargeCallback implements SingleOperateCenter.SingleRechargeListener {

    RechargeCallback(Sj4399BasicAdapter adapter){
    }
    @Override
    public final void onRechargeFinished(boolean isSuccess, String msg) {
        Log.e("4399", "pay finish");
    }

    @Override
    public final synchronized boolean notifyDeliverGoods(boolean isSuccess, RechargeOrder rechargeOrder) {
        if (isSuccess) {
            PayAdapter.getResultListener().onSuccess("SUCCESS");
            PayAdapter.reportResult(0, "success");
            Log.e("4399","pay success");
            return true;
        }else {
            PayAdapter.getResultListener().onFailed("fail");
            PayAdapter.reportResult(65535, "fail");
            Log.e("4399","pay fail");
            return false;
        }
    }
}
