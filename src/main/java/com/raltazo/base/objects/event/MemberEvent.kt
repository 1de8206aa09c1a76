/*
 * Empty class whose instances hold no data beyond their type.
 */
package com.raltazo.base.objects.event

class MemberEvent
