/*
 * Describes one trailer: id, name, description, type string and duration as a double.
 */
package com.drabevel.module_detail.bean

data class TarilerBean(
    private var description: String = "",
    private var duration: Double = 0.0,
    private var id: String = "",
    private var name: String = "",
    private var trailer_type: String = ""
)
