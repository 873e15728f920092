/*
 * Lets an exam centre upload its offline data through WorkManager and shows the progress. A tap on
 * the upload button, when a network is available, enqueues a uniquely named chain of upload works
 * for the logged-in centre, disables the button and starts observing that chain. Each status
 * update becomes one WorkProgress row per work; the button is re-enabled once every work has
 * ended, and the list is hidden again once every work has succeeded.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.adapters.WorkProgressAdapter;
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.WorkDetail;
import in.nic.bhopal.mparikshamitra.helper.WorkProgress;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

import java.util.ArrayList;
import java.util.List;

public class UploadOfflineDataActivity extends BaseActivity implements DataDownloadStatus {
    private static final String TAG = UploadOfflineDataActivity.class.getSimpleName();
    /**
     * Name of the private preferences file that holds the authentication flag.
     */
    private static final String LOGIN_PREFERENCE = "LoginPreference";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnHelp)
    Button btnHelp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The recycler view, image and upload button are looked up with findViewById in
     * initializeViews rather than bound by annotation.
     */
    RecyclerView recyclerView;
    ImageView ivNoDataFound;
    /**
     * Rebuilt from scratch on every WorkInfo update.
     */
    List<WorkProgress> list;
    LoggedUser loggedUser;
    WorkManager mWorkManager;
    ImageButton btnUpload;
    private SharedPreferences sharedpreferences;
    private boolean isLoggedIn;
    /**
     * Shared by startUploadTask and observeUploadTask, so the observer sees the same chain that
     * was enqueued.
     */
    private String uniqueWorkName = "dataUploadTaskManually";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_offline_data);
        ButterKnife.bind(this);

        // initializeViews runs before loggedUser and mWorkManager are set; only the click handler
        // uses them, and it cannot fire before onCreate returns.
        initializeViews();
        loggedUser = applicationDB.loggedUserDAO().get();
        mWorkManager = WorkManager.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isLoggedIn) {
            btnLogin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_logout, 0);
        }
    }

    private void initializeViews() {
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, MODE_PRIVATE);
        toolbarTitle.setText(setVersion());
        btnHelp.setVisibility(View.GONE);
        btnLogin.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // This screen reads the IsAuthenticated key, defaulting to false.
        isLoggedIn = sharedpreferences.getBoolean("IsAuthenticated", false);

        ivNoDataFound = (ImageView) findViewById(R.id.ivNoDataFound);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        btnUpload = findViewById(R.id.btnUpload);

        btnUpload.setOnClickListener(v -> {

            if (isHaveNetworkConnection()) {
                startUploadTask();
                // Nothing is observed until the first tap, so the list stays empty when the screen
                // opens.
                observeUploadTask(); //show progess
                // Stays disabled until the observer sees every work finished.
                btnUpload.setEnabled(false);
                showToast("अपलोड हो रहा है, प्रतीक्षा करें..");
            } else {
                showNetworkConnectionAlert();
            }
        });
    }

    private void observeUploadTask() {
        try {
            // Tied to this activity's lifecycle, so updates arrive only while it is started and
            // stop when it is destroyed.
            mWorkManager.getWorkInfosForUniqueWorkLiveData(uniqueWorkName).observe(this, workInfoList -> {
                list = new ArrayList<>();
                // once every work has ended, the user may upload again
                boolean finished = true;
                for (WorkInfo value : workInfoList) {
                    // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so one work that is
                    // still enqueued, blocked or running keeps the button disabled.
                    finished &= value.getState().isFinished();
                    String status = "";
                    int percent = 0;
                    // Only SUCCEEDED gives 100%; FAILED gets a retry label, and every other state
                    // keeps an empty label and 0%.
                    if (value.getState() == WorkInfo.State.SUCCEEDED) {
                        status = "- अपलोड सफल ";
                        percent = 100;

                    } else if (value.getState() == WorkInfo.State.FAILED) {
                        status = "- पुनः प्रयास करें ";
                    }

                    // A work sets its output data when it ends, so one still running has no title
                    // and gets the waiting text instead.
                    String title = value.getOutputData().getString("Work_Title");
                    if (title == null) {
                        title = "अपलोड हो रहा है, प्रतीक्षा करें..";
                    }

                    // A row counts as completed only when it succeeded. Example: two SUCCEEDED
                    // works and one FAILED work re-enable the button, but the failed row keeps the
                    // list visible.
                    list.add(new WorkProgress(value.getId().toString(), percent, title + "\n" + status, percent == 100));
                }
                btnUpload.setEnabled(finished);
                // An empty update, such as one before the chain is registered, leaves the views
                // unchanged.
                if (list.size() > 0) {
                    fillList();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startUploadTask() {
        try {
            WorkDetail userUpload = new WorkDetail(loggedUser.getEcID());
            // REPLACE cancels any unfinished chain under the same name and starts this one; the
            // whole work list forms the chain's first step.
            mWorkManager.beginUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, userUpload.getWorkList())
                    .enqueue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillList() {

        if (list != null && list.size() > 0) {
            ivNoDataFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is set on every update instead of refreshing the old one.
            WorkProgressAdapter adapter = new WorkProgressAdapter(this, list);
            recyclerView.setAdapter(adapter);

            // Any row that did not succeed keeps the list on screen.
            boolean isAllCompleted = true;
            for (WorkProgress workProgress : list) {
                if (!workProgress.isCompleted()) {
                    isAllCompleted = false;
                }
            }
            // once every work has finished, hide the progress list
            if (isAllCompleted) {
                recyclerView.setVisibility(View.GONE);
                ivNoDataFound.setVisibility(View.VISIBLE);

            }
        } else {
            ivNoDataFound.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        }
    }

    /**
     * The download callbacks are left empty; progress comes only from the WorkManager observer.
     */
    @Override
    public void started(String msg, EnumUtil.ApiTask taskID) {

    }

    @Override
    public void completed(Object o, EnumUtil.ApiTask taskID) {

    }

    @Override
    public void error(String msg, EnumUtil.ApiTask taskID) {

    }

    @Override
    public void onBackPressed() {
        // Ends the screen the same way as the toolbar's back arrow.
        finish();
    }

}
