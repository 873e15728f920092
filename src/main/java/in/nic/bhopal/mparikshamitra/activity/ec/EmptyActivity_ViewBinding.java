/*
 * Assigns EmptyActivity's four toolbar-related fields from its layout by id and sets them back to
 * null on unbind. A second unbind throws because target has already been cleared.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.nic.bhopal.mparikshamitra.R;

public class EmptyActivity_ViewBinding implements Unbinder {
  private EmptyActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public EmptyActivity_ViewBinding(EmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if its id is missing from the layout.
   */
  public EmptyActivity_ViewBinding(EmptyActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btnHelp, "field 'btnHelp'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Clears target before the fields, so a repeated call fails fast.
   */
  @Override
  public void unbind() {
    EmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.btnLogin = null;
    target.btnHelp = null;
    target.toolbar = null;
  }
}
