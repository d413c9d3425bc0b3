/*
 * Pairs a city name with a changeable list of area strings.
 */
package com.zenvafen.bean

/**
 * Because area is mutable, editing it in place changes this city's equals and hashCode results.
 */
data class City(val name: String, val area: MutableList<String>)
