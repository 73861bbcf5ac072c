// Stand-in for CameraX (not served by the registries): a device-less camera, a frame's metadata.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
