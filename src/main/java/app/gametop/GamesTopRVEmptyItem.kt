/*
 * Footer row whose height reserves room for the user panel.
 */
package app.gametop

data class GamesTopRVEmptyItem(val height: Int) : ListItem()
