package io.quasazo.api.container.v3

/**
 * Existing views return unchanged; a new implementation needs its own branch here.
 */
fun ITemplate.view(): TemplateView = when (this) {
    is TemplateView -> this
    is Template -> TemplateView(this)
}

fun IContainer.view(): ContainerView = when (this) {
    is ContainerView -> this
    is Container -> ContainerView(this)
}
