/*
 * Pairs one patientId with a list of tag ids, both empty by default.
 */
package com.soltatia.doctor.data.entity.req

data class PatientLabelReq(var patientId:String = "" ,var tagIds : List<String> = ArrayList())
