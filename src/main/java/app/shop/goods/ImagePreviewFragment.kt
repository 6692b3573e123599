/*
 * Inflates a single TextView. When content is not empty, it passes content to b.a, attaches a
 * click handler to the returned config, and hands the config the text view. The handler opens the
 * tapped URL in PictureSelector's external preview, creating the shared GlideImageEngine on first
 * use. b.e is called with the activity in onCreateView and b.f in onDestroy.
 */
package app.shop.goods

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.LazyFragment
import app.binding.TwoTextBinding
import app.media.widget.engine.GlideImageEngine
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.R
import i.u.c.b
import i.u.c.f.e

internal class ImagePreviewFragment(private val content: String) : LazyFragment() {
    private lateinit var binding: TwoTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.two_text, container, false)
            ?: throw NullPointerException("rootView")
        // The layout root must itself be a TextView. TwoTextBinding gets it for both fields, so
        // textFirst and textSecond are the same view.
        val textView = view as TextView
        binding = TwoTextBinding(textView, textView)
        b.e(requireActivity())

        when {
            // Empty content leaves the text view as inflated, with no click handler attached.
            TextUtils.isEmpty(content) -> {

            }
            else -> {
                val config = b.a(content)
                config.d = object : e {
                    /**
                     * 点击图片
                     */
                    override fun a(urls: List<String?>?, position: Int) {
                        val context = requireActivity()
                        // urls must be non-null and position in range, or this throws. An empty
                        // URL at that position is ignored.
                        val url = urls!![position]
                        if (!TextUtils.isEmpty(url)) {
                            // The preview gets a one-item list with only path set and opens at
                            // index 0.
                            val medias = ArrayList<LocalMedia>(1)
                            val media = LocalMedia()
                            media.path = url
                            medias.add(media)
                            val selectionModel: PictureSelectionModel = PictureSelector.create(context)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                            // 图片引擎单例，首次使用时创建
                            if (GlideImageEngine.instance == null) {
                                // The second null test under the lock stops two threads from each
                                // creating an engine.
                                synchronized(GlideImageEngine::class.java) {
                                    if (GlideImageEngine.instance == null) {
                                        GlideImageEngine.instance = GlideImageEngine()
                                    }
                                }
                            }
                            selectionModel.imageEngine(GlideImageEngine.instance).openExternalPreview(0, medias)
                        }
                    }
                }
                config.a(binding.textSecond)    // 加载图片
            }
        }
        // Returns textFirst, which is the same TextView given to config.a.
        return binding.textFirst
    }

    override fun onViewDestroyed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs once per fragment, while b.e runs on every onCreateView.
        b.f()
    }
}
