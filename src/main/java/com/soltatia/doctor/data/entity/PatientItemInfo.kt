/*
 * Name, sex and age held as strings, each empty by default.
 */
package com.soltatia.doctor.data.entity

data class PatientItemInfo(
    var name: String = "",
    var sex: String = "",
    var age: String = ""
)
