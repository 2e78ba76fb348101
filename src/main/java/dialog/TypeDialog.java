/*
 * Builds a single-choice ListView of the home site's categories each time its view is created and
 * checks the row equal to item. A click passes that category to listener and dismisses the sheet.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import api.ConfigRepository;

/** A bottom sheet listing the home site's categories; a pick goes to the listener. */
public class TypeDialog extends BottomSheetDialogFragment {
    public String item;
    public Listener listener;

    public interface Listener {
        void onTypeClick(String type);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> types = ConfigRepository.Holder.INSTANCE.getHome().getCategories();
        ListView list = new ListView(requireContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, types));
        // indexOf uses equals, so item must match a category string exactly to be checked.
        list.setItemChecked(types.indexOf(item), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // listener has to be set before the sheet is shown, because a null listener makes the
            // click throw.
            listener.onTypeClick(types.get(position));
            dismiss();
        });
        return list;
    }
}
