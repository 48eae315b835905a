// Stand-in for the vendor platform's SemFaceDetection (com.samsung.android.media.face, not
// served): finds the faces of a picture with the platform's android.media.FaceDetector. Each face
// is given as a square around the middle of the eyes, two eye distances wide.
package com.samsung.android.media.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;

import java.util.List;

public class SemFaceDetection {
    private static final int MAX_FACES = 10;
    private boolean initialized;

    public void init() {
        initialized = true;
    }

    public void release() {
        initialized = false;
    }

    /** Adds the faces found in the picture to the list and returns how many there are. */
    public int run(Bitmap bitmap, List<SemFace> faces) {
        if (!initialized || bitmap == null) {
            return 0;
        }
        // The platform detector reads even-width RGB_565 pictures only.
        int width = bitmap.getWidth() & ~1;
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return 0;
        }
        Bitmap source = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        Bitmap rgb565 = source.copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] found = new FaceDetector.Face[MAX_FACES];
        int count = new FaceDetector(width, height, MAX_FACES).findFaces(rgb565, found);
        PointF middle = new PointF();
        for (int i = 0; i < count; i++) {
            found[i].getMidPoint(middle);
            float half = found[i].eyesDistance();
            SemFace face = new SemFace();
            face.rect.set(Math.max(0, (int) (middle.x - half)), Math.max(0, (int) (middle.y - half)),
                    Math.min(width, (int) (middle.x + half)), Math.min(height, (int) (middle.y + half)));
            faces.add(face);
        }
        return count;
    }
}
