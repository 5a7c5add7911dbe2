/*
 * Shows a fullscreen series of splash images chosen by screen orientation, fading each in and out
 * in turn. After the last image it checks a fixed set of runtime permissions and then opens the
 * package's main SDK activity, finishing itself. A few flags carry progress across pause and
 * resume: splashStop marks the end of the images, uiVisible gates the permission check, and
 * checkedPermissions lets it run once. onCreate collects the image ids, onResume starts the images
 * or the check, and each animation end calls showSplash again.
 */
package com.mellerel.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.superutil.Constant;
import com.mellerel.superutil.MResource;
import com.mellerel.superutil.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpcSplashActivity extends Activity {
    /**
     * Implicit action of the activity launched when the splash ends; onSplashEnd limits it to this
     * package.
     */
    private static final String ACTION_SUPER_SDK_MAIN = "com.super.sdk.MAIN";
    /**
     * Drawable ids found by numbered name in onCreate, shown in list order.
     */
    private List<Integer> splashResIds = new ArrayList<Integer>();

    private ImageView imageView;
    /**
     * Lets onResume tell the first resume, which starts the splash, from later ones, which only
     * resume a pending permission step.
     */
    private boolean firstResume = true;
    private int splashIndex = 0;

    private static final int REQUEST_CODE_PERMISSIONS = 110;
    /**
     * True between onResume and onPause; checkPermissions does nothing while it is false.
     */
    private boolean uiVisible;
    /**
     * Makes the permission check run at most once per activity instance, even though onResume can
     * call it again.
     */
    private boolean checkedPermissions;
    private List<String> ungrantedPermissions = new ArrayList<String>();
    private List<String> needPermissions;
    private String[] permissions;
    /**
     * Set only when no needed permission is left ungranted; a later onResume then goes straight to
     * onSplashEnd.
     */
    private boolean permissionsReady;

    /**
     * Marks that the image sequence is over, so a later onResume knows to continue with the
     * permission step.
     */
    private boolean splashStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        SpcSplashActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SpcSplashActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Computed once here and reused by every later permission check.
        needPermissions = getNeedPermissions();
        String resPrefix = ScreenUtils.isVerticalScreen(this) ? "super_splash_v_" : "super_splash_h_";
        int resId, i = 0;
        String resName = resPrefix + i;
        // Collects ids while names are consecutive, stopping at the first gap: with
        // super_splash_v_0, _1 and _3 present, only two ids are added, because _2 is missing.
        if (findDrawableId(resName) != 0) {
            do {
                resId = findDrawableId(resName);
                if (0 == resId) break;
                splashResIds.add(resId);
                resName = resPrefix + (++i);
            } while (true);
        }

        imageView = new ImageView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Hidden until showSplash gives it an image, so only the background color shows before the
        // first fade-in.
        imageView.setVisibility(View.INVISIBLE);
        imageView.setBackgroundColor(getBackgroundColor());
        setContentView(imageView);
    }

    private int findDrawableId(String resName) {
        return getResources().getIdentifier(resName, "drawable", getPackageName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiVisible = true;
        // With no splash images, the activity goes straight to the permission step.
        if (firstResume) {
            firstResume = false;
            if (!splashResIds.isEmpty()) {
                showSplash();
            } else {
                splashStop = true;
                checkPermissions();
            }
        } else if (splashStop) {
            if (permissionsReady) {
                onSplashEnd();
            } else {
                checkPermissions();
            }
        }
    }
    AlertDialog dialog;
    /**
     * Shows the image at splashIndex and calls itself from the animation end until the index
     * passes the list. Each image fades in over 0–500 ms, stays, then fades out over 1500–2000 ms.
     * The non-shared AnimationSet lets each fade keep its own interpolator.
     */
    private void showSplash() {

            if (splashIndex < splashResIds.size()) {
                imageView.setImageResource(splashResIds.get(splashIndex));
                AlphaAnimation aaFadeIn = new AlphaAnimation(0.0f, 1.0f);
                aaFadeIn.setInterpolator(new AccelerateInterpolator());
                aaFadeIn.setDuration(500L);
                AlphaAnimation aaFadeOut = new AlphaAnimation(1.0f, 0.0f);
                aaFadeOut.setInterpolator(new AccelerateInterpolator());
                aaFadeOut.setStartOffset(1500L);
                aaFadeOut.setDuration(500L);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(aaFadeIn);
                animationSet.addAnimation(aaFadeOut);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        splashIndex++;
                        imageView.setVisibility(View.INVISIBLE);
                        // Recursion through the listener moves to the next image; with three
                        // images this runs three times, then takes the else branch.
                        showSplash();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
                imageView.startAnimation(animationSet);
                imageView.setVisibility(View.VISIBLE);
            } else {
                // Set first, so that onResume picks the check up if it is dropped while paused.
                splashStop = true;
                checkPermissions();
            }

    }

    /**
     * Reads the permissions declared in this package's manifest; returns an empty list if there
     * are none or the package lookup fails.
     */
    private List<String> getRequestedPermissions() {
        List<String> list = new ArrayList<String>();
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (packageInfo.requestedPermissions != null) {
                list.addAll(Arrays.asList(packageInfo.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Keeps only those keys of Constant.NEED_PERMISSIONS that the manifest also declares; the
     * order follows the key set's iteration.
     */
    private List<String> getNeedPermissions() {
        List<String> list = new ArrayList<String>();
        List<String> requestedPermissions = getRequestedPermissions();
        for (String permission : Constant.NEED_PERMISSIONS.keySet()) {
            if (requestedPermissions.contains(permission)) {
                list.add(permission);
            }
        }
        return list;
    }

    @Override
    protected void onPause() {
        super.onPause();
        uiVisible = false;
    }

    private void checkPermissions() {
        // Returning before the flag is set means a call made while paused is not used up, so the
        // next onResume can run the check.
        if (!uiVisible || checkedPermissions) {
            return;
        }
        checkedPermissions = true;

        ungrantedPermissions.clear();
        for (String perm : needPermissions) {
            if (isUngrantedPermission(perm)) {
                ungrantedPermissions.add(perm);
            }
        }

        if (ungrantedPermissions.isEmpty()) {
            permissionsReady = true;
            onSplashEnd();
        } else {
            // Kept in a field so the dialog click listener below can ask for the same array again.
            permissions = ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]);
            // The answer arrives in onRequestPermissionsResult, not here.
            requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);


        }
    }

    // Returns true when the permission has not been granted yet
    private boolean isUngrantedPermission(String permission) {
        // Rejects null before asking the framework.
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_CODE_PERMISSIONS == requestCode) {
            // The permissions parameter hides the field here, so the names come from the
            // callback's own array, matched by index with grantResults.
            ungrantedPermissions.clear();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ungrantedPermissions.add(permissions[i]);
                }
            }
            // Both branches open the main activity; only the all-granted case sets
            // permissionsReady.
            if (ungrantedPermissions.isEmpty()) {
                permissionsReady = true;
                onSplashEnd();
            } else {
                onSplashEnd();
            }
        }
    }

    /**
     * Asks again for the permissions last stored by checkPermissions; does nothing if no request
     * has been built yet.
     */
    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
            }
        }
    };

    /**
     * The intent is restricted to this package, so only an activity here with the SDK main action
     * can receive it; finish removes the splash from the back stack.
     */
    private void onSplashEnd() {
        splashStop = true;
        Intent intent = new Intent(ACTION_SUPER_SDK_MAIN);
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish();
    }

    /**
     * Opens the system details page for this package through a package: URI, then closes the
     * splash.
     */
    private void gotoAppSettingsUI() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Color shown behind the image view while images are hidden or fading.
     */
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Builds a dialog that cannot be cancelled, with a layout looked up by name through MResource.
     * It calls show before replacing the window content, so the custom layout takes the place of
     * the default alert layout.
     */
    private void startDialog() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setContentView(MResource.getIdByName(SpcSplashActivity.this, "layout", "super_user_privacy_dialog"));
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Plain assignment replaces all existing window flags with dim-behind alone; dimAmount
            // 0.5 darkens the screen behind by half.
            attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            attributes.dimAmount = 0.5f;
            window.setAttributes(attributes);
