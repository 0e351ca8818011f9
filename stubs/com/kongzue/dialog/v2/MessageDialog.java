// Stand-in for kongzue Dialog v2 (com.kongzue.dialog.v2.MessageDialog): an alert with a title, a
// message and one button that closes it and calls the given listener.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageDialog {
    private final AlertDialog alertDialog;

    private MessageDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public static MessageDialog show(Context context, String title, String content) {
        return show(context, title, content, "确定", null);
    }

    public static MessageDialog show(Context context, String title, String content, String buttonCaption,
                                     DialogInterface.OnClickListener onOkButtonClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(buttonCaption, onOkButtonClickListener)
                .setCancelable(false)
                .create();
        dialog.show();
        return new MessageDialog(dialog);
    }
}
