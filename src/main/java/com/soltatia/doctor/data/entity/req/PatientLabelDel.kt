/*
 * Same shape as PatientLabelAdd: a list of PatientLabelReq, empty by default.
 */
package com.soltatia.doctor.data.entity.req

data class PatientLabelDel(
    var list: List<PatientLabelReq> = listOf()

)
