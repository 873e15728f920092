/*
 * Wires EnterECRoomDetailActivity's fields to views found under a given root. Clicks on the photo,
 * the capture button and the save button all go to the activity's single onViewClicked. The
 * one-argument constructor uses the activity window's decor view as that root. Each lookup fails
 * if a view is missing or of the wrong type, and the error message names the field. unbind clears
 * every field and detaches the three listeners, and it can run only once.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.BubbleImageView;
import com.google.android.material.textfield.TextInputEditText;

import in.nic.bhopal.mparikshamitra.R;

public class EnterECRoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private EnterECRoomDetailActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0a00c5;

  private View view7f0a005b;

  private View view7f0a005f;

  public EnterECRoomDetailActivity_ViewBinding(EnterECRoomDetailActivity target) {
    // Delegates with the decor view, so lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public EnterECRoomDetailActivity_ViewBinding(final EnterECRoomDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btnHelp, "field 'btnHelp'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvECId = Utils.findRequiredViewAsType(source, R.id.tvECId, "field 'tvECId'", TextView.class);
    target.tvECName = Utils.findRequiredViewAsType(source, R.id.tvECName, "field 'tvECName'", TextView.class);
    target.etRoomNo = Utils.findRequiredViewAsType(source, R.id.etRoomNo, "field 'etRoomNo'", TextInputEditText.class);
    target.labelCaptureImage = Utils.findRequiredViewAsType(source, R.id.labelCaptureImage, "field 'labelCaptureImage'", TextView.class);
    // Found as a plain View first because the same view is both cast into the field and given a
    // listener. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ivCapturedPhoto, "field 'ivCapturedPhoto' and method 'onViewClicked'");
    target.ivCapturedPhoto = Utils.castView(view, R.id.ivCapturedPhoto, "field 'ivCapturedPhoto'", BubbleImageView.class);
    view7f0a00c5 = view;
    // The debouncing listener ignores clicks that come in quick succession, so one tap on save
    // triggers one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCapturePhoto, "field 'btnCapturePhoto' and method 'onViewClicked'");
    target.btnCapturePhoto = Utils.castView(view, R.id.btnCapturePhoto, "field 'btnCapturePhoto'", Button.class);
    view7f0a005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view7f0a005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterECRoomDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on its views.
    target.toolbarTitle = null;
    target.btnLogin = null;
    target.btnHelp = null;
    target.toolbar = null;
    target.tvECId = null;
    target.tvECName = null;
    target.etRoomNo = null;
    target.labelCaptureImage = null;
    target.ivCapturedPhoto = null;
    target.imageLayout = null;
    target.btnCapturePhoto = null;
    target.btnSave = null;
    target.rootView = null;

    // Removing each listener drops the view's reference back to the target activity.
    view7f0a00c5.setOnClickListener(null);
    view7f0a00c5 = null;
    view7f0a005b.setOnClickListener(null);
    view7f0a005b = null;
    view7f0a005f.setOnClickListener(null);
    view7f0a005f = null;
  }
}
