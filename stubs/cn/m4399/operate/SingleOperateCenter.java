package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.m4399.recharge.RechargeOrder;

/**
 * Stand-in for the 4399 single-player SDK (a billing service, not served by any registry): each
 * recharge is answered unpaid, unless a test's own call to setPaidForTests says otherwise.
 */
public class SingleOperateCenter {
    private static final SingleOperateCenter instance = new SingleOperateCenter();
    private static boolean paid;
    public OperateCenterConfig config;
    public SingleRechargeListener listener;
    public String amount;
    public String productName;

    public interface SingleRechargeListener {
        void onRechargeFinished(boolean isSuccess, String msg);

        boolean notifyDeliverGoods(boolean isSuccess, RechargeOrder rechargeOrder);
    }

    public static SingleOperateCenter getInstance() {
        return instance;
    }

    /** For tests only. */
    public static void setPaidForTests(boolean answerPaid) {
        paid = answerPaid;
    }

    public void init(Activity activity, SingleRechargeListener rechargeListener) {
        config = OperateCenterConfig.current;
        listener = rechargeListener;
        Log.i("4399stub", "init orientation=" + config.orientation + " gameKey=" + config.gameKey + " gameName=" + config.gameName);
    }

    public void setSupportExcess(boolean supportExcess) {
        config.supportExcess = supportExcess;
    }

    public void recharge(Context ctx, String amount, String productName) {
        this.amount = amount;
        this.productName = productName;
        Log.i("4399stub", "recharge amount=" + amount + " product=" + productName + " supportExcess=" + config.supportExcess + " paid=" + paid);
        listener.notifyDeliverGoods(paid, new RechargeOrder());
        listener.onRechargeFinished(paid, paid ? "paid" : "unpaid");
    }

    public void destroy() {
        listener = null;
    }
}
