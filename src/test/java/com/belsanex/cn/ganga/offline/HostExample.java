/*
 * Launches the splash activity from a launcher intent and lets the main looper run ten seconds of
 * virtual time. It then builds whatever activity the splash started and casts it to GameActivity.
 * GameActivity's onCreate loads the channel factory by reflection and initialises its basic
 * adapter. The test then pays each code through a fresh pay adapter, asks the basic adapter to
 * exit, and destroys it, reporting everything as printed output rather than assertions.
 */
package com.belsanex.cn.ganga.offline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.belsanex.cn.ganga.offline.helper.SFOfflineSplashActivity;
import com.belsanex.cn.ganga.offline.sj4399.adapter.ChannelAdapterName;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part under Robolectric. Android launches the splash; the game's
 * activity that it hands on to loads the channel by name and drives it. Run it with
 * mvn -B -q test -Dtest=HostExample -Dpurchase=1,2
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** The example's game activity, named by the string sf_splash_class_name. */
    public static class GameActivity extends Activity {
        /**
         * Read directly by run() after setup(), so onCreate must set it.
         */
        SFIAdapterFactory factory;
        SFBasicAdapterBase basicAdapter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {
                // The class needs an accessible no-argument constructor. Any reflective failure
                // becomes an IllegalStateException, which fails creation of the activity.
                factory = (SFIAdapterFactory) Class.forName(new String(ChannelAdapterName.adapterClassNameBytes))
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            System.out.println("channel " + factory.getClass().getName() + " id=" + factory.getId() + " type=" + factory.getType());
            // ChannelTest shows the factory returns the same basic adapter whatever the string
            // argument is, so passing null here is enough.
            basicAdapter = factory.createBasicAdapter(this, null);
            basicAdapter.onInit(this);
        }
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the Log.i lines from the SDK and
        // SFUtilsInterface, to standard out.
        ShadowLog.stream = System.out;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SFOfflineSplashActivity splash = Robolectric.buildActivity(SFOfflineSplashActivity.class, launch).setup().get();
        // Robolectric's paused main looper runs posted and delayed tasks only when idled, so the
        // splash hands on only after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // This is null if the splash started nothing, and the next line would then throw a
        // NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash started " + next.getComponent().getClassName() + ", finishing=" + splash.isFinishing());

        // The class comes from the started intent, not from this file, so the cast below throws
        // ClassCastException unless the splash named GameActivity.
        Class<? extends Activity> gameClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        GameActivity game = (GameActivity) Robolectric.buildActivity(gameClass, next).setup().get();
        SFIPayResultListener listener = new SFIPayResultListener() {
            @Override
            public void onSuccess(String msg) {
                System.out.println("game: onSuccess(" + msg + ")");
            }

            @Override
            public void onFailed(String msg) {
                System.out.println("game: onFailed(" + msg + ")");
            }
        };
        // Codes come from the purchase system property, comma separated, with "1" as the default.
        // split keeps empty items between commas, so "1,,2" also pays an empty code.
        for (String code : System.getProperty("purchase", "1").split(",")) {
            System.out.println("game: pay " + code);
            // A new pay adapter is requested for each code.
            game.factory.createPayAdapter(game, null).pay(game, code, listener);
        }
        game.basicAdapter.onExit(game, exit -> System.out.println("game: exit answer " + exit));
        // Runs after every pay, since ChannelTest shows destroy clears the SDK's recharge listener
        // that pay relies on.
        game.basicAdapter.onDestroy(game);
    }
}
