// Stand-in for CameraX (not served by the registries): a device-less camera, the frame type an analyzer would get.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
