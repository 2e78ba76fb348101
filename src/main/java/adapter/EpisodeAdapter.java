/*
 * Binds each episode's name to a text cell and keeps the index of the last clicked cell, which is
 * drawn activated. A click redraws the old and new cells and then reports the episode to the
 * listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import bean.Episode;
import boxapp.lingutvys.cn.ys.R;

/** The episode grid; the chosen episode is shown activated. */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.ViewHolder> {
    private final Listener listener;
    private final List<Episode> items;
    /**
     * Index of the activated cell; it starts at 0, so the first episode shows activated before any
     * click.
     */
    private int position;

    public interface Listener {
        void onItemClick(Episode episode);
    }

    public EpisodeAdapter(Listener listener, List<Episode> items) {
        this.listener = listener;
        this.items = items;
    }

    public int getPosition() {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        Episode episode = items.get(i);
        holder.text.setText(episode.getName());
        holder.text.setActivated(i == position);
        holder.text.setOnClickListener(v -> {
            // Redraws the old cell first so it loses the activated state, then the new one; the
            // new index is read from the holder at click time, because the index bound earlier may
            // have shifted.
            notifyItemChanged(position);
            position = holder.getBindingAdapterPosition();
            notifyItemChanged(position);
            // The listener receives the episode captured when the cell was bound.
            listener.onItemClick(episode);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
