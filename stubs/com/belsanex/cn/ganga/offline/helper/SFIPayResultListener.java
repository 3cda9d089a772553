package com.belsanex.cn.ganga.offline.helper;

/** Stand-in for a listener that the game hands to the offline SDK core (not served by any registry). */
public interface SFIPayResultListener {
    void onSuccess(String msg);

    void onFailed(String msg);
}
