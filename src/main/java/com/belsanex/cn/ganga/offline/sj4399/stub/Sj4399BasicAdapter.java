/*
 * Sets up and tears down the 4399 SingleOperateCenter across the game lifecycle. onInit builds an
 * OperateCenterConfig from the loaded GameConfig, with orientation, game key and name, and with
 * debug and excess support off. It then initializes the center with the activity and a
 * RechargeCallback. onDestroy destroys and clears the center, exit is confirmed at once, and music
 * always reports enabled.
 */
package com.belsanex.cn.ganga.offline.sj4399.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

public final class Sj4399BasicAdapter extends SFBasicAdapterBase {
    private SingleOperateCenter operateCenter;
    // SDK orientation values, indexed by the configured orientation index
    private static Integer[] orientations = {0, 1, 6, 7};

    static {
        // orientation labels, unused
        String[] orientationNames = {"\u6a2a\u5c4f", "\u7ad6\u5c4f", "\u6a2a\u5c4f180\u5ea6", "\u7ad6\u5c4f180\u5ea6"};
    }

	@Override
	public void onInit(Context ctx) {
		super.onInit(ctx);
		operateCenter = SingleOperateCenter.getInstance();

        OperateCenterConfig.Builder builder = new OperateCenterConfig.Builder(ctx);
        builder.setDebugEnabled(false);
        // Needs a loaded config: getConfig returns null on failure and these reads would then
        // throw.
        int pos = ConfigLoader.getInstance().getConfig().orientationIndex;
		Log.e("gavin", "pos=" + pos);
		builder.setOrientation(orientations[pos]);

        // Excess support starts off here; PayAdapter.pay resets it from extraMoney on each
        // purchase.
        builder.setSupportExcess(false);
		builder.setGameKey(ConfigLoader.getInstance().getConfig().gameKey);
		builder.setGameName(ConfigLoader.getInstance().getConfig().gameName);

        builder.build();

        Log.e("4399", "pay 0");
        // ctx must be an Activity because of this cast.
        operateCenter.init((Activity)ctx, new RechargeCallback(this));
	}
	
    @Override
	public void onPause(Context ctx) {
		super.onPause(ctx);
	}

	@Override
	public void onResume(Context ctx) {
		super.onResume(ctx);
	}

	@Override
	public void onDestroy(Context ctx) {
		super.onDestroy(ctx);
        // Relies on onInit having run, since operateCenter is only assigned there.
        operateCenter.destroy();
        operateCenter = null;
	}

	@Override
	public void onExit(Context ctx, SFGameExitListener exitListener) {
		// Exit is confirmed at once with true; a null listener is skipped.
		if (exitListener != null) exitListener.onGameExit(true);
	}

    @Override
    public final boolean isMusicEnabled(Context ctx) {
        return true;
    }

    @Override
    public final void viewMoreGames(Context ctx) {
    }
}
