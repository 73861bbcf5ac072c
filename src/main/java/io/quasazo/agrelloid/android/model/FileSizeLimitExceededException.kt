package io.quasazo.agrelloid.android.model

/**
 * A picked file is larger than the upload limit.
 */
class FileSizeLimitExceededException : Exception()
