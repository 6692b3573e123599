/*
 * Shows a rich-text string in a full-width dialog pinned to the bottom of the screen. Tapping its
 * image view or tapping outside the dialog closes it. onCreateView inflates the layout, wires the
 * close tap and calls i.u.c.b.e. For a non-empty string it also builds with i.u.c.b.a, sets an
 * image-tap handler on the builder and passes the text view to it. onDestroyView clears the
 * binding and then calls i.u.c.b.f, so each view creation is matched by one f call at teardown.
 */
package app.tourist.venue.report

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.base.BaseMvvmFragment
import app.binding.ImageTextBinding
import app.media.widget.engine.GlideImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.tourist.TouristViewModel

class RichTextDialogFragment(val richText: String) :
    BaseMvvmFragment<TouristViewModel>() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: ImageTextBinding? = null

    override fun viewModelClass() = TouristViewModel::class.java

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the window already exists; if the fragment has no dialog,
        // the !! throws.
        dialog!!.window!!.attributes.windowAnimations =
            R.style.Animation_AppCompat_DropDownUp
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come before the dialog's content is set, which happens after onCreateView returns.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val root = inflater.inflate(R.layout.image_text, container, false)
        val bind = ImageTextBinding.bind(root)
        binding = bind

        bind.imageView.setOnClickListener {
            try {
                // If dismiss throws, the exception is printed and the dialog stays open.
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        i.u.c.b.e(requireContext())

        if (!TextUtils.isEmpty(richText)) {
            val builder = i.u.c.b.a(richText)
            // Tapping an image in the rich text opens it in the full-screen preview
            builder.d = object : i.u.c.f.e {
                override fun a(imageUrls: MutableList<String>?, currentIndex: Int) {
                    val activity = requireActivity()
                    // A null list or an index out of range throws here.
                    val imgUrl = imageUrls!![currentIndex]
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // Only the tapped URL is passed, so the preview always opens at 0: tapping
                        // image 2 of 3 shows a one-image preview.
                        val medias = ArrayList<LocalMedia>(1).apply {
                            add(LocalMedia().apply { path = imgUrl })
                        }
                        PictureSelector.create(activity)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideImageEngine.createGlideEngineInstance())
                            .openExternalPreview(0, medias)
                    }
                }
            }
            builder.a(bind.textView)
        }

        return bind.rootLayout
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from f is printed, so teardown still completes.
        binding = null

        try {
            i.u.c.b.f()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancels only while the fragment is attached and still holds a dialog.
        if (isAdded && getDialog() != null) {
            getDialog()!!.cancel()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Applied on every start: MATCH_PARENT width, WRAP_CONTENT height, bottom gravity
                // and a transparent background.
                val params = window.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

}
