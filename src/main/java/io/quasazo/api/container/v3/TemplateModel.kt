package io.quasazo.api.container.v3
