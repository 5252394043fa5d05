// Stand-in for the video cache proxy (no registry serves it): no video plays here, so it caches
// nothing.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
