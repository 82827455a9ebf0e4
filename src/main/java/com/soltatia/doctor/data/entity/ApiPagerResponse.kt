/*
 * One page of records with paging counters; hasMore is true while current is below pages.
 */
package com.soltatia.doctor.data.entity

data class ApiPagerResponse<T>(
    val records: ArrayList<T> = arrayListOf(),
    val total: Int = 0,
    val size: Int = 0,
    val current: Int = 0,
    val pages: Int = 0
) {
    fun isEmpty() = records.isEmpty()

    fun hasMore() = current < pages
}