//初始化控件
            TextView tv_content = window.findViewById(MResource.getIdByName(SpcSplashActivity.this, "id", "tv_content"));
            TextView tv_cancel = window.findViewById(MResource.getIdByName(SpcSplashActivity.this, "id", "tv_cancel"));
            TextView tv_agree = window.findViewById(MResource.getIdByName(SpcSplashActivity.this, "id", "tv_agree"));
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            String  s = "感谢您选择【" + getApplicationInfo().loadLabel(getPackageManager()) + "】!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款; 3.其他以颜色或加粗进行标识的重要条款。如您对以上协议有任何疑问，可通过人工客服与我们联系。您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!";
            // Replaced below by the spannable version of the same text.
            tv_content.setText(s);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(s);
            // The first span starts at the first 《 in the text and covers six characters; the
            // second, below, does the same from the last 《.
            int startIndex = s.indexOf("《");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#ffff4444"));
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {

                }
            };
            spannableStringBuilder.setSpan(clickableSpan, startIndex,startIndex + 6,
                    0);
            int startIndex2 = s.lastIndexOf("《");
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#ffff4444"));
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {
                }
            };
            spannableStringBuilder.setSpan(clickableSpan2, startIndex2,startIndex2 + 6,
                    0);
            // ClickableSpan taps are only delivered when the TextView has a link movement method.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }
    }

}
