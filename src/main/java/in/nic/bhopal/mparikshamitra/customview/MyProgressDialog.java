/*
 * Keeps at most one progress dialog for the whole process. showProgress first hides whatever
 * dialog is current, then builds a spinner-and-message layout in code and shows it; hideProgress
 * dismisses the dialog and forgets it. Because the dialog field is shared through the singleton,
 * hiding from one screen also closes a dialog that another screen showed.
 */
package in.nic.bhopal.mparikshamitra.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One shared progress dialog: a spinner with a message. Showing a new one closes the previous one.
 */
public class MyProgressDialog {

    private static MyProgressDialog instance;
    /**
     * Holds the Context of the screen that showed it until it is hidden; null when nothing is
     * shown.
     */
    private Dialog dialog;

    private MyProgressDialog() {
    }

    public static synchronized MyProgressDialog getInstance() {
        if (instance == null)
            instance = new MyProgressDialog();
        return instance;
    }

    public void showProgress(Context context, String message, boolean cancelable) {
        hideProgress();
        // A finishing screen has no window left to show a dialog on.
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        // 16 dp converted to pixels and truncated; at density 2.75 this is 44.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setPadding(padding, 0, 0, 0);
        layout.addView(tvMessage);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // Only the back key can cancel the dialog, and only when cancelable is true; touches
        // outside never close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null) {
            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The screen that showed it is already gone.
            }
            // Cleared even when dismiss failed, so a later hide does nothing.
            dialog = null;
        }
    }
}
