/*
 * Holds temporary access credentials: key pair, expiration text and security token.
 */
package com.raltazo.base.objects.entity

data class Credentials(
    val accessKeyId: String?,
    val accessKeySecret: String?,
    val expiration: String?,
    val securityToken: String?
)
