package io.quasazo.agrelloid.android.ui.utils

import androidx.annotation.DrawableRes
import io.quasazo.agrelloid.android.R
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.mobile.model.ContainerDto

object ViewUtils {
    /**
     * Icon of a container's output type: the PDF icon for PDF, the plain file icon for the
     * signature containers (ASiC-E, ZIP).
     */
    @DrawableRes
    fun getOutputTypeIconRes(type: ContainerOutputType): Int = when (type) {
        ContainerOutputType.PDF -> R.drawable.ic_file_pdf_icon_outline_small_24
        ContainerOutputType.ASICE,
        ContainerOutputType.ZIP -> R.drawable.ic_file_icon_outline1
    }

    @DrawableRes
    fun getOutputTypeIconRes(container: ContainerDto): Int = getOutputTypeIconRes(container.outputType)
}
