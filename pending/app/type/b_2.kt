/*
 * b_2 adds no members of its own; it only extends g_2, so a b_2 goes wherever a g_2 is expected.
 */
package app.type

interface b_2 : g_2
