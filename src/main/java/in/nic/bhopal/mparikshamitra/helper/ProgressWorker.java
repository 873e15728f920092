package in.nic.bhopal.mparikshamitra.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Base of the upload workers: reports 0 and 100 percent progress under the work's title, and
 * carries the title in the output data that the upload screen reads.
 */
public abstract class ProgressWorker extends Worker {
    protected Data outputData;

    public ProgressWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        outputData = new Data.Builder().putString(ExtraArgs.Work_Title, getTitle()).build();
    }

    protected abstract String getTitle();

    protected void taskStart() {
        setProgress(0);
    }

    protected void taskComplete() {
        setProgress(100);
    }

    private void setProgress(int percent) {
        setProgressAsync(new Data.Builder()
                .putString(ExtraArgs.Title, getTitle())
                .putInt(ExtraArgs.Progress, percent)
                .build());
    }
}
