/*
 * Shows a privacy consent screen drawn edge to edge behind the status bar, with a short notice
 * whose last two bracketed titles are clickable links to the full documents. Accepting sets
 * RESULT_OK, submits the grant, fades the root view out and then finishes. Rejecting sets
 * RESULT_CANCELED and finishes immediately. Both paths turn off the window transition, and the
 * back key is swallowed so one of the two buttons has to be used.
 */
package com.brarevio.lottery.function.help;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.StartupUtil;
import com.brarevio.lotteryman.R;

import java.lang.ref.WeakReference;

public class PrivacyActivity extends Activity {

    private Animation fadeOutAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // On API 21 and above, content is laid out under a transparent status bar. On API 19 and
        // 20, the translucent status flag is used instead. Older versions keep the default bars.
        if (Build.VERSION.SDK_INT >= 21) {
            if (window.getDecorView() != null) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_privacy);
        TextView tv = (TextView) findViewById(R.id.contentTv);
        SpannableStringBuilder builder = new SpannableStringBuilder("本隐私政策将向您说明:\n");
        builder.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限，您有权拒绝或者撤回授权；\n");
        builder.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");
        builder.append("3、我们会采取安全防护措施来保护您的隐私。\n");
        builder.append("您可以查看完整版《隐私政策》和《用户服务协议》");

        // The offsets count back from the end of the last appended sentence, whose tail is the
        // six-character bracketed privacy title, one joining character and the eight-character
        // bracketed agreement title, 15 characters in all. So length-15 to length-9 covers the
        // first title and length-8 to length covers the second. If that sentence changes, these
        // offsets must change with it.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WeakReference<Context> weakReference = new WeakReference<>(PrivacyActivity.this);
                BrowserNav.openArticle1091(weakReference.get());
            }
        }, builder.length() - 15, builder.length() - 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WeakReference<Context> weakReference = new WeakReference<>(PrivacyActivity.this);
                BrowserNav.openArticle1092(weakReference.get());
            }
        }, builder.length() - 8, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
        // Without LinkMovementMethod the text view would not pass taps to the clickable spans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // fadeOutAnimation is assigned further down in onCreate, and a tap can only arrive after
        // onCreate returns, so the animation exists by the time this runs. The activity finishes
        // in onAnimationEnd, not here.
        findViewById(R.id.positiveButton).setOnClickListener(v -> {
            setResult(RESULT_OK);
            // The root background is swapped before the fade starts.
            findViewById(R.id.root).setBackgroundResource(R.color.alpha);

            findViewById(R.id.root).startAnimation(fadeOutAnimation);
            StartupUtil.submitPrivacyGrant(getApplicationContext());
        });
        findViewById(R.id.negativeButton).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
            // Passing 0 and 0 suppresses the default closing transition, on this path and after
            // the fade.
            overridePendingTransition(0, 0);
        });

        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_anim);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PrivacyActivity.this.finish();
                PrivacyActivity.this.overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches the default handling, so the screen cannot be
        // dismissed without choosing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
