// Stand-in for AndroidVideoCache (com.danikula.videocache, not served): the video cache. No local proxy runs here: a url whose file is in the
// cache directory is played from that file, any other url is played from the network as given.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;
import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final long maxSize;
    private final int maxCount;

    private HttpProxyCacheServer(Builder b) {
        cacheRoot = b.cacheRoot;
        fileNameGenerator = b.fileNameGenerator;
        maxSize = b.maxSize;
        maxCount = b.maxCount;
        cacheRoot.mkdirs();
    }

    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        private long maxSize = 512L * 1024 * 1024;
        private int maxCount;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCount = count;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
