/*
 * Holds update type, version, url and a Prompt list that defaults to empty.
 */
package com.soltatia.doctor.data.entity.resp

data class UpdateEntity(
    var appUpdateType: String = "",
    var prompts: List<Prompt> = listOf(),
    var url: String = "",
    var version: String = ""
)
