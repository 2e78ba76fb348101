package dialog;

import android.content.Context;

import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

import java.util.List;

import adapter.ItemAdapter;
import bean.Entry;

/** A list of entries; DeferredTask kind 2 scrolls it to the selected one. */
public final class ListDialog {
	public final Binding binding;
	public final ItemAdapter adapter;

	public ListDialog(Context context, List<Entry> items) {
		binding = new Binding(new CustomRecyclerView(context));
		adapter = new ItemAdapter(items);
	}

	public static final class Binding {
		public final CustomRecyclerView recycler;

		Binding(CustomRecyclerView recycler) {
			this.recycler = recycler;
		}
	}
}
