/*
 * Sets up the login and signup screen. It inflates the layout, binds the views, colours the status
 * bar and loads nav_graph into the nav host with startFragment as its start destination. One
 * second after creation, it shows the logo and slides the phone-signup panel up into view.
 */
package com.app.zapp.ui.LoginSignupFragments

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import butterknife.BindView
import butterknife.ButterKnife

import com.app.zapp.R
import com.app.zapp.ui.BaseInitalActivity

open class LoginSignupActivity() : BaseInitalActivity() {

    @BindView(R.id.signup_phone_rl)
    internal lateinit var initialRl: ConstraintLayout
    @BindView(R.id.llZapLogo)
    internal lateinit var llZapLogo: LinearLayout
    val handler: Handler = Handler()
    lateinit var navController: NavController

    lateinit var navHostFragment: NavHostFragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_login)
        ButterKnife.bind(this)
        // The two-argument getColor overload, which resolves the colour against the theme, exists
        // only from API 23. Older devices use the deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(R.color.colorPrimaryDarkLighter, theme)
        } else {
            window.statusBarColor = resources.getColor(R.color.colorPrimaryDarkLighter)
        }
        navHostFragment = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment

        navController = Navigation.findNavController(this, R.id.my_nav_host_fragment)

        // The lambda parameter shadows the field, so the graph is set through this.navController,
        // which is the controller found by Navigation.
        navHostFragment.navController.let { navController ->
            val inflater = navController.navInflater
            val graph = inflater.inflate(R.navigation.nav_graph)
            // The start destination is set in code before setGraph. Whatever the XML graph
            // declares, navigation begins at startFragment.
            graph.setStartDestination(R.id.startFragment)
            this.navController.setGraph(graph, null)
        }
        // Anything already queued on this handler is dropped before the reveal is posted.
        handler?.removeCallbacksAndMessages(null)
        // Runs on the main thread after 1000 ms. The panel is made visible at the moment its
        // slide_up_bottom animation starts.
        handler.postDelayed({
            llZapLogo.visibility = View.VISIBLE
            val animRight = AnimationUtils.loadAnimation(this@LoginSignupActivity, R.anim.slide_up_bottom)
            initialRl.startAnimation(animRight)
            initialRl.visibility = View.VISIBLE
        }, 1000)
    }

    override fun onResume() {
        super.onResume()
    }
}
