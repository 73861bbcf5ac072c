package io.quasazo.agrelloid.android.ui.utils
