/*
 * Backs a paged teacher list: getFamousTeachers asks IndexRepository for a list, passing the page
 * and 10, and adds the returned LiveData as a source of one lazily created MediatorLiveData, which
 * getTeacherData exposes read-only. Each emitted Resource is reposted, and the source is dropped
 * once it reports isUnbind(). Pages from successive calls all arrive on this same stream, so the
 * observer decides how to combine them.
 */
package com.raltazo.business.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.FamousTeacher
import com.raltazo.business.repository.IndexRepository

class TeacherListViewModel:ViewModel() {
    private val teacherRepository = IndexRepository()

    private val teacherLiveData:MediatorLiveData<Resource<ListResult<FamousTeacher>>> by lazy {
        MediatorLiveData<Resource<ListResult<FamousTeacher>>>()
    }

    fun getTeacherData():LiveData<Resource<ListResult<FamousTeacher>>>{
        return teacherLiveData
    }

    fun getFamousTeachers(page: Int){
        val resourceLiveData = teacherRepository.requestTeacherList(page, 10)
        teacherLiveData.addSource(resourceLiveData, object :Observer<Resource<ListResult<FamousTeacher>>>{
            override fun onChanged(t: Resource<ListResult<FamousTeacher>>) {
                teacherLiveData.postValue(t)
                if (t.isUnbind()){
                    teacherLiveData.removeSource(resourceLiveData)
                }
            }
        })
    }
}
