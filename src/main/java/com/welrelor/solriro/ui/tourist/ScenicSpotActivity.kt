/*
 * Gives ScenicSpotFragment a titled frame whose back arrow finishes the activity.
 */
package com.welrelor.solriro.ui.tourist

import android.os.Bundle
import android.view.View
import app.binding.FrameTitleBinding
import app.media.TitleBarListener
import com.welrelor.solriro.base.BaseActivity
import com.welrelor.solriro.ui.tourist.fragment.ScenicSpotFragment

/** The scenic home (旅游景点): hosts ScenicSpotFragment. */
class ScenicSpotActivity : BaseActivity() {
    lateinit var binding: FrameTitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FrameTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        binding.titleBar.title = "旅游景点"
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        // Only on first creation. After recreation the fragment manager already holds the restored
        // fragment, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(binding.container.id, ScenicSpotFragment()).commitNow()
        }
    }
}
