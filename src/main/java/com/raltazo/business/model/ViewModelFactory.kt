/*
 * Builds whatever ViewModel class is asked for by reflection through its no-argument constructor,
 * and wraps the two reflective access errors in RuntimeException.
 */
package com.raltazo.business.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 通过无参构造创建 ViewModel 的工厂类
 */
class ViewModelFactory : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            // Works only for classes with an accessible no-argument constructor, which
            // UserViewModel and WelfareViewModel both have.
            return modelClass.newInstance()
        } catch (e: java.lang.InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: java.lang.IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
