// Stand-in for CameraX (not served by the registries): a device-less camera; use cases bind, and no frames are produced.
package androidx.camera.core

import java.util.concurrent.Executor

abstract class UseCase

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(1)
    }
}

class Preview private constructor() : UseCase() {
    interface SurfaceProvider

    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    class Builder {
        fun build() = Preview()
    }
}

class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var analyzer: Pair<Executor, Analyzer>? = null

    /**
     * Stores the analyzer but never calls it; CameraX calls it on the executor for each frame.
     */
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.analyzer = executor to analyzer
    }

    class Builder {
        fun build() = ImageAnalysis()
    }
}

class CameraXConfig internal constructor(val implementation: String) {
    interface Provider {
        fun getCameraXConfig(): CameraXConfig
    }
}

@RequiresOptIn
annotation class ExperimentalGetImage
