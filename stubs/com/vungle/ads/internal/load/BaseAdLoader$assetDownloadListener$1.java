// Stand-in for Vungle's BaseAdLoader asset-download listener, by its binary name; a() is a deferred callback with nothing to do here.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.DownloadRequest;
import java.io.File;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void a(File file, BaseAdLoader$assetDownloadListener$1 listener, DownloadRequest request, BaseAdLoader loader) {
    }
}
