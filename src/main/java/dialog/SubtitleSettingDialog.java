/*
 * Shows a subtitle-size dialog built around a slider. It loads the stored setting, optionally
 * previews changes live through SliderListener, saves on confirm, and on cancel restores the host
 * to the value it started with.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import widget.AlertBuilder;
import binding.SubtitleBinding;
import boxapp.lingutvys.cn.ys.R;
import callback.SubtitleCallback;

import com.google.android.material.slider.Slider;

import config.Settings;

public final class SubtitleSettingDialog
{
	public final SubtitleCallback host;
	public final SubtitleBinding binding;
	/**
	 * The setting read when the dialog opened; cancel compares the slider against it.
	 */
	public int value;
	public boolean subtitleEnabled;

	public void showDialog()
	{
		AlertBuilder builder = new AlertBuilder(((LinearLayout) binding.root).getContext(), 0);
		builder.setTitle(R.string.setting_player_subtitle);
		Dialog d = builder.setView((LinearLayout) binding.root)
				.setPositiveButton(R.string.dialog_positive, (v, k) -> commitChanges())
				.setNegativeButton(R.string.dialog_negative, (v, k) -> restoreIfNeeded())
				.create();
		d.getWindow().setDimAmount(0.0f);
		d.show();
		((Slider) binding.slider).setValue(value = Settings.getSubtitle());
		if (subtitleEnabled) {
			// Apply slider changes while the dialog is open
			((Slider) binding.slider).addOnChangeListener(new SliderListener(this));
		}
	}

	private void commitChanges()
	{
		// Saves the slider's value truncated to int.
		Settings.putSubtitle((int) ((Slider) binding.slider).getValue());
	}

	private void restoreIfNeeded()
	{
		// Acts only when the slider moved: for example, opened at 16, dragged to 20, then cancel
		// calls setSubtitle(16).
		if (value != (int) ((Slider) binding.slider).getValue()) {
			host.setSubtitle(value);
		}
	}

	public SubtitleSettingDialog(Context context)
	{
		this.host = (SubtitleCallback) context;
		binding = SubtitleBinding.inflate(LayoutInflater.from(context));
	}

	public SubtitleSettingDialog(androidx.fragment.app.Fragment fragment)
	{
		this.host = (SubtitleCallback) fragment;
		binding = SubtitleBinding.inflate(LayoutInflater.from(fragment.requireContext()));
	}

}
