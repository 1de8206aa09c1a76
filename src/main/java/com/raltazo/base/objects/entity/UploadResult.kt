/*
 * Carries either an upload progress value or a finished photo URL, and each factory sets only one
 * of the two fields.
 */
package com.raltazo.base.objects.entity

class UploadResult {
    var progress = 0
    var photoUrl = ""

    companion object {
        /*
        *  上传进度
         */
        fun progressInstance(progress: Int): UploadResult {
            // photoUrl keeps its empty default here, while urlInstance leaves progress at 0.
            val uploadResult = UploadResult()
            uploadResult.progress = progress
            return uploadResult
        }

        /*
        *  上传地址
         */
        fun urlInstance(photoUrl: String): UploadResult {
            val uploadResult = UploadResult()
            uploadResult.photoUrl = photoUrl

            return uploadResult
        }
    }
}
