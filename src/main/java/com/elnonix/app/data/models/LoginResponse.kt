/*
 * Carries a login reply: a message, a token and the subscriber.
 */
package com.elnonix.app.data.models

data class LoginResponse(
    val message: String,
    val token: String,
    val subscriber: User
)
