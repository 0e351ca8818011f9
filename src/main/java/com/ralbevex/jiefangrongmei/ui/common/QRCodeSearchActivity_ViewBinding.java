/*
 * Binds the QR scanner view and the title frame of the QR code search activity to its fields,
 * looking both up under a root view, and nulls them again on unbind before the base binding cleans
 * up.
 */
package com.ralbevex.jiefangrongmei.ui.common;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class QRCodeSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QRCodeSearchActivity target;

  public QRCodeSearchActivity_ViewBinding(QRCodeSearchActivity target) {
    // The activity window's decor view is the lookup root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeSearchActivity_ViewBinding(QRCodeSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.frameTitle = Utils.findRequiredViewAsType(source, R.id.frame_title, "field 'frameTitle'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QRCodeSearchActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingview = null;
    target.frameTitle = null;

    super.unbind();
  }
}
