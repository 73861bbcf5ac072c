/*
 * Enumerates three add actions: files, a signer or a viewer.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

enum class AddAction { ADD_FILES, ADD_SIGNER, ADD_VIEWER }
