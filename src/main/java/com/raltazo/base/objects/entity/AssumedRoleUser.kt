/*
 * Holds an assumed role user's ARN and role id, both nullable, with data-class equality.
 */
package com.raltazo.base.objects.entity

data class AssumedRoleUser(val arn: String?,
                           val assumedRoleId: String?)
