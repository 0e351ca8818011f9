// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.ScanBoxView (the library is not
// available to this build): the square frame a code is held in, with a tip text under it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class ScanBoxView extends TextView {

    public ScanBoxView(Context context) {
        super(context);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.TRANSPARENT);
        box.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.GREEN);
        setBackground(box);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTipText("将二维码放入框内，即可自动扫描");
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
