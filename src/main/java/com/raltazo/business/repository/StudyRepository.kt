/*
 * Declares an empty repository that only inherits BaseRepository behavior.
 */
package com.raltazo.business.repository

import com.raltazo.base.repository.BaseRepository

class StudyRepository : BaseRepository() {



}
