/*
 * Declares one two-argument Boolean check over g_2 values, inherited by m_2.
 */
package app.type

interface p_2 {
    fun A(a: g_2, b: g_2): Boolean
}
