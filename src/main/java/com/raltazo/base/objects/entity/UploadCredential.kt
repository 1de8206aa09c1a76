/*
 * Holds an upload request id, assumed role user and credentials, each nullable.
 */
package com.raltazo.base.objects.entity

data class UploadCredential(
    val requestId: String?,
    val assumedRoleUser: AssumedRoleUser?,
    val credentials: Credentials?
)
