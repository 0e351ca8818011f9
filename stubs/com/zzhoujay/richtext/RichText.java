// Stand-in for RichText (com.zzhoujay.richtext.RichText): renders an HTML text into a TextView
// with android.text.Html; links can be tapped. Images in the HTML are not fetched.
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {
    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    public RichText into(TextView textView) {
        String source = html == null ? "" : html;
        CharSequence text;
        if (Build.VERSION.SDK_INT >= 24) {
            text = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(source);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
