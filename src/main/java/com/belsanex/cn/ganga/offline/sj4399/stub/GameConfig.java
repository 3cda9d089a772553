/*
 * Plain holder for the values ConfigLoader parses; payPoints starts empty and is filled in file
 * order.
 */
package com.belsanex.cn.ganga.offline.sj4399.stub;

import java.util.ArrayList;
import java.util.List;

public final class GameConfig {
	public int orientationIndex;
	public int extraMoney;
	public String gameName;
	public String gameKey;
	public List<PayPoint> payPoints = new ArrayList<PayPoint>();
}
