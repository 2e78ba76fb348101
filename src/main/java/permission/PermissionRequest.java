/*
 * A fluent wrapper for one PermissionX request. permission() stores the name and returns this, and
 * callback() then starts the request from the fragment.
 */
package permission;

import androidx.fragment.app.Fragment;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

/** Asks for one permission through PermissionX; the callback hears the answer. */
public class PermissionRequest {
    private final Fragment fragment;
    private String permission;

    public PermissionRequest(Fragment fragment) {
        this.fragment = fragment;
    }

    public PermissionRequest permission(String permission) {
        this.permission = permission;
        return this;
    }

    /**
     * Call permission() first; the request uses whatever name is stored when this runs.
     */
    public void callback(RequestCallback callback) {
        PermissionX.init(fragment).permissions(permission).request(callback);
    }
}
