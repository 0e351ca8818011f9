/*
 * Starts the QR scan screen, feeds its ZXing view a text as if a code had been scanned, and checks
 * that the screen finishes with RESULT_OK and returns that same text under the "data" extra.
 */
package com.ralbevex.jiefangrongmei.ui.common;

import android.app.Activity;

import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;

import org.junit.Test;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a QR code: the code put in front of the scanner comes back as "data". */
public class QRCodeSearchActivityTest extends AppTestCase {

    @Test
    public void theScannedTextComesBackAsData() {
        QRCodeSearchActivity scanner = start(QRCodeSearchActivity.class);
        // No wait sits between the scan and the finish check, so the screen has to set its result
        // and finish within the scan call itself.
        assertTrue(((ZXingView) scanner.findViewById(R.id.zxingview)).scan("pile=CP001"));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("pile=CP001", shadowOf(scanner).getResultIntent().getStringExtra("data"));
    }
}
