/*
 * Holds one page of a paged list together with its paging details; only the list field can be
 * reassigned from outside.
 */
package com.raltazo.base.objects

class ListResult<T> {
    var firstPage = false
        private set
    var lastPage = false
        private set
    var list: List<T>? = null
    var pageNumber: Int? = null
        private set
    var pageSize: Int? = null
        private set
    var totalPage = 0
        private set
    var totalRow = 0
        private set
}
