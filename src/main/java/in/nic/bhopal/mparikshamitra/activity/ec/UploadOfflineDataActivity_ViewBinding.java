/*
 * Binds the four toolbar views of UploadOfflineDataActivity by id and clears them again in unbind.
 * That activity looks up its recycler view, image and upload button itself with findViewById.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.nic.bhopal.mparikshamitra.R;

public class UploadOfflineDataActivity_ViewBinding implements Unbinder {
  private UploadOfflineDataActivity target;

  public UploadOfflineDataActivity_ViewBinding(UploadOfflineDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadOfflineDataActivity_ViewBinding(UploadOfflineDataActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is of another
    // type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btnHelp, "field 'btnHelp'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    UploadOfflineDataActivity target = this.target;
    // Fails on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.btnLogin = null;
    target.btnHelp = null;
    target.toolbar = null;
  }
}
