/*
 * Lets any Fragment call findNavController(), which delegates to NavHostFragment's lookup for that
 * fragment.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Fragment.findNavController(): NavController {
    return NavHostFragment.findNavController(this)
}
