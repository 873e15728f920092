/*
 * Displays the more-services layout on top of BaseActivity. The click and download-status
 * interfaces are implemented with empty bodies, so nothing on this screen reacts to input or
 * service results.
 */
package in.nic.bhopal.mparikshamitra.activity.moreServices;

import android.os.Bundle;
import android.view.View;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

public class MoreLinks extends BaseActivity implements View.OnClickListener, DataDownloadStatus {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_services);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void completed(Object result, EnumUtil.ApiTask task) {

    }

    @Override
    public void error(String error, EnumUtil.ApiTask task) {

    }

    @Override
    public void started(String msg, EnumUtil.ApiTask task) {

    }
}
