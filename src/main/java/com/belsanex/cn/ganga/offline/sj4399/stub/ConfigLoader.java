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

	public final GameConfig getConfig() {
		
		try {
			if (config == null) {
				// The resource path is built from two SFUtilsInterface parts plus the
				// "_sj4399.data" suffix.
				InputStream localInputStream = ConfigLoader.class.getResourceAsStream(SFUtilsInterface.ba() + SFUtilsInterface.cc() + "_sj4399"+ ".data");
				IPW localOutputStream = SFUtilsInterface.iw();

				// Copies the whole stream in 4096-byte chunks; read returns -1 at the end.
				byte[] arrayOfByte = new byte[4096];
				while (true) {
					int i = localInputStream.read(arrayOfByte, 0,arrayOfByte.length);
					if (i < 0) {
						break;
					}
					if (i > 0) {
						localOutputStream.write(arrayOfByte, 0, i);
					}
				}
				
				// Lazy load: a parse failure leaves config null, so the next call tries again. Any
				// exception, including a missing resource, returns null.
				if (parseConfig(localOutputStream.toByteArray())) {
					return config;
				}
				config = null;
				return config;
			}
			return config;
		} catch (Throwable t) {
			return null;
		}
	}
	
	/**
	 * Layout after decoding: U32 header that must equal SFUtilsInterface.m(), two length-prefixed
	 * strings (key, name), two I32s (extraMoney, orientationIndex), then a U16 count of pay
	 * points.
	 */
	private static boolean parseConfig(byte[] paramArrayOfByte) {
		try {
			// The static config is assigned before parsing, so callers must use the return value
			// to see whether it parsed.
			config = new GameConfig();
			IPR localInputStream = SFUtilsInterface.ir(SFUtilsInterface.d(paramArrayOfByte, 7));
			int header = (int) localInputStream.readU32();
			if (header != SFUtilsInterface.m())
				return false;

			config.gameKey = localInputStream
					.readUTF8AsStringWithLength(2);
			config.gameName = localInputStream
					.readUTF8AsStringWithLength(2);
			config.extraMoney = localInputStream.readI32();
			config.orientationIndex = localInputStream.readI32();


			int listCount = localInputStream.readU16();
			for (int i = 0; i < listCount; ++i) {
				// Each pay point holds U16 percent, U16 payId, a length-prefixed name and a U16
				// basePrice.
				PayPoint point = new PayPoint();
				point.percent = ((int) localInputStream.readU16());
				point.payId = ((int) localInputStream.readU16());
				point.productName = localInputStream
						.readUTF8AsStringWithLength(2);
                point.basePrice = ((int) localInputStream.readU16());
				config.payPoints.add(point);
			}
			
			return true;
		} catch (Throwable localThrowable) {
		}
		
		return false;
	}
}
