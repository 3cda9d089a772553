package com.belsanex.cn.ganga.offline.sj4399.stub;

/**
 * One purchasable item from the config; pay matches purchase codes against payId.
 */
public final class PayPoint {
	public int basePrice;
	public int payId;
	public int percent;
	public String productName;
}
