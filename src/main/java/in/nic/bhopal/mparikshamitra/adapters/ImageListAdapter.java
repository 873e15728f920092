/*
 * Binds ECRoomImage records to rows of row_room_image. Each row shows a labelled room number and
 * the photo that Glide loads from the file path the record holds. The adapter keeps the list it
 * was given rather than a copy, so the caller owns it and must notify the adapter after changing
 * it.
 */
package in.nic.bhopal.mparikshamitra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomImage;

import java.io.File;
import java.util.List;

/**
 * One row per room photo: the picture and its room number.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    private Context context;
    private List<ECRoomImage> list;

    public ImageListAdapter(Context context, List<ECRoomImage> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_room_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ECRoomImage ecRoomImage = list.get(position);
        holder.tvRoomNo.setText("कक्ष क्रमांक " + ecRoomImage.getRoomId());
        // roomPhoto must hold a path, because new File(null) throws. Glide loads off the main
        // thread and replaces any load still pending on a recycled view.
        Glide.with(context).load(new File(ecRoomImage.getRoomPhoto())).into(holder.ivRoomPhoto);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivRoomPhoto;
        TextView tvRoomNo;

        ViewHolder(View itemView) {
            super(itemView);
            // These views are looked up once per created row, so rebinding during scrolling needs
            // no findViewById.
            ivRoomPhoto = itemView.findViewById(R.id.ivRoomPhoto);
            tvRoomNo = itemView.findViewById(R.id.tvRoomNo);
        }
    }
}
