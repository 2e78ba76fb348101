/*
 * Inflates the buffer dialog layout for a fragment and wraps its root and slider in a
 * BindingHolder; the fragment must implement BufferCallback.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import boxapp.lingutvys.cn.ys.R;
import callback.BufferCallback;

import com.google.android.material.slider.Slider;

import holder.BindingHolder;

public final class BufferDialogHelper
{
	public final BufferCallback host;
	public final BindingHolder binding;
	public int value;

	public BufferDialogHelper(androidx.fragment.app.Fragment fragment)
	{
		// A fragment that does not implement BufferCallback fails here with ClassCastException.
		this.host = (BufferCallback) fragment;
		View view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_buffer, null, false);
		Slider slider = ViewBindings.findChildViewById(view, R.id.slider);
		// A missing slider fails early, and the message carries the resource name of the absent
		// ID.
		if (slider == null) {
			String resourceName = view.getResources().getResourceName(R.id.slider);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		this.binding = new BindingHolder((LinearLayout) view, slider, 5);
	}


}
