/*
 * Member roles listed from least to most privileged.
 */
package io.quasazo.api.container.v3

enum class WorkspaceMemberRole {
    VIEWER,
    EDITOR,
    OWNER;
}
