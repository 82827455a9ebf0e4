/*
 * Holds an id and a name; only id may be null, and both default to empty strings.
 */
package com.soltatia.doctor.data.entity.req

data class LabelReq (var id: String? = "" , var name: String = "")
