/*
 * Stand-in for Google Drive (play-services-drive), not the real library: only the app-folder scope
 * that cloud save asks for.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private Drive() {}
}
