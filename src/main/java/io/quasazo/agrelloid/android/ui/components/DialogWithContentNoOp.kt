/*
 * A stateless singleton `() -> Unit` whose invoke only returns Unit.
 */
package io.quasazo.agrelloid.android.ui.components

private object DialogWithContentNoOp : () -> Unit {
    override fun invoke() = Unit
}
