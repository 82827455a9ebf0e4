/*
 * Server reply of code, msg and data adapted to BaseResponse; success means code is exactly 0.
 */
package com.soltatia.doctor.data.entity

import me.hgj.jetpackmvvm.network.BaseResponse

data class ApiResponse<T>(val code: Int, val msg: String, val data: T) : BaseResponse<T>() {

    override fun isSucces() = code == 0

    override fun getResponseData() = data

    override fun getResponseCode() = code

    override fun getResponseMsg() = msg
}
