/*
 * Logo adapter for this channel that supplies no animation view: it returns null and does not call
 * the completion handler.
 */
package com.belsanex.cn.ganga.offline.sj4399.stub;

import android.content.Context;
import android.view.View;

import com.belsanex.cn.ganga.offline.basic.SFAnimationCompleteCallback;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;

public final class LogoAdapter implements SFILogoAdapter {
	@Override
	public View getAnimationView(Context mContext, boolean hasVideo, SFAnimationCompleteCallback completionHandler) {
		return null;
	}
}
