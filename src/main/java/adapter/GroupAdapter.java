/*
 * Shows each VIP group as a plain text row of its name and price, sized by the public width and
 * height fields. A click builds a dialog titled with the row's text and hands it to the subclass's
 * pay method, which is the only part a subclass supplies. addAll appends groups and redraws the
 * whole list.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import bean.GroupResult;

/** The VIP groups as rows; a click asks how to pay for the group. */
abstract class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<GroupResult.Group> items = new ArrayList<>();
    /**
     * Width and height are read only when a row is created, so changing them affects only rows
     * created afterwards; height is in pixels.
     */
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public int height = 120;

    public void addAll(List<GroupResult.Group> groups) {
        items.addAll(groups);
        notifyDataSetChanged();
    }

    /** Adds Alipay (positive) and WeChat (negative) for the group, and shows the dialog. */
    abstract void pay(AlertDialog.Builder builder, GroupResult.Group group);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupResult.Group group = items.get(position);
        TextView view = (TextView) holder.itemView;
        // A group named Gold priced 30 reads "Gold ¥30".
        view.setText(group.getName() + " ¥" + group.getPrice());
        view.setOnClickListener(v -> pay(new AlertDialog.Builder(v.getContext()).setTitle(view.getText()), group));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
