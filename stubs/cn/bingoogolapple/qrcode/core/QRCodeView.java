// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (the library is not available
// to this build). The camera is a device this build cannot have, so there is no camera and no
// decoding: the code "put in front of it" is its text, handed over by scan(String) (a test calls
// it, or a person types the text into the entry row at the bottom of the view and taps 识别).
// While spotting is on, the text goes to Delegate.onScanQRCodeSuccess.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;

        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.INVISIBLE);
        int box = (int) (240 * density);
        addView(mScanBoxView, new LayoutParams(box, box, Gravity.CENTER));

        LinearLayout entry = new LinearLayout(context);
        entry.setOrientation(LinearLayout.HORIZONTAL);
        entry.setBackgroundColor(Color.WHITE);
        final EditText input = new EditText(context);
        input.setHint("二维码内容");
        input.setSingleLine(true);
        entry.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(context);
        button.setText("识别");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    scan(text);
                }
            }
        });
        entry.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(entry, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        mCameraOn = false;
    }

    public void startSpotAndShowRect() {
        startCamera();
        mSpotting = true;
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    public void stopSpot() {
        mSpotting = false;
        mScanBoxView.setVisibility(View.INVISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * The code with this text is held in front of the view: the delegate receives it when the
     * camera is on and spotting. Returns whether it was delivered.
     */
    public boolean scan(String text) {
        if (!mCameraOn || !mSpotting || mDelegate == null || text == null) {
            return false;
        }
        mDelegate.onScanQRCodeSuccess(text);
        return true;
    }
}
