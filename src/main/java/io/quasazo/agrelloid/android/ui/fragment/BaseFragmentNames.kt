/*
 * Gives BaseFragment several more names; each alias is the same type, so fragments declared with
 * any of them share one base class and are interchangeable.
 */
package io.quasazo.agrelloid.android.ui.fragment

// The names the fragments give their base class; all of them are BaseFragment.
typealias BaseNavFragment = BaseFragment
typealias BaseNavigationFragment = BaseFragment
typealias NavBoardingFragment = BaseFragment
typealias HiltFragment = BaseFragment
typealias BaseMainFragment = BaseFragment
typealias BasicFragment = BaseFragment
typealias AgrelloidFragment = BaseFragment
typealias FragmentBase = BaseFragment
typealias NetworkingFragment = BaseFragment
