/*
 * Base for bottom-sheet fragments in which a subclass supplies its view binding. The fragment
 * lifecycle calls createBinding from onCreateView, then bindData followed by onAfterBind from
 * onViewCreated, so both hooks see an inflated binding.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment
{
	public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

	public void onAfterBind() {}

	public void bindData() {}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
		// Resizes the window when the soft keyboard opens, so the sheet content stays above it.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setOnShowListener(new BottomSheetShowListener(this, dialog));
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return createBinding(inflater, container).getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// Data is bound before the after-bind hook runs.
		bindData();
		onAfterBind();
	}
}
