// Stand-in for ByteDance AppLog (com.bytedance.applog): the SDK's log sink.
package com.bytedance.applog;

public interface ILogger {
    void log(String content, Throwable throwable);
}
