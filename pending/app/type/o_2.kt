/*
 * Combines l_2 and m_2, redeclaring m_2's getType with the same signature.
 */
package app.type

interface o_2 : l_2, m_2 {
    override fun getType(argument: i_2): f_2
}
