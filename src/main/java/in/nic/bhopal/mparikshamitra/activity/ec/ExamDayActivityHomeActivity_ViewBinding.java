/*
 * Connects ExamDayActivityHomeActivity's annotated fields to the views of its layout and forwards
 * taps on the four menu cards to its onViewClicked. The constructor looks up every view by id,
 * failing at once if one is missing or of the wrong type, and keeps the four clickable cards in
 * its own fields. unbind reverses this once: it nulls the activity's view fields and detaches the
 * card listeners, so the views no longer point back at the activity.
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

public class ExamDayActivityHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ExamDayActivityHomeActivity target;

  /**
   * Each of these four fields holds a card that received a click listener, so unbind can remove
   * that listener later.
   */
  private View view2131362262;

  private View view2131362261;

  private View view2131362265;

  private View view2131362266;

  public ExamDayActivityHomeActivity_ViewBinding(ExamDayActivityHomeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ExamDayActivityHomeActivity_ViewBinding(ExamDayActivityHomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field from the quoted text, if the id is absent or
    // the view is not a TextView.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btnHelp, "field 'btnHelp'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Lookup and cast are split so the same view object can be stored in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.vwClasswiseAttendance, "field 'vwClasswiseAttendance' and method 'onViewClicked'");
    target.vwClasswiseAttendance = Utils.castView(view, R.id.vwClasswiseAttendance, "field 'vwClasswiseAttendance'", CardView.class);
    view2131362262 = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vwChangeStudentEC, "field 'vwChangeStudentEC' and method 'onViewClicked'");
    target.vwChangeStudentEC = Utils.castView(view, R.id.vwChangeStudentEC, "field 'vwChangeStudentEC'", CardView.class);
    view2131362261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vwEnterStudentAbsence, "field 'vwEnterStudentAbsence' and method 'onViewClicked'");
    target.vwEnterStudentAbsence = Utils.castView(view, R.id.vwEnterStudentAbsence, "field 'vwEnterStudentAbsence'", CardView.class);
    view2131362265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExamDate = Utils.findRequiredViewAsType(source, R.id.tvExamDate, "field 'tvExamDate'", TextView.class);
    target.tvExamCentre = Utils.findRequiredViewAsType(source, R.id.tvExamCentre, "field 'tvExamCentre'", TextView.class);
    target.tv5thSubject = Utils.findRequiredViewAsType(source, R.id.tv5thSubject, "field 'tv5thSubject'", TextView.class);
    target.tv8thSubject = Utils.findRequiredViewAsType(source, R.id.tv8thSubject, "field 'tv8thSubject'", TextView.class);
    target.examDetailLayout = Utils.findRequiredViewAsType(source, R.id.examDetailLayout, "field 'examDetailLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.vwRoomWisePhoto, "field 'vwRoomWisePhoto' and method 'onViewClicked'");
    target.vwRoomWisePhoto = Utils.castView(view, R.id.vwRoomWisePhoto, "field 'vwRoomWisePhoto'", CardView.class);
    view2131362266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamDayActivityHomeActivity target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.btnLogin = null;
    target.btnHelp = null;
    target.toolbar = null;
    target.vwClasswiseAttendance = null;
    target.vwChangeStudentEC = null;
    target.vwEnterStudentAbsence = null;
    target.tvExamDate = null;
    target.tvExamCentre = null;
    target.tv5thSubject = null;
    target.tv8thSubject = null;
    target.examDetailLayout = null;
    target.vwRoomWisePhoto = null;

    // Removing the listeners drops the anonymous classes that capture the target, and nulling the
    // fields releases the card views themselves.
    view2131362262.setOnClickListener(null);
    view2131362262 = null;
    view2131362261.setOnClickListener(null);
    view2131362261 = null;
    view2131362265.setOnClickListener(null);
    view2131362265 = null;
    view2131362266.setOnClickListener(null);
    view2131362266 = null;
  }
}
