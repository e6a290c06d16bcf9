/*
 * q_2 adds no members of its own to j_2, yet it is the parameter type of m_2's K.
 */
package app.type

interface q_2 : j_2
