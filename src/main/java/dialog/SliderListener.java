/*
 * Forwards each slider change, whether from the user or from code, to the dialog host's subtitle
 * callback.
 */
package dialog;

import com.google.android.material.slider.Slider;

public final class SliderListener implements Slider.OnChangeListener
{
	public final SubtitleSettingDialog host;

	public SliderListener(SubtitleSettingDialog host)
	{
		this.host = host;
	}

	@Override
	public void onValueChange(Slider origin, float value, boolean fromUser)
	{
		applyValue(value);
	}

	public void applyValue(float val)
	{
		// Truncates toward zero, so 14.9 becomes 14.
		int intValue = (int) val;
		host.host.setSubtitle(intValue);
	}
}
