/*
 * Permission flags a member can hold, which roles bundle and member checks test.
 */
package io.quasazo.agrelloid.android.api.pub.dto

enum class SpacePermission {
    OWN, EDIT, VIEW
}
