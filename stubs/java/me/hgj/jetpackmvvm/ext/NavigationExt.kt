// Stand-in for JetpackMvvm's navigation extensions (library not served): find the NavController, navigate once per interval.
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

private var lastNavTime = 0L

fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

fun View.nav(): NavController = Navigation.findNavController(this)

fun NavController.navigateAction(resId: Int, bundle: Bundle?, interval: Long) {
    val now = System.currentTimeMillis()
    if (now - lastNavTime < interval) return
    lastNavTime = now
    navigate(resId, bundle)
}
