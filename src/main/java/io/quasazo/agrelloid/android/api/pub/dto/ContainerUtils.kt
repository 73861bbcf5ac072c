/*
 * Builds a container's file name from its name plus the .asice extension.
 */
package io.quasazo.agrelloid.android.api.pub.dto

object ContainerUtils {
    /**
     * For example, a name "report" yields "report.asice".
     */
    fun Container.filename(): String {
        return "${this.name}.asice"
    }
}
