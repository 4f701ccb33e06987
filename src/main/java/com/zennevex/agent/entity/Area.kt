/*
 * Named area holding a list of string entries, nested inside CityArea.
 */
package com.zennevex.agent.entity

data class Area(
        val name: String,
        val list: List<String>
)
