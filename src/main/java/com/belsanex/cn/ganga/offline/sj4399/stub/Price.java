package com.belsanex.cn.ganga.offline.sj4399.stub;

import java.math.BigDecimal;

/**
 * Package-private wrapper around the BigDecimal amount in PayAdapter's price calculation.
 */
public final class Price {
	BigDecimal amount;
	
	Price(BigDecimal a)
	{
		this.amount = a;
	}
}
