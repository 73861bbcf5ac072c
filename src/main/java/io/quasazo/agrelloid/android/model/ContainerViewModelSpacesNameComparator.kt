package io.quasazo.agrelloid.android.model

import io.quasazo.agrelloid.android.api.pub.dto.Space

import java.util.Comparator

/**
 * Comparator for sorting [Space] by name using the given [Comparator]
 */
class ContainerViewModelSpacesNameComparator<T : Comparator<String>>(
    private val comparator: T
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        // Both arguments must be Space; null or any other type throws here.
        return comparator.compare((o1 as Space).name, (o2 as Space).name)
    }
}
