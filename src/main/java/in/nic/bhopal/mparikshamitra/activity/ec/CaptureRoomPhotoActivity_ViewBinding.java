/*
 * Connects CaptureRoomPhotoActivity's view fields to the views in its layout by id, and routes
 * clicks on the capture and save buttons to onViewClicked. The constructor looks up each view
 * under the source view and assigns it to the matching field. It keeps both buttons so that unbind
 * can detach their listeners. unbind clears the fields and listeners and may be called only once.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.nic.bhopal.mparikshamitra.R;

public class CaptureRoomPhotoActivity_ViewBinding implements Unbinder {
  private CaptureRoomPhotoActivity target;

  /**
   * The button views are kept so that unbind can remove their click listeners after the activity's
   * fields have been cleared.
   */
  private View btnCapturePhotoView;

  private View btnSaveView;

  public CaptureRoomPhotoActivity_ViewBinding(CaptureRoomPhotoActivity target) {
    // Without a given source view, the search starts from the window's decor view, which covers
    // the whole layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife.bind must run after setContentView, otherwise these lookups find no views.
   */
  public CaptureRoomPhotoActivity_ViewBinding(CaptureRoomPhotoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field if the id is missing or the
    // view has a different type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btnHelp, "field 'btnHelp'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etTotalOfficialRoom = Utils.findRequiredViewAsType(source, R.id.etTotalOfficialRoom, "field 'etTotalOfficialRoom'", EditText.class);
    target.rvClassRoom = Utils.findRequiredViewAsType(source, R.id.rvClassRoom, "field 'rvClassRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCapturePhoto, "field 'btnCapturePhoto' and method 'onViewClicked'");
    target.btnCapturePhoto = Utils.castView(view, R.id.btnCapturePhoto, "field 'btnCapturePhoto'", ImageButton.class);
    btnCapturePhotoView = view;
    // The debouncing listener ignores quick repeat taps, so one press cannot open the camera twice
    // or start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  /**
   * target is nulled first, so a second call throws instead of clearing again.
   */
  @Override
  public void unbind() {
    CaptureRoomPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.btnLogin = null;
    target.btnHelp = null;
    target.toolbar = null;
    target.etTotalOfficialRoom = null;
    target.rvClassRoom = null;
    target.btnCapturePhoto = null;
    target.btnSave = null;
    target.rootView = null;

    btnCapturePhotoView.setOnClickListener(null);
    btnCapturePhotoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
