/*
 * Shows a fullscreen splash sequence and then hands off to another activity. onCreate collects
 * drawables whose names end in an increasing numeric suffix, stopping at the first one that is
 * missing, and builds a white frame holding a relative layout with a fit-centered image. Each
 * onResume starts the sequence at index 0. startAnimationFrom shows one image, fades the layout in
 * and out, and on animation end moves to the next index. Once the index passes the end of the
 * list, onSplashStop reads a class name from a string resource, starts that activity in this
 * package and finishes the splash.
 */
package com.belsanex.cn.ganga.offline.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SFOfflineSplashActivity extends Activity {
    /**
     * Resource name kept as a byte array; onSplashStop builds a String from it to find the string
     * resource that holds the target activity's class name.
     */
    public static final byte[] STRING_ACTIVITY_CLASS_NAME = new byte[] { 's', 'f', '_', 's', 'p', 'l', 'a', 's', 'h', '_', 'c', 'l', 'a', 's', 's', '_', 'n', 'a', 'm', 'e' };
    /**
     * Drawable ids in suffix order, filled once in onCreate; if no image exists the list is empty
     * and the first startAnimationFrom call goes straight to onSplashStop.
     */
    private List<Integer> resources = new ArrayList<Integer>();
    private ImageView imageView;
    private RelativeLayout layout;
    private FrameLayout frameLayout;
    /**
     * True while an image is animating, so a second call, such as a later onResume mid-sequence,
     * does not start a parallel run; cleared in onAnimationEnd.
     */
    private boolean inAnimation = false;
    private static final String BACKGROUND_COLOR = "#FFFFFF";
    /**
     * One image's timeline: fade-in from 0 to 500 ms, then fade-out from 1500 to 2000 ms, leaving
     * the image fully opaque for about 1 s. AnimationSet(false) lets each child keep its own
     * interpolator.
     */
    private Animation getAnimation() {
        AlphaAnimation fadein = new AlphaAnimation(0f, 1f);
        fadein.setInterpolator(new DecelerateInterpolator());
        fadein.setDuration(500);


        AlphaAnimation fadeout = new AlphaAnimation(1f, 0f);
        fadeout.setInterpolator(new AccelerateInterpolator());
        fadeout.setStartOffset(1500);
        fadeout.setDuration(500);

        AnimationSet animation = new AnimationSet(false);

        animation.addAnimation(fadein);
        animation.addAnimation(fadeout);

        return animation;
    }

    /**
     * The end check comes first, so with three images indexes 0, 1 and 2 each play for about 2 s,
     * and the call with index 3 ends the splash.
     */
    private void startAnimationFrom(final int index) {
        if (resources.size() <= index) {
            onSplashStop();
            return;
        }
        if (inAnimation) return;
        inAnimation = true;
        imageView.setImageResource(resources.get(index));
        Animation anim = getAnimation();
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the set ends the view would return to full alpha, so the layout is hidden
                // to keep the faded-out image from reappearing before the next one starts.
                layout.setVisibility(RelativeLayout.INVISIBLE);
                // Must be cleared before the recursive call, otherwise that call would return at
                // the busy check and the sequence would stall.
                inAnimation = false;
                startAnimationFrom(index + 1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layout.startAnimation(anim);
        // The layout starts invisible and is shown only after its animation begins at alpha 0, so
        // the image does not appear before the fade-in.
        layout.setVisibility(RelativeLayout.VISIBLE);
    }

    public int getBackgroundColor() {
        return Color.parseColor(BACKGROUND_COLOR);
    }
    public void onSplashStop() {
		// The named string resource must exist; getIdentifier returns 0 when it is missing and
		// getString then fails.
		int id = getResources().getIdentifier(new String(STRING_ACTIVITY_CLASS_NAME), "string", getPackageName());
		String name = getString(id);
        Intent i = new Intent();
        i.setClassName(getPackageName(), name);
        startActivity(i);
        // Finishing keeps the splash off the back stack, so Back does not return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int i = 0;
        while (true) {
            // The post-increment tries suffixes 0, 1, 2 and so on, and the loop stops at the first
            // missing one, so with images 0, 1 and 3 only 0 and 1 are shown.
            int imageId = getResources().getIdentifier("sfonlie_splash_image_" + (i ++), "drawable", getPackageName());
            if (imageId == 0) break;
            resources.add(imageId);
        }

        frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(getBackgroundColor());

        layout = new RelativeLayout(this);
		int backgroundId = getResources().getIdentifier("sfonlie_splash_bg", "drawable", getPackageName());
		Log.e("ganga", "backgroundId = " + backgroundId);
		// The optional background drawable is used if present, otherwise the same white as the
		// outer frame.
		if (backgroundId != 0) layout.setBackgroundResource(backgroundId);
        else layout.setBackgroundColor(getBackgroundColor());
        layout.setVisibility(RelativeLayout.INVISIBLE);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(imageView, lp);

        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(layout, lp2);

        setContentView(frameLayout, p);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAnimationFrom(0);
    }
}
