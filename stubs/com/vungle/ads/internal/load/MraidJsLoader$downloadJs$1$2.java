// Stand-in for Vungle's MraidJsLoader download callback, by its binary name; a() and b() are deferred callbacks with nothing to do here.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.model.AdPayload;
import java.io.File;

public class MraidJsLoader$downloadJs$1$2 {
    public static void b(File file, File target, AdPayload payload, File folder) {
    }

    public static void a(AssetDownloadListener.DownloadError error, DownloadRequest request, AdPayload payload, File folder) {
    }
}
