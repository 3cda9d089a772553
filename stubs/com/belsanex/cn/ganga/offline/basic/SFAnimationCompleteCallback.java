package com.belsanex.cn.ganga.offline.basic;

/** Stand-in for the offline SDK core that loads this channel (not served by any registry). */
public interface SFAnimationCompleteCallback {
}
