// Stand-in for CameraX (not served by the registries): a device-less camera, the Camera2 configuration.
package androidx.camera.camera2

import androidx.camera.core.CameraXConfig

object Camera2Config {
    @JvmStatic
    fun defaultConfig() = CameraXConfig("camera2")
}
