package io.quasazo.agrelloid.android.ui.fragment.containers
