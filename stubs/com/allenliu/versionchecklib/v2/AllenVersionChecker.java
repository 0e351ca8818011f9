// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.v2.AllenVersionChecker (the library
// is not available to this build). It shows the update dialog; no download is made (see
// builder.DownloadBuilder).
package com.allenliu.versionchecklib.v2;

import android.app.Dialog;
import android.content.DialogInterface;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private Dialog dialog;

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }

    /**
     * Closes the update dialog if one is open.
     */
    public void cancelAllMission() {
        if (dialog != null) {
            Dialog open = dialog;
            dialog = null;
            if (open.isShowing()) {
                open.dismiss();
            }
        }
    }

    /** Keeps the open dialog so cancelAllMission can close it; forgets it once dismissed. */
    public void showing(Dialog shown) {
        cancelAllMission();
        dialog = shown;
        shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
    }
}
