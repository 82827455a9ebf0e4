/*
 * Holds a prompt text and its version string, both defaulting to empty.
 */
package com.soltatia.doctor.data.entity.resp

data class Prompt(
    var prompt: String = "",
    var version: String = ""
)
