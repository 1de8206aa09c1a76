/*
 * Stateless class with no members, so only its type carries meaning.
 */
package com.raltazo.base.objects.event

class LogoutEvent
