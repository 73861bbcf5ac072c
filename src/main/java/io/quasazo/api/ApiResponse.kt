package io.quasazo.api
