/*
 * Static helpers with no shared state. The ones without a Context argument use App.getInstance(),
 * and the agreement text's links open Constant's asset pages in WebActivity.
 */
package com.dorrirel.dwg.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrirel.dwg.App;
import com.dorrirel.dwg.ac.WebActivity;
import com.ralvotix.ad.utils.UIUtils;

import java.math.BigDecimal;

public class Utils {

    /**
     * The framework's status_bar_height dimen, 0 when it is absent.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is not found, hence the > 0 check.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Opens the app with that package name; a toast tells when it is not installed.
     */
    public static void launchApp(String packageName) {
        Context context = App.getInstance();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Toast.makeText(context, "未安装该应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static int dpToPx(Context context, float dp) {
        return UIUtils.dp2px(context, dp);
    }

    /**
     * The value as written, without trailing zeros: 29.9f gives "29.9", 30f gives "30".
     */
    public static String formatDecimal(float value) {
        // Float.toString gives the shortest decimal that maps back to the float, so 29.9f becomes
        // "29.9" rather than carrying binary error. toPlainString avoids exponent form: 100f
        // strips to 1E+2 but prints as "100".
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * Shows the privacy text with every 《用户协议》 and 《隐私政策》 as a link to its page.
     */
    public static void setAgreementText(TextView tv, String text) {
        SpannableString span = new SpannableString(text);
        addLink(span, text, "《用户协议》", Constant.agreeUrl);
        addLink(span, text, "《隐私政策》", Constant.privacyUrl);
        tv.setText(span);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void addLink(SpannableString span, String text, String part, String url) {
        // Each pass searches from just after the previous match, so every non-overlapping
        // occurrence gets its own span. For example, "《用户协议》与《用户协议》" matches at 0 and 7.
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + part.length())) {
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.start(widget.getContext(), url);
                }
            }, i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) return;
        // The view is detached before stopLoading and destroy; destroy comes last because the view
        // is unusable afterwards.
        UIUtils.removeFromParent(webView);
        webView.stopLoading();
        webView.clearHistory();
        webView.destroy();
    }
}
