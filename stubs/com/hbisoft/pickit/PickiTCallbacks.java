// Small working replacement for the file-picker library: the callbacks PickiT reports to.
package com.hbisoft.pickit;

import java.util.ArrayList;

public interface PickiTCallbacks {
    /** Copy progress, 0..100. */
    void a(int progress);

    /** A copy into the app's folder starts. */
    void b();

    /** The copy has ended. */
    void c();

    /** The resolved path of one Uri. */
    void d(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String reason);

    /** The resolved paths of several Uris. */
    void e(ArrayList<String> paths, boolean wasUnknownProvider, String reason);
}
