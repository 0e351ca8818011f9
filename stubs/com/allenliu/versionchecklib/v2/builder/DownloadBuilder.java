// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.v2.builder.DownloadBuilder (the
// library is not available to this build). executeMission shows the update dialog with the
// server's title, text and download address. The download itself is NOT made by this stand-in:
// "立即更新" only closes the dialog, and apkName, forceRedownload, showDownloadingDialog and
// showNotification are kept but unused.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

public class DownloadBuilder {
    private final UIData uiData;
    private String apkName;
    private boolean forceRedownload;
    private ForceUpdateListener forceUpdateListener;
    private boolean showDownloadingDialog = true;
    private boolean showNotification = true;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    /**
     * A non-null listener makes the update forced: the dialog has no cancel button, and
     * cancelling it anyway (back key) calls the listener.
     */
    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public void executeMission(Context context) {
        String message = uiData.getContent() == null ? "" : uiData.getContent();
        if (!TextUtils.isEmpty(uiData.getDownloadUrl())) {
            message += "\n\n下载地址：" + uiData.getDownloadUrl();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(message)
                .setPositiveButton("立即更新", null);
        final ForceUpdateListener force = forceUpdateListener;
        if (force == null) {
            builder.setNegativeButton("以后再说", null);
        } else {
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    force.onShouldForceUpdate();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        AllenVersionChecker.getInstance().showing(dialog);
        dialog.show();
    }
}
