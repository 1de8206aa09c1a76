/*
 * Holds a motto and its author under a non-null id; as a plain class, instances compare by
 * reference.
 */
package com.raltazo.base.objects.entity

class StudyMotto(val id: String, val motto: String?, val author: String?)
