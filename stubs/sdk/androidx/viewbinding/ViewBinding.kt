// Stand-in for androidx.databinding:viewbinding (not served by the registries): the interface the generated binding classes implement.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
