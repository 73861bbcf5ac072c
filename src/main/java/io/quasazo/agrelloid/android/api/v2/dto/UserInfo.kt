/*
 * Holds a required uuid and email and an optional first and last name.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class UserInfo(val uuid: String,
                    val email: String,
                    val firstName: String?,
                    val lastName: String?)
