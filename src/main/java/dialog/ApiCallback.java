/*
 * Handles an OkHttp call for DeviceDialog by passing follow-up work to App.post: a failure posts
 * DeferredTask type 1, which shows the device-offline message, and a response is closed unread.
 */
package dialog;

import callback.TaskCallback;

import com.tornerix.android.tv.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class ApiCallback extends TaskCallback {

	public final DeviceDialog owner;

	public ApiCallback(DeviceDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		App.post(new DeferredTask(this, 1));
	}

	@Override
	public void onResponse(Call call, Response response) {
		response.close();
		App.post(new PostedTask(this, 29));
	}
}
