/*
 * Connects each @BindView field of ViewExamCentreActivity to its view by id when constructed, and
 * sets all of them back to null on unbind. The activity passes itself to ButterKnife.bind, which
 * leads to the single-argument constructor.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import in.nic.bhopal.mparikshamitra.R;

public class ViewExamCentreActivity_ViewBinding implements Unbinder {
  private ViewExamCentreActivity target;

  public ViewExamCentreActivity_ViewBinding(ViewExamCentreActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ViewExamCentreActivity_ViewBinding(ViewExamCentreActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, naming the field
    // in the error message.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvUserProfileName = Utils.findRequiredViewAsType(source, R.id.user_profile_name, "field 'tvUserProfileName'", TextView.class);
    target.tvDesignationMob = Utils.findRequiredViewAsType(source, R.id.tvDesignationMob, "field 'tvDesignationMob'", TextView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout, "field 'profileLayout'", RelativeLayout.class);
    target.tvDistrictName = Utils.findRequiredViewAsType(source, R.id.District_Name, "field 'tvDistrictName'", TextView.class);
    target.tvBlockName = Utils.findRequiredViewAsType(source, R.id.Block_Name, "field 'tvBlockName'", TextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.Mobile_Number, "field 'tvMobileNumber'", TextView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.tvECId = Utils.findRequiredViewAsType(source, R.id.tvECId, "field 'tvECId'", TextView.class);
    target.tvECName = Utils.findRequiredViewAsType(source, R.id.tvECName, "field 'tvECName'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewExamCentreActivity target = this.target;
    // A second unbind throws instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binder no longer holds on to the activity.
    this.target = null;

    target.profileImage = null;
    target.tvUserProfileName = null;
    target.tvDesignationMob = null;
    target.profileLayout = null;
    target.tvDistrictName = null;
    target.tvBlockName = null;
    target.tvMobileNumber = null;
    target.pullToRefresh = null;
    target.tvECId = null;
    target.tvECName = null;
  }
}
