/*
 * Splash-screen base activity: startSplash reads a colon-separated list of drawable names from an
 * asset file, switches to a full-screen window and shows each image for three seconds with a
 * fade-in. It then hands control to onSplashFinish. Subclasses supply onSplashBefore, called once
 * after the window setup, and onSplashFinish, called when the list is empty or has been shown in
 * full. The layout and image view are looked up by resource name at run time. splashIndex is the
 * shared cursor that each delayed step advances.
 */
package com.xh.xaisdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class XaiActivity extends Activity {

    public static final String SPLASH_NAME = "xh_splash";
    public static final String SPASH_CONFIG_FILENAME = "xh_splash_config";
    private ImageView imageView;
    protected List<String> splashes;
    private int splashIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before any content view is set, because requestWindowFeature throws once content
     * exists. The config "a:b" yields [a, b]; String.split drops trailing empty strings, so "a:b:"
     * also gives [a, b], while "a::b" keeps an empty middle entry.
     */
    protected void startSplash(Bundle savedInstanceState) {
        splashes = new ArrayList<String>();
        String splashStr = getFromAssets(SPASH_CONFIG_FILENAME);
        if(!TextUtils.isEmpty(splashStr)){
            String[] data=splashStr.split(":");
            splashes.addAll(Arrays.asList(data));
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        onSplashBefore(XaiActivity.this, savedInstanceState);
        // An empty list, including one from a missing or unreadable config asset, skips straight
        // to onSplashFinish.
        if (splashes.size() > 0) {
            setContentView(getResources().getIdentifier(SPLASH_NAME, "layout", getPackageName()));
            imageView = findViewById(getResources().getIdentifier("iv_splash", "id", getPackageName()));
            showSplashImage(splashes.get(splashIndex));
        } else {
            onSplashFinish();
        }
    }

    private void showSplashImage(String image) {
    	Log.e("xh", "show splash message : "+image);
        // Locks the requested orientation to whichever one the device is in now, so rotating the
        // device does not turn the splash.
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息

        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
    	imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(image, "drawable", getPackageName())));
        // Both alphas start together: the first fades from 0.2 to full over one second, and the
        // constant second one keeps the set running for two seconds.
        AnimationSet aniSet = new AnimationSet(false);
        Animation alpha = new AlphaAnimation(0.2f, 1.0f);
        alpha.setDuration(1000);
        Animation alpha2 = new AlphaAnimation(1.0f, 1.0f);
        alpha2.setDuration(2000);
        aniSet.addAnimation(alpha);
        aniSet.addAnimation(alpha2);
        imageView.startAnimation(aniSet);

        // The index moves on before the delayed step, so it already points at the next entry. With
        // [a, b], a shows at index 0 and b shows 3 s later. After another 3 s the index is 2,
        // equal to the size, and onSplashFinish runs.
        splashIndex++;
        // new Handler() binds to the calling thread's looper, so each step runs on the thread that
        // called startSplash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashes.size() > splashIndex) {
                    String nextSplash = splashes.get(splashIndex);
                    // An empty entry such as in "a::b" is skipped.
                    if (!TextUtils.isEmpty(nextSplash)) {
                        showSplashImage(nextSplash);
                    } else {
                        // Calling run() again inside the same step tries the next entry at once,
                        // without waiting another 3 s.
                        splashIndex++;
                        run();
                    }
                } else {
                    Log.e("Xai","--------------onSplashFinish");
                    onSplashFinish();
                }
            }
        }, 3000);
    }


    /**
     * Lines are joined with no separator, so a file holding "a:" and "b" on two lines reads as
     * "a:b". Any failure, such as a missing asset, returns an empty string.
     */
    public String getFromAssets(String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String result = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
            bufReader.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null if the asset cannot be opened or decoded.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }


    protected abstract void onSplashBefore(Context context, Bundle savedInstanceState);

    protected abstract void onSplashFinish();
}
