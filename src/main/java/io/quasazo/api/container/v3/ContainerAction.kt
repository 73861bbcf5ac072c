/*
 * Names operations on a container, including three signing variants; each constant is a bare name
 * with no fields, ordering rules or behavior attached.
 */
package io.quasazo.api.container.v3

/**
 * Represents the actions available for a container
 */
enum class ContainerAction {
    VIEW_DETAILS,
    LOGIN_AS_SIGNER,
    LOGIN_AS_VIEWER,
    ACCEPT_INVITATION,
    DECLINE_INVITATION,
    RENAME,

    DELETE,

    LEAVE,

    SIGN_WITH_SES,
    SIGN_WITH_AES,
    SIGN_WITH_QES,

    ADD_FILES,

    ADD_REMINDERS,

    INVITE_PARTIES,

    ADD_ME_AS_MEMBER,

    CHANGE_SPACE,

    DOWNLOAD_OUTPUT,

    PUBLISH,
}
