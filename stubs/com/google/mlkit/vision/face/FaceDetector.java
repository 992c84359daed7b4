// Stand-in for ML Kit face detection (com.google.mlkit, not served; native models): finds faces, here with the platform's android.media.FaceDetector
// (frontal faces, up to ten).
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    private static final int MAX_FACES = 10;
    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        try {
            Bitmap source = image.getBitmapInternal();
            int w = source.getWidth() & ~1;
            Bitmap bitmap = Bitmap.createBitmap(w, source.getHeight(), Bitmap.Config.RGB_565);
            new android.graphics.Canvas(bitmap).drawBitmap(source, 0, 0, null);
            android.media.FaceDetector detector = new android.media.FaceDetector(w, bitmap.getHeight(), MAX_FACES);
            android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
            int n = detector.findFaces(bitmap, found);
            List<Face> faces = new ArrayList<>();
            PointF mid = new PointF();
            for (int i = 0; i < n; i++) {
                found[i].getMidPoint(mid);
                float half = found[i].eyesDistance();
                faces.add(new Face(new Rect((int) (mid.x - half), (int) (mid.y - half), (int) (mid.x + half), (int) (mid.y + half))));
            }
            return Tasks.forResult(faces);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
