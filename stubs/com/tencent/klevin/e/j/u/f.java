// Small replacement for the ad SDK's cache parts: names a url's cache file by the MD5 of the url.
package com.tencent.klevin.e.j.u;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class f implements c {
    /**
     * MD5 hex of the url, plus the url path's extension when it has a short one, e.g. ".mp4".
     */
    @Override
    public String a(String url) {
        String path = Uri.parse(url).getPath();
        String ext = "";
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot > path.lastIndexOf('/') && path.length() - dot <= 5) ext = path.substring(dot);
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return sb + ext;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
