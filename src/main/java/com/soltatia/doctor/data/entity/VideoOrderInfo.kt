/*
 * Order number and creator id, Serializable so it fits in Intent or Bundle extras.
 */
package com.soltatia.doctor.data.entity

import java.io.Serializable

data class VideoOrderInfo(val orderNo: String, val createrId: String) : Serializable
