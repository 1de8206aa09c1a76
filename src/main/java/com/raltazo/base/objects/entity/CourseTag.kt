/*
 * Tag id and name, both nullable; Parcelize generates the Parcel code.
 */
package com.raltazo.base.objects.entity

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
class CourseTag(val tagId: String?, val tagName: String?) : Parcelable
