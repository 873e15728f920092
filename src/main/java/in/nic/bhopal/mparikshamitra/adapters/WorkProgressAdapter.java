/*
 * Binds WorkProgress items to rows of row_work_progress, taking each row's text from getTitle and
 * its bar from getPercent. The list is held by reference, so the caller updates it and notifies
 * the adapter. Each rebind after a change reads fresh values from the same items.
 */
package in.nic.bhopal.mparikshamitra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.helper.WorkProgress;

import java.util.List;

/**
 * One row per upload work: its title with state, and its progress.
 */
public class WorkProgressAdapter extends RecyclerView.Adapter<WorkProgressAdapter.ViewHolder> {
    private Context context;
    private List<WorkProgress> list;

    public WorkProgressAdapter(Context context, List<WorkProgress> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies the row's layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.row_work_progress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WorkProgress workProgress = list.get(position);
        holder.tvWorkTitle.setText(workProgress.getTitle());
        // ProgressBar clamps a value outside 0 to its max to the nearest end, so an out-of-range
        // percent shows as an empty or full bar.
        holder.pbWorkProgress.setProgress(workProgress.getPercent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWorkTitle;
        ProgressBar pbWorkProgress;

        ViewHolder(View itemView) {
            super(itemView);
            tvWorkTitle = itemView.findViewById(R.id.tvWorkTitle);
            pbWorkProgress = itemView.findViewById(R.id.pbWorkProgress);
        }
    }
}
