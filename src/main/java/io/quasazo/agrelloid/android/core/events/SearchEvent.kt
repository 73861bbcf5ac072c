/*
 * Search events: Change and Submit carry an optional query, while Cancel's query is always null.
 */
package io.quasazo.agrelloid.android.core.events

sealed class SearchEvent(val query: String? = null) {
    class Change(query: String? = null) : SearchEvent(query)
    class Submit(query: String? = null) : SearchEvent(query)
    class Cancel : SearchEvent(null)
}
