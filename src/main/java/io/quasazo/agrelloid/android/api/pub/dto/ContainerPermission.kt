/*
 * Single permissions a party can hold; roles and invitees combine them as sets.
 */
package io.quasazo.agrelloid.android.api.pub.dto

enum class ContainerPermission {
  SIGN,
  VIEW,
  EDIT,
}
