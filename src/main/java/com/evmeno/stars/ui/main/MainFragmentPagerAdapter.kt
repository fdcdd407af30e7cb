/*
 * Gives the main pager a fixed list of two fragments, home then store, created once with the
 * adapter. The page count and positions come straight from that list, and their order matches the
 * tab indexes MainActivity uses.
 */
package com.evmeno.stars.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evmeno.lib_base.base.BaseFragment
import com.evmeno.stars.ui.home.HomeFragment
import com.evmeno.stars.ui.store.StoreFragment

/**
 *
 * tab对应的适配器
 */
class MainFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragments: ArrayList<BaseFragment<*, *>>
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    init {
        fragments = arrayListOf()
        fragments.add(HomeFragment())
        fragments.add(StoreFragment())
    }
}
