/*
 * Lazily loads and caches this channel's GameConfig from a bundled resource. getConfig reads the
 * whole stream into an IPW buffer and hands the bytes to parseConfig. parseConfig transforms them
 * through SFUtilsInterface.d, checks a header value, then reads the fields and pay points in a
 * fixed order. The instance and the parsed config are static and have no locking.
 */
package com.belsanex.cn.ganga.offline.sj4399.stub;

import com.belsanex.cn.ganga.offline.basic.IPR;
import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

import java.io.InputStream;

public class ConfigLoader {

	private static ConfigLoader instance;
	private static GameConfig config;

	private ConfigLoader() {
	}

	public static ConfigLoader getInstance() {
		if (instance == null) {
			instance = new ConfigLoader();
		}
		return instance;
	}

	/**
	 * Returns the cached config, loading it on the first call. On any failure it returns null and
	 * config stays null, so the next call tries the load again.
	 */
	public final GameConfig getConfig() {
		
		try {
			if (config == null) {
				InputStream in = ConfigLoader.class.getResourceAsStream(SFUtilsInterface.ba() + SFUtilsInterface.cc() + "_sj4399.data");
				IPW out = SFUtilsInterface.iw();

				byte[] buffer = new byte[4096];
				while (true) {
					// read returns -1 at end of stream; zero-byte reads are skipped and the loop
					// continues.
					int count = in.read(buffer, 0, buffer.length);
					if (count < 0) {
						break;
					}
					if (count > 0) {
						out.write(buffer, 0, count);
					}
				}
				
				if (parseConfig(out.toByteArray())) {
					return config;
				}
				// Drops the partly filled object that parseConfig created, so a failed parse is
				// never cached.
				config = null;
				return config;
			}
			return config;
		} catch (Throwable t) {
			return null;
		}
	}
	
	private static boolean parseConfig(byte[] data) {
		try {
			config = new GameConfig();
			IPR reader = SFUtilsInterface.ir(SFUtilsInterface.d(data, 7));
			// The format is a header equal to SFUtilsInterface.m(), then the key and the name as
			// UTF-8 strings with 2-byte lengths, two 32-bit ints (extraMoney, orientationIndex), a
			// 16-bit count and that many pay point records.
			int header = (int) reader.readU32();
			if (header != SFUtilsInterface.m())
				return false;

			config.gameKey = reader
					.readUTF8AsStringWithLength(2);
			config.gameName = reader
					.readUTF8AsStringWithLength(2);
			config.extraMoney = reader.readI32();
			config.orientationIndex = reader.readI32();


			int listCount = reader.readU16();
			for (int i = 0; i < listCount; ++i) {
				// Each record holds percent, payId, productName and basePrice; each number is an
				// unsigned 16-bit value, 0 to 65535.
				PayPoint point = new PayPoint();
				point.percent = reader.readU16();
				point.payId = reader.readU16();
				point.productName = reader
						.readUTF8AsStringWithLength(2);
                point.basePrice = reader.readU16();
				config.payPoints.add(point);
			}
			
			return true;
		} catch (Throwable ignored) {
		}
		
		return false;
	}
}
