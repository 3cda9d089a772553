package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

/** Stand-in for the offline SDK core that loads this channel (not served by any registry). */
public interface SFIAdapterFactory {
    SFBasicAdapterBase createBasicAdapter(Context ctx, String arg);

    SFPayAdapter createPayAdapter(Context ctx, String arg);

    SFILogoAdapter createLogoAdapter(Context ctx, String arg);

    long getId();

    int getType();
}
