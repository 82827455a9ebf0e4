/*
 * Holds one certificate and qualification record as a mutable value, with nineteen text fields and
 * two integer codes and no logic of its own.
 */
package com.soltatia.doctor.data.entity

/**
 * Every parameter has a default of empty string or 0, so Kotlin also generates a no-argument
 * constructor; equals, hashCode and copy cover all properties, so hashCode changes whenever a var
 * is reassigned.
 */
data class Authenticate(
    var certificateBackImage: String="",
    var certificateCode: String="",
    var certificateFrontImage: String="",
    var certificateTime: String="",
    var createBy: String="",
    var createTime: String="",
    var description: String="",
    var faceImg: String="",
    var id: String="",
    var name: String="",
    var qualifications: String="",
    var qualificationsNum: String="",
    var qualificationsRegDate: String="",
    var staffId: String="",
    var status: Int=0,
    var type: Int=0,
    var updateBy: String="",
    var updateTime: String="",
    var validityDateEnd: String="",
    var validityDateStart: String="",
    var workYear: String=""
)
