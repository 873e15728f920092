/*
 * Connects the activity's view fields to the inflated layout by resource ID, casting each view to
 * its field's type. It attaches debounced click listeners that forward the photo preview, capture
 * and save taps to onViewClicked. unbind reverses this by clearing the fields and listeners. It
 * clears the target first and throws if called again.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.BubbleImageView;

import in.nic.bhopal.mparikshamitra.R;

public class EnterSchoolwisePresentActivity_ViewBinding implements Unbinder {
  private EnterSchoolwisePresentActivity target;

  private View ivCapturedPhotoView;
  private View btnCapturePhotoView;
  private View btnSaveView;

  public EnterSchoolwisePresentActivity_ViewBinding(EnterSchoolwisePresentActivity target) {
    // Binding an activity uses its window's decor view as the root, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public EnterSchoolwisePresentActivity_ViewBinding(final EnterSchoolwisePresentActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at bind time if the ID is missing from the layout; the quoted field name appears in
    // that failure message.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvECId = Utils.findRequiredViewAsType(source, R.id.tvECId, "field 'tvECId'", TextView.class);
    target.tvECName = Utils.findRequiredViewAsType(source, R.id.tvECName, "field 'tvECName'", TextView.class);
    target.labelCaptureImage = Utils.findRequiredViewAsType(source, R.id.labelCaptureImage, "field 'labelCaptureImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCapturedPhoto, "field 'ivCapturedPhoto' and method 'onViewClicked'");
    target.ivCapturedPhoto = Utils.castView(view, R.id.ivCapturedPhoto, "field 'ivCapturedPhoto'", BubbleImageView.class);
    ivCapturedPhotoView = view;
    // Repeated quick taps are filtered before reaching onViewClicked, which avoids starting the
    // camera or a save twice from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCapturePhoto, "field 'btnCapturePhoto' and method 'onViewClicked'");
    target.btnCapturePhoto = Utils.castView(view, R.id.btnCapturePhoto, "field 'btnCapturePhoto'", Button.class);
    btnCapturePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinClass = Utils.findRequiredViewAsType(source, R.id.spinClass, "field 'spinClass'", Spinner.class);
    target.etTotalAbsent = Utils.findRequiredViewAsType(source, R.id.etTotalAbsent, "field 'etTotalAbsent'", EditText.class);
    target.etConfirmTotalAbsent = Utils.findRequiredViewAsType(source, R.id.etConfirmTotalAbsent, "field 'etConfirmTotalAbsent'", EditText.class);
  }

  @Override
  public void unbind() {
    EnterSchoolwisePresentActivity target = this.target;
    // Clearing the target first makes a second unbind call fail here rather than touch
    // already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.tvECId = null;
    target.tvECName = null;
    target.labelCaptureImage = null;
    target.ivCapturedPhoto = null;
    target.imageLayout = null;
    target.btnCapturePhoto = null;
    target.rootView = null;
    target.btnSave = null;
    target.spinClass = null;
    target.etTotalAbsent = null;
    target.etConfirmTotalAbsent = null;

    // Removing the listeners drops their references to the activity before the view references are
    // released.
    ivCapturedPhotoView.setOnClickListener(null);
    ivCapturedPhotoView = null;
    btnCapturePhotoView.setOnClickListener(null);
    btnCapturePhotoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
