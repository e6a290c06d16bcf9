/*
 * d adds no members of its own; it only extends f_2, so a d goes wherever an f_2 is expected.
 */
package app.type

interface d : f_2
