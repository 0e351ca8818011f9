// Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy (the library is not
// available to this build).
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker goes: isPublic puts it in the shared Pictures folder,
 * otherwise in the app's own external Pictures folder. authority is the app's FileProvider
 * authority, used to hand the camera the file's Uri.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
