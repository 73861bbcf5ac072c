// Stand-in for CameraX (not served by the registries): a device-less camera, the preview as a plain view.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }

    var implementationMode = ImplementationMode.PERFORMANCE

    /**
     * Empty, so no preview frames appear, unlike CameraX.
     */
    val surfaceProvider = object : Preview.SurfaceProvider {}
}
