/*
 * Feeds a RecyclerView one row per entry in paths. Each bind decodes that file, and each holder
 * reports taps through ItemListener with the row's current position. The adapter only reads paths
 * and never edits it, so whoever owns the list must call a notify method after changing it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import selvonor.cartoonphotoeditor.cartoonme.R;

import java.util.ArrayList;

import utils.FileHelper;

/**
 * One row per saved creation: its image, which opens it, and share and delete controls.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationHolder> {
    /** What a row's controls ask of the screen, by position. */
    public interface ItemListener {
        void shareImage(int position);

        void showOptionsDialog(int position);

        void playVideo(int position);
    }

    public final Context context;
    public final ItemListener listener;
    /**
     * The caller's list is stored as given, not copied, and its order is the row order.
     */
    public final ArrayList<String> paths;

    public CreationAdapter(Context context, ItemListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public CreationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreationHolder(LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(CreationHolder holder, int position) {
        // The screen width serves as both decode bounds; on a 1080-pixel-wide screen, 1080 is
        // passed as both width and height.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        holder.imageView.setImageBitmap(FileHelper.getInstance().decodeBitmap(paths.get(position), width, width));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class CreationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;

        public CreationHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            // All three views share this holder as their listener, so onClick tells them apart by
            // id, and the image is the fall-through case.
            imageView.setOnClickListener(this);
            itemView.findViewById(R.id.shareButton).setOnClickListener(this);
            itemView.findViewById(R.id.deleteButton).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time rather than at bind time, so a row that has moved
            // after a removal reports where it is now.
            int position = getAdapterPosition();
            if (view.getId() == R.id.shareButton) {
                listener.shareImage(position);
            } else if (view.getId() == R.id.deleteButton) {
                listener.showOptionsDialog(position);
            } else {
                listener.playVideo(position);
            }
        }
    }
}
