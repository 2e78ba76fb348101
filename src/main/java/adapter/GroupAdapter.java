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
abstract class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
    public final List<GroupResult.Group> items = new ArrayList<>();
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public void addAll(List<GroupResult.Group> groups) {
        items.addAll(groups);
        notifyDataSetChanged();
    }

    /** Alipay (positive) or WeChat (negative), for the chosen group. */
    abstract void pay(AlertDialog.Builder builder, GroupResult.Group group);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        view.setPadding(24, 24, 24, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GroupResult.Group group = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(group.getName() + "  ¥" + group.getPrice() + " / " + group.getDays() + "天");
        view.setOnClickListener(v -> pay(new AlertDialog.Builder(v.getContext()).setTitle(view.getText()), group));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
