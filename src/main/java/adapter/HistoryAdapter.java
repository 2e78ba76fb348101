/*
 * Shows watch-history items as cards, each with a name and a loaded picture. The card width and
 * the picture height come from the public fields each time a card is bound. Click and long click
 * are passed to the listener with the bound item.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import boxapp.lingutvys.cn.ys.R;
import model.HistoryItem;
import utils.ImageLoader;

/** Watch-history cards of the given width and height. */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    /**
     * Callers fill items directly and must notify the adapter themselves, since nothing here
     * notifies on change.
     */
    public final List<HistoryItem> items = new ArrayList<>();
    public int width, height;
    private final Listener listener;

    public interface Listener {
        boolean isEditMode();

        void onItemClick(HistoryItem item);

        void onItemLongClick(HistoryItem item);
    }

    public HistoryAdapter(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryItem item = items.get(position);
        // Set on every bind, so new width or height values reach recycled cards when they are next
        // bound; inflating with the parent gives the card the layout params that are changed in
        // place here.
        holder.itemView.getLayoutParams().width = width;
        holder.image.getLayoutParams().height = height;
        holder.name.setText(item.getName());
        ImageLoader.load(item.getPic(), holder.image);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(item);
            // Returning true consumes the long press so that it does not also fire the click.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
        }
    }
}
