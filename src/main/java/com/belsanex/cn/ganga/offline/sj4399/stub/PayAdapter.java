/*
 * Runs a purchase through the 4399 SingleOperateCenter and reports its outcome. pay finds the
 * configured PayPoint whose payId equals the numeric purchase code, computes the charge as
 * basePrice times percent over 100, sets excess support from extraMoney and starts a recharge. The
 * listener, context and chosen point sit in static fields that RechargeCallback later reads
 * through getResultListener and reportResult, and a second pay call overwrites them.
 */
package com.belsanex.cn.ganga.offline.sj4399.stub;

import android.content.Context;
import android.util.Log;

import cn.m4399.operate.SingleOperateCenter;

import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import java.math.BigDecimal;

public final class PayAdapter implements SFPayAdapter {

	private static SFIPayResultListener resultListener;
	private static Context payContext;
	private ConfigLoader configLoader = null;
	private static PayPoint payPoint = null;

	public PayAdapter() {
	}

	public static SFIPayResultListener getResultListener() {
		return resultListener;
	}

	/**
	 * Writes a record: an I32 tag, a U32 length slot, then gi(), the pay id, gv and gc of the
	 * SFChannelAdapter class name, the base price, the result code, the current time and msg. The
	 * bytes go to SFUtilsInterface.a, then up() is called with the stored context. Any exception,
	 * including one from a null payPoint, is swallowed.
	 */
	public static void reportResult(int code, String msg) {
		try {
			IPW os = SFUtilsInterface.iw();

			os.writeI32(158);
			// placeholder for the payload length, filled in below
			os.writeU32(0x00);
			os.writeI64(SFUtilsInterface.gi());
			os.writeI32(payPoint.payId);
			os.writeI32(SFUtilsInterface.gv(SFChannelAdapter.class.getName()));
			os.writeUTF8WithLength(SFUtilsInterface.gc(SFChannelAdapter.class.getName()), 2);
			os.writeI32(payPoint.basePrice);
			os.writeI16(code);
			os.writeI64(System.currentTimeMillis());
			os.writeUTF8WithLength(msg, 2);
			// The 8 covers the 4-byte tag and the 4-byte slot at offset 4, so the slot gets the
			// byte count after it; a 40-byte record stores 32.
			os.writeI32At(os.getLength() - 8/* length without the 8-byte header */, 4);

			byte[] analytics = os.toByteArray();
			SFUtilsInterface.a(analytics, os.getLength());
			
			SFUtilsInterface.up(payContext);
		} catch (Throwable t) {

		}
	}
	
	@Override
	public final boolean isPaid(Context ctx, String unitCode) {
        return false;
    }
	
	@Override
	public final void setPaid(Context ctx, String unitCode) {
	}
	
	@Override
	public final void pay(Context ctx,final String purchaseCode,final SFIPayResultListener resultListener) {
		try {
			// Reset first, so a code with no match leaves payPoint null and reaches the throw
			// below.
			payPoint = null;
			PayAdapter.resultListener = resultListener;
			PayAdapter.payContext = ctx;
			configLoader = ConfigLoader.getInstance();
			GameConfig config = configLoader.getConfig();
			// A non-numeric code throws NumberFormatException, which the catch handles like an
			// unknown code.
			int i = Integer.parseInt(purchaseCode);
			for (PayPoint point : config.payPoints) {
				if (point.payId == i) {
					payPoint = point;
					break;
				}
			}
			if (payPoint == null) {
				throw new Exception("DONT FIND PAY POINT");
			}
			// The price is basePrice times percent divided by 100, then truncated by intValue:
			// basePrice 1000 and percent 85 give 850, while 301 and 33 give 99.33, sent as 99.
			Price money = new Price(new BigDecimal(payPoint.basePrice));
			Price processedPrice = new Price(money.amount.multiply(new BigDecimal(payPoint.percent)));
			processedPrice = new Price(processedPrice.amount.divide(new BigDecimal(100)));
			int price = processedPrice.amount.intValue();
			boolean supportExcess = true;
			Log.e("4399", "price=" + price);
			Log.e("4399",
					"config.extraMoney="
							+ ConfigLoader.getInstance().getConfig().extraMoney);

			// extraMoney 0 turns excess support on and 1 turns it off; any other value leaves the
			// SDK setting unchanged, although the log still prints true.
			if (ConfigLoader.getInstance().getConfig().extraMoney == 0) {
				supportExcess = true;
				SingleOperateCenter.getInstance().setSupportExcess(supportExcess);
			} else if (ConfigLoader.getInstance().getConfig().extraMoney == 1) {
				supportExcess = false;
				SingleOperateCenter.getInstance().setSupportExcess(supportExcess);
			}
			Log.e("4399", "supportExcess=" + supportExcess);
			Log.e("4399", "payPoint.productname=" + payPoint.productName);
			// The result arrives asynchronously in RechargeCallback.notifyDeliverGoods.
			SingleOperateCenter.getInstance().recharge(ctx, String.valueOf(price) , payPoint.productName);
			return;
		} catch (Throwable t) {
			// Any failure before the recharge starts is reported through sp(false); the result
			// listener is not called.
			SFUtilsInterface.sp(false);
			Log.e("4399", "pay error");
	    }
	}

 	@Override
 	public boolean recharge(Context ctx, String arg1, int ratio,
 			String arg3, String arg4, SFIPayResultListener resultListener) {
 		return false;
 	}

	 @Override
	 public void showUI(Context context) {

	 }

	@Override
	public final byte[] call(Context ctx, byte[] buf) {
		return null;
	}
}
