package dialog;

import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

import adapter.ItemAdapter;

/** A list of entries; DeferredTask kind 2 scrolls it to the selected one. */
public final class ListDialog {
	public Binding binding;
	public ItemAdapter adapter;

	public static final class Binding {
		public CustomRecyclerView recycler;
	}
}
