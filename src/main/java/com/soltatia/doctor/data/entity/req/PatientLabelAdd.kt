/*
 * Wraps a list of PatientLabelReq entries, empty by default.
 */
package com.soltatia.doctor.data.entity.req

data class PatientLabelAdd(
    var list: List<PatientLabelReq> = listOf()

)
