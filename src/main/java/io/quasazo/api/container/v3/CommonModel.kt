/*
 * Reports a file type as PDF-convertible only when it is in FileType.OFFICE_TYPES.
 */
package io.quasazo.api.container.v3

fun FileType.isConvertableToPdf() = FileType.OFFICE_TYPES.contains(this)
