// Stand-in for Vungle's AssetDownloadListener with its nested DownloadError; types only.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    class DownloadError {
    }
}
