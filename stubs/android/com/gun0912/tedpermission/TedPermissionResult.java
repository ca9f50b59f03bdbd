// Stand-in for TedPermission (com.gun0912.tedpermission), which is not served here; written from
// the app's callers. The outcome of a permission request: granted, or the permissions denied.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public class TedPermissionResult {

    private final ArrayList<String> deniedPermissions;

    public TedPermissionResult(ArrayList<String> deniedPermissions) {
        this.deniedPermissions = deniedPermissions != null ? deniedPermissions : new ArrayList<String>();
    }

    public boolean isGranted() {
        return deniedPermissions.isEmpty();
    }
}
