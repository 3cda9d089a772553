/*
 * Factory for this channel's adapters. Each create method builds its adapter on first use, returns
 * that same object on later calls and ignores the context and string arguments. If a constructor
 * throws, the stack trace is printed and null is returned. getId passes the String built from the
 * id bytes to SFUtilsInterface.pl, and getType returns the constant 21.
 */
package com.belsanex.cn.ganga.offline.sj4399.stub;

import android.content.Context;

import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

public class SFChannelAdapter implements SFIAdapterFactory {

    private Sj4399BasicAdapter basicAdapter;
    private PayAdapter payAdapter;
	private LogoAdapter logoAdapter;
    /**
     * Turned into a String on each getId call.
     */
    private static final byte[] id = new byte[] { 123, 51, 49, 51, 99, 51, 57, 97, 53, 45, 99, 97, 55, 101, 97, 54, 102, 54, 125 };

    @Override
    public Sj4399BasicAdapter createBasicAdapter(Context ctx, String arg) {
        try {
            // Lazy creation without locking; each factory instance keeps its own adapter.
            if (basicAdapter == null) basicAdapter = new Sj4399BasicAdapter();
            return basicAdapter;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public SFPayAdapter createPayAdapter(Context ctx, String arg) {
        try {
            if (payAdapter == null) payAdapter = new PayAdapter();
            return payAdapter;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
	public SFILogoAdapter createLogoAdapter(Context ctx, String arg) {
		try {
			if (logoAdapter == null) logoAdapter = new LogoAdapter();
			return logoAdapter;
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
	}

    @Override
    public long getId() {
        return SFUtilsInterface.pl(new String(id));
    }

    @Override
    public int getType() {
        return 21;
    }
}
