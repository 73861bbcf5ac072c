package io.quasazo.agrelloid.android.ui.screens.main.space

// Member rows share a single, unspecified content type.
object FolderMembersNullContentType : Function1<Any, Void?> {
    /**
     * Takes Any, so one instance can serve any row type.
     */
    override fun invoke(item: Any): Void? {
        return null
    }
}
