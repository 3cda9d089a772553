/*
 * Checks the channel under Robolectric: the splash hand-off, the factory loaded by reflection,
 * init configuring the SDK from the channel data file, pricing and the record a pay writes, and
 * exit and destroy. JUnit makes a new instance per test, so each test gets its own activity and
 * answer list. SingleOperateCenter is a process-wide singleton, so tests read its public fields
 * after calling the adapter. They reset what they change, such as the paid flag.
 */
package com.belsanex.cn.ganga.offline.sj4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.m4399.operate.SingleOperateCenter;

import com.belsanex.cn.ganga.offline.HostExample;
import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.belsanex.cn.ganga.offline.helper.SFOfflineSplashActivity;
import com.belsanex.cn.ganga.offline.sj4399.adapter.ChannelAdapterName;
import com.belsanex.cn.ganga.offline.sj4399.stub.SFChannelAdapter;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * Its files folder is where SFUtilsInterface.up appends the records file.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Listener answers are kept in call order, so tests can assert on the exact sequence.
     */
    private final List<String> answers = new ArrayList<String>();
    private final SFIPayResultListener listener = new SFIPayResultListener() {
        @Override
        public void onSuccess(String msg) {
            answers.add("onSuccess " + msg);
        }

        @Override
        public void onFailed(String msg) {
            answers.add("onFailed " + msg);
        }
    };

    private static SFIAdapterFactory loadFactory() throws Exception {
        return (SFIAdapterFactory) Class.forName(new String(ChannelAdapterName.adapterClassNameBytes)).getDeclaredConstructor().newInstance();
    }

    /**
     * Tests that touch the SDK call this first, because init is what sets SingleOperateCenter's
     * config and listener.
     */
    private SFBasicAdapterBase initialised() throws Exception {
        SFBasicAdapterBase basic = loadFactory().createBasicAdapter(activity, null);
        basic.onInit(activity);
        return basic;
    }

    /** Pays code and returns the record handed on, or null when none was. */
    private ByteBuffer payAndReadRecord(String code) throws Exception {
        // The file is deleted first because up appends. Without this, earlier pays' bytes would
        // stay in front and shift every offset read by the tests.
        File records = new File(activity.getFilesDir(), SFUtilsInterface.RECORDS_FILE);
        records.delete();
        loadFactory().createPayAdapter(activity, null).pay(activity, code, listener);
        // ByteBuffer defaults to big-endian, matching IPW's byte order.
        return records.exists() ? ByteBuffer.wrap(Files.readAllBytes(records.toPath())) : null;
    }

    @Test
    public void splashRunsToItsEndThenStartsTheNamedActivityAndFinishes() {
        SFOfflineSplashActivity splash = Robolectric.buildActivity(SFOfflineSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HostExample.GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void factoryLoadedByNameHandsOutOneAdapterOfEachKind() throws Exception {
        // Checks that the name bytes spell the adapter class that the rest of this test exercises.
        assertEquals(SFChannelAdapter.class.getName(), new String(ChannelAdapterName.adapterClassNameBytes));
        SFIAdapterFactory factory = loadFactory();
        assertEquals(21, factory.getType());
        // Calls with null and with "x" must give the same object, so each kind of adapter is
        // cached regardless of the string argument.
        assertSame(factory.createBasicAdapter(activity, null), factory.createBasicAdapter(activity, "x"));
        assertSame(factory.createPayAdapter(activity, null), factory.createPayAdapter(activity, "x"));
        assertSame(factory.createLogoAdapter(activity, null), factory.createLogoAdapter(activity, "x"));
    }

    @Test
    public void initConfiguresTheSdkFromTheDataFile() throws Exception {
        initialised();
        SingleOperateCenter center = SingleOperateCenter.getInstance();
        assertEquals(6, center.config.orientation); // orientationIndex 2
        assertEquals("demo-game-key", center.config.gameKey);
        assertEquals("Demo Game", center.config.gameName);
    }

    @Test
    public void payChargesTheScaledPriceAndAnswersTheGameAndTheRecord() throws Exception {
        initialised();
        SingleOperateCenter center = SingleOperateCenter.getInstance();
        // The SDK answers unpaid here, since the paid flag is false by default.
        ByteBuffer record = payAndReadRecord("2");
        // The half is dropped, so the scaled price is truncated, not rounded.
        assertEquals("499", center.amount); // 999 x 50 / 100 = 499.5
        assertEquals("Gem pack", center.productName);
        assertTrue(center.config.supportExcess);
        // The SDK's unpaid answer reaches the game as onFailed("fail"), not as the SDK's own
        // "unpaid" text.
        assertEquals(List.of("onFailed fail"), answers);
        // The int at byte 4 must equal the file size less 8, which holds when this one pay wrote
        // the whole file.
        assertEquals(record.capacity() - 8, record.getInt(4));
        // The pay code 2 is stored as an int at byte 16.
        assertEquals(2, record.getInt(16));
        // This field is 0xFFFF for the failed pay here and 0 for the paid one below, so it carries
        // the result.
        assertEquals(65535, record.getShort(36) & 0xFFFF);

        // The flag is static, so the finally resets it and later tests still get unpaid answers.
        SingleOperateCenter.setPaidForTests(true);
        try {
            record = payAndReadRecord("1");
        } finally {
            SingleOperateCenter.setPaidForTests(false);
        }
        assertEquals("600", center.amount);
        // Index 1, because the failed pay above added the first answer.
        assertEquals("onSuccess SUCCESS", answers.get(1));
        assertEquals(0, record.getShort(36));
    }

    @Test
    public void payWithAnUnknownOrNonNumericCodeReachesNoRecharge() throws Exception {
        initialised();
        SingleOperateCenter center = SingleOperateCenter.getInstance();
        // The singleton keeps amount from earlier tests. Clearing it means that a null afterwards
        // shows recharge was never called.
        center.amount = null;
        // "x" is not a number and "9" is no known code. Neither may write a record or answer the
        // listener.
        assertNull(payAndReadRecord("x"));
        assertNull(payAndReadRecord("9"));
        assertNull(center.amount);
        assertTrue(answers.isEmpty());
    }

    @Test
    public void exitAnswersTrueAndDestroyShutsTheSdkDown() throws Exception {
        SFBasicAdapterBase basic = initialised();
        basic.onExit(activity, exit -> answers.add("exit " + exit));
        // A null listener must be accepted without throwing. The single answer asserted below
        // shows it produced no callback.
        basic.onExit(activity, null);
        assertEquals(List.of("exit true"), answers);
        basic.onDestroy(activity);
        // Destroy must reach SingleOperateCenter.destroy, which nulls the recharge listener.
        assertNull(SingleOperateCenter.getInstance().listener);
    }
}
