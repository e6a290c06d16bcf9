/*
 * Closed set of location sources, where only EmptyLocation is declared.
 */
package geo

sealed interface LocationSource
{
    object EmptyLocation : LocationSource
}
