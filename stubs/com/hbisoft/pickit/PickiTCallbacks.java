// Small working replacement for the file-picker library: the callbacks PickiT reports to.
package com.hbisoft.pickit;

import java.util.ArrayList;

public interface PickiTCallbacks {
    /** A Uri that has to be copied was handed in. */
    void PickiTonUriReturned();

    /** The copy into the app's folder starts. */
    void PickiTonStartListener();

    /** Copy progress, 0..100. */
    void PickiTonProgressUpdate(int progress);

    /** The resolved path of one Uri. */
    void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String reason);

    /** The resolved paths of several Uris. */
    void PickiTonMultipleCompleteListener(ArrayList<String> paths, boolean wasUnknownProvider, String reason);
}
