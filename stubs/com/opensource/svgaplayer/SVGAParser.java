// Stand-in for the SVGA animation player (com.opensource.svgaplayer): loads animations. The stand-in has no SVGA decoder, so every parse
// reports onError and no animation is shown. Companion.shareParser() is the shared parser; FileDownloader.resume() fetches a file.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.net.URL;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser SHARED = new SVGAParser();

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    /** Downloads a file on a background thread; the returned function does nothing (no cancel here). */
    public static class FileDownloader {
        public Function0<Unit> resume(URL url, Function1<? super InputStream, Unit> complete, Function1<? super Exception, Unit> failure) {
            Thread t = new Thread(() -> {
                try (InputStream in = url.openStream()) {
                    complete.invoke(in);
                } catch (Exception e) {
                    failure.invoke(e);
                }
            }, "svga-download");
            t.setDaemon(true);
            t.start();
            return () -> Unit.INSTANCE;
        }
    }

    private volatile Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(callback::onError);
    }
}
