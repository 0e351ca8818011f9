/*
 * Binds the views of a registration screen to fields of NewRegistrationActivity and routes their
 * clicks to the activity's one onViewClicked method. The constructor looks up each view by id in
 * the source view, casts it to the field's type and stores it on the target. Each clickable view
 * is also kept in a field of this class, so its listener can be removed later. unbind reverses the
 * work: it clears the target's fields, detaches every listener, then lets the base binding clean
 * up. Binding runs on the UI thread, and unbind may run only once.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

/**
 * The super constructor binds the base activity's views before any view in this class is looked
 * up.
 */
public class NewRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private NewRegistrationActivity target;

  /**
   * These thirteen fields keep each clickable view, so unbind can clear its listener after the
   * target's own fields are nulled.
   */
  private View tvSweepFaceView;
  private View llVisitObjView;
  private View tvVisitObjView;
  private View tvCommitView;
  private View llVisitorNumView;
  private View tvVisitorNumView;
  private View rbTime1View;
  private View rbTime2View;
  private View rbTime3View;
  private View rbIntention1View;
  private View rbIntention2View;
  private View rbIntention3View;
  private View rbIntention4View;

  @UiThread
  public NewRegistrationActivity_ViewBinding(NewRegistrationActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by its id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRegistrationActivity_ViewBinding(final NewRegistrationActivity target, View source) {
    // Each later step finds a required view, fails with a message naming the field if the view is
    // missing, and casts it. Clickable views also get a debounced listener that forwards the
    // clicked view to onViewClicked.
    super(target, source);

    this.target = target;

    // view is reused for each clickable lookup, so the same object both fills the target field and
    // receives the listener.
    View view;
    // The description string is used in the error raised when R.id.tv_visit_obj is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_visit_obj, "field 'tvVisitObj' and method 'onViewClicked'");
    target.tvVisitObj = Utils.castView(view, R.id.tv_visit_obj, "field 'tvVisitObj'", TextView.class);
    tvVisitObjView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler, so onViewClicked must tell them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visit_obj, "field 'llVisitObj' and method 'onViewClicked'");
    // This view is cast to FrameLayout, so the layout must declare a FrameLayout at ll_visit_obj
    // or castView fails.
    target.llVisitObj = Utils.castView(view, R.id.ll_visit_obj, "field 'llVisitObj'", FrameLayout.class);
    llVisitObjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept here. unbind
    // only has to null their target fields.
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.llIdNumber = Utils.findRequiredViewAsType(source, R.id.ll_id_number, "field 'llIdNumber'", LinearLayout.class);
    target.editIdNumber = Utils.findRequiredViewAsType(source, R.id.edit_id_number, "field 'editIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_visitor_num, "field 'llVisitorNum' and method 'onViewClicked'");
    target.llVisitorNum = Utils.castView(view, R.id.ll_visitor_num, "field 'llVisitorNum'", LinearLayout.class);
    llVisitorNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor_num, "field 'tvVisitorNum' and method 'onViewClicked'");
    target.tvVisitorNum = Utils.castView(view, R.id.tv_visitor_num, "field 'tvVisitorNum'", TextView.class);
    tvVisitorNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time radio buttons also go through onViewClicked, so choosing a time is handled in the
    // same method as every other click.
    view = Utils.findRequiredView(source, R.id.rb_time1, "field 'rbTime1' and method 'onViewClicked'");
    target.rbTime1 = Utils.castView(view, R.id.rb_time1, "field 'rbTime1'", RadioButton.class);
    rbTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_time2, "field 'rbTime2' and method 'onViewClicked'");
    target.rbTime2 = Utils.castView(view, R.id.rb_time2, "field 'rbTime2'", RadioButton.class);
    rbTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_time3, "field 'rbTime3' and method 'onViewClicked'");
    target.rbTime3 = Utils.castView(view, R.id.rb_time3, "field 'rbTime3'", RadioButton.class);
    rbTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // editRemark is a plain field binding with no listener, so typing in it never reaches
    // onViewClicked.
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_intention1, "field 'rbIntention1' and method 'onViewClicked'");
    target.rbIntention1 = Utils.castView(view, R.id.rb_intention1, "field 'rbIntention1'", RadioButton.class);
    rbIntention1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_intention2, "field 'rbIntention2' and method 'onViewClicked'");
    target.rbIntention2 = Utils.castView(view, R.id.rb_intention2, "field 'rbIntention2'", RadioButton.class);
    rbIntention2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_intention3, "field 'rbIntention3' and method 'onViewClicked'");
    target.rbIntention3 = Utils.castView(view, R.id.rb_intention3, "field 'rbIntention3'", RadioButton.class);
    rbIntention3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_intention4, "field 'rbIntention4' and method 'onViewClicked'");
    target.rbIntention4 = Utils.castView(view, R.id.rb_intention4, "field 'rbIntention4'", RadioButton.class);
    rbIntention4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If a required view is missing, the constructor throws at that lookup. Views bound after it,
    // such as these last two, are then left unbound.
    view = Utils.findRequiredView(source, R.id.tv_sweep_face, "field 'tvSweepFace' and method 'onViewClicked'");
    target.tvSweepFace = Utils.castView(view, R.id.tv_sweep_face, "field 'tvSweepFace'", TextView.class);
    tvSweepFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Breaks the links from the activity to its views and from the views to listeners that hold the
   * activity; it must run once, when the views are no longer needed.
   */
  @Override
  public void unbind() {
    NewRegistrationActivity target = this.target;
    // A second call finds target already null and throws here instead of failing later on the null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call trips the guard above even if this
    // call stops partway.
    this.target = null;

    // Nulling the target's fields drops the activity's references to the views, so they can be
    // collected even while the activity object is still held.
    target.tvVisitObj = null;
    target.llVisitObj = null;
    target.llName = null;
    target.editName = null;
    target.llPhone = null;
    target.editPhone = null;
    target.llIdNumber = null;
    target.editIdNumber = null;
    target.llVisitorNum = null;
    target.tvVisitorNum = null;
    target.rbTime1 = null;
    target.rbTime2 = null;
    target.rbTime3 = null;
    target.editRemark = null;
    target.rbIntention1 = null;
    target.rbIntention2 = null;
    target.rbIntention3 = null;
    target.rbIntention4 = null;
    target.tvSweepFace = null;
    target.tvCommit = null;

    // Each listener holds the target. Detaching it means a click on a view that is still alive can
    // no longer call onViewClicked on an unbound activity.
    tvSweepFaceView.setOnClickListener(null);
    tvSweepFaceView = null;
    llVisitObjView.setOnClickListener(null);
    llVisitObjView = null;
    tvVisitObjView.setOnClickListener(null);
    tvVisitObjView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llVisitorNumView.setOnClickListener(null);
    llVisitorNumView = null;
    tvVisitorNumView.setOnClickListener(null);
    tvVisitorNumView = null;
    rbTime1View.setOnClickListener(null);
    rbTime1View = null;
    rbTime2View.setOnClickListener(null);
    rbTime2View = null;
    rbTime3View.setOnClickListener(null);
    rbTime3View = null;
    rbIntention1View.setOnClickListener(null);
    rbIntention1View = null;
    rbIntention2View.setOnClickListener(null);
    rbIntention2View = null;
    rbIntention3View.setOnClickListener(null);
    rbIntention3View = null;
    rbIntention4View.setOnClickListener(null);
    rbIntention4View = null;

    // The base binding is cleared last, after every view and listener of this class.
    super.unbind();
  }
}
