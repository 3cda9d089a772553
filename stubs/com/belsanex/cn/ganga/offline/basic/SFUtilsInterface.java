package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the offline SDK core's utilities (not served by any registry). There is no
 * analytics server: up appends the queued records to a file in the context's files folder.
 */
public final class SFUtilsInterface {
    public static final String RECORDS_FILE = "sf_records.bin";
    private static final int ADAPTER_VERSION = 1;
    private static final List<byte[]> records = new ArrayList<byte[]>();
    private static long installId;
    private static boolean paying;

    public static IPW iw() {
        return new IPW();
    }

    public static IPR ir(byte[] data) {
        return new IPR(data);
    }

    public static String ba() {
        return "/";
    }

    public static String cc() {
        return "ganga";
    }

    /** Hands the data on unchanged: the channel data file ships unencoded. */
    public static byte[] d(byte[] data, int key) {
        return data;
    }

    /** The U32 header that a channel data file starts with. */
    public static int m() {
        return 0x53460001;
    }

    /** "{8 hex digits-8 hex digits}" to the long that its 16 hex digits make. */
    public static long pl(String id) {
        return Long.parseUnsignedLong(id.replaceAll("[{}-]", ""), 16);
    }

    public static synchronized long gi() {
        if (installId == 0) installId = new Random().nextLong();
        return installId;
    }

    public static int gv(String adapterClassName) {
        return ADAPTER_VERSION;
    }

    /** The channel code: the package segment after "offline." in the adapter's class name. */
    public static String gc(String adapterClassName) {
        String rest = adapterClassName.substring(adapterClassName.indexOf("offline.") + 8);
        return rest.substring(0, rest.indexOf('.'));
    }

    public static synchronized void a(byte[] record, int length) {
        records.add(Arrays.copyOf(record, length));
    }

    public static synchronized void up(Context ctx) throws IOException {
        int bytes = 0;
        try (FileOutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), RECORDS_FILE), true)) {
            for (byte[] record : records) {
                out.write(record);
                bytes += record.length;
            }
        }
        records.clear();
        Log.i("SFUtilsInterface", "up: " + bytes + " bytes of records written to " + RECORDS_FILE);
    }

    public static void sp(boolean payInProgress) {
        paying = payInProgress;
    }
}
