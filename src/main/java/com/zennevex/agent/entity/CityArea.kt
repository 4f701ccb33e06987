/*
 * Named city holding its areas, each an Area with its own list.
 */
package com.zennevex.agent.entity

data class CityArea(
        val name: String,
        val list: List<Area>
)
