/*
 * Gives the online map a titled frame and, on first creation only, adds the map fragment for the
 * category passed in. The intent's "mapCategory" extra is handed on to the fragment under the
 * argument name "venueCategory".
 */
package com.welrelor.solriro.ui.tourist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.FrameTitleBinding
import app.media.TitleBarListener
import com.welrelor.solriro.base.BaseActivity
import com.welrelor.solriro.ui.tourist.fragment.MapForVenueFragment

/**
 * The online map: hosts MapForVenueFragment for the category given as "mapCategory" (1 culture,
 * 2 sports, 3 scenic spots; 3 when absent).
 */
class MapForVenueActivity : BaseActivity() {
    lateinit var binding: FrameTitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FrameTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        binding.titleBar.title = "在线地图"
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a second map in the container.
        if (savedInstanceState == null) {
            val fragment = MapForVenueFragment()
            fragment.arguments = bundleOf("venueCategory" to intent.getIntExtra("mapCategory", 3))
            // commitNow attaches the fragment synchronously, before onCreate returns.
            supportFragmentManager.beginTransaction().add(binding.container.id, fragment).commitNow()
        }
    }
}
