package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;
import android.view.View;

/** Stand-in for the offline SDK core that loads this channel (not served by any registry). */
public interface SFILogoAdapter {
    View getAnimationView(Context ctx, boolean hasVideo, SFAnimationCompleteCallback completionHandler);
}
