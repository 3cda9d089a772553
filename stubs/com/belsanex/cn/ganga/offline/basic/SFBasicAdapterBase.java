package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

/** Stand-in for the offline SDK core that loads this channel (not served by any registry). */
public abstract class SFBasicAdapterBase {
    public void onInit(Context ctx) {
    }

    public void onPause(Context ctx) {
    }

    public void onResume(Context ctx) {
    }

    public void onDestroy(Context ctx) {
    }

    public abstract void onExit(Context ctx, SFGameExitListener exitListener);

    public abstract boolean isMusicEnabled(Context ctx);

    public abstract void viewMoreGames(Context ctx);
}
