/*
 * Connects ExamCentreHomeActivity's bound fields and its click handler to the views in its layout,
 * and undoes that on unbind. The constructor looks up each id under a source view, casts it to the
 * field's type and stores it in the activity. For the eight clickable ids it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. Private references to those eight
 * views are kept so unbind can remove their listeners after the activity's fields are nulled.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.nic.bhopal.mparikshamitra.R;

public class ExamCentreHomeActivity_ViewBinding implements Unbinder {
  private ExamCentreHomeActivity target;

  private View rlExamDayDutyWorkView;

  private View btnLoginView;

  private View btnHelpView;

  private View vwDownloadMasterView;

  private View vwViewECDetailView;

  private View vwEnterECDetailView;

  private View vwUploadDataView;

  private View streamcentrebtnView;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity has set
   * its content view.
   */
  public ExamCentreHomeActivity_ViewBinding(ExamCentreHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamCentreHomeActivity_ViewBinding(final ExamCentreHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.rlExamDayDutyWork, "field 'rlExamDayDutyWork' and method 'onViewClicked'");
    target.rlExamDayDutyWork = Utils.castView(view, R.id.rlExamDayDutyWork, "field 'rlExamDayDutyWork'", CardView.class);
    rlExamDayDutyWorkView = view;
    // The debouncing listener drops a second click that arrives before clicks are re-enabled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbarTitle and toolbar have no click handler, so they are found and cast in one step and
    // no separate View reference is kept.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelp, "field 'btnHelp' and method 'onViewClicked'");
    target.btnHelp = Utils.castView(view, R.id.btnHelp, "field 'btnHelp'", Button.class);
    btnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.vwDownloadMaster, "field 'vwDownloadMaster' and method 'onViewClicked'");
    target.vwDownloadMaster = Utils.castView(view, R.id.vwDownloadMaster, "field 'vwDownloadMaster'", CardView.class);
    vwDownloadMasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vwViewECDetail, "field 'vwViewECDetail' and method 'onViewClicked'");
    target.vwViewECDetail = Utils.castView(view, R.id.vwViewECDetail, "field 'vwViewECDetail'", CardView.class);
    vwViewECDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vwEnterECDetail, "field 'vwEnterECDetail' and method 'onViewClicked'");
    target.vwEnterECDetail = Utils.castView(view, R.id.vwEnterECDetail, "field 'vwEnterECDetail'", CardView.class);
    vwEnterECDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vwUploadData, "field 'vwUploadData' and method 'onViewClicked'");
    target.vwUploadData = Utils.castView(view, R.id.vwUploadData, "field 'vwUploadData'", CardView.class);
    vwUploadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.streamcentrebtn, "field 'streamcentrebtn' and method 'onViewClicked'");
    target.streamcentrebtn = Utils.castView(view, R.id.streamcentrebtn, "field 'streamcentrebtn'", Button.class);
    streamcentrebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamCentreHomeActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlExamDayDutyWork = null;
    target.toolbarTitle = null;
    target.btnLogin = null;
    target.btnHelp = null;
    target.toolbar = null;
    target.vwDownloadMaster = null;
    target.vwViewECDetail = null;
    target.vwEnterECDetail = null;
    target.vwUploadData = null;
    target.streamcentrebtn = null;

    // Removing the listeners stops these views from calling onViewClicked on an activity whose
    // bindings are already gone.
    rlExamDayDutyWorkView.setOnClickListener(null);
    rlExamDayDutyWorkView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    vwDownloadMasterView.setOnClickListener(null);
    vwDownloadMasterView = null;
    vwViewECDetailView.setOnClickListener(null);
    vwViewECDetailView = null;
    vwEnterECDetailView.setOnClickListener(null);
    vwEnterECDetailView = null;
    vwUploadDataView.setOnClickListener(null);
    vwUploadDataView = null;
    streamcentrebtnView.setOnClickListener(null);
    streamcentrebtnView = null;
  }
}
