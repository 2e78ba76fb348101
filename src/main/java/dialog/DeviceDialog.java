package dialog;

import android.app.Dialog;
import android.content.Context;

/** A dialog waiting on a device's answer; ApiCallback closes it or tells the device is offline. */
public class DeviceDialog extends Dialog {

	public DeviceDialog(Context context) {
		super(context);
	}
}
