/*
 * Runs when a bottom-sheet dialog is shown and forces its sheet container into the expanded state.
 */
package dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import boxapp.lingutvys.cn.ys.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener
{
	public final BaseBottomSheetDialog dialog;
	public final BottomSheetDialog sheet;

	public BottomSheetShowListener(BaseBottomSheetDialog dialog, BottomSheetDialog sheet)
	{
		this.dialog = dialog;
		this.sheet = sheet;
	}

	@Override
	public void onShow(DialogInterface dialogInterface)
	{
		// Open the sheet fully expanded
		FrameLayout frame = (FrameLayout) sheet.findViewById(R.id.design_bottom_sheet);
		// The behavior attached to the material design_bottom_sheet frame controls the sheet's
		// state.
		BottomSheetBehavior behavior = BottomSheetBehavior.from(frame);
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		// With the collapsed state skipped, dragging the expanded sheet down hides it rather than
		// stopping at the collapsed height.
		behavior.setSkipCollapsed(true);
	}
}
