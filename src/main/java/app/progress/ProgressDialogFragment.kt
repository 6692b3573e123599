package app.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentProgressDialogBinding
import com.welrelor.solriro.R
import r.n.a.k

class ProgressDialogFragment : k() {

    /**
     * Read once in onViewCreated; null falls back to R.string.loading, so set it before the view
     * is created.
     */
    var messageResId: Int? = null
    private lateinit var binding: FragmentProgressDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to container; the fragment returns the root itself.
        binding = FragmentProgressDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMessage.setText(getString(messageResId ?: R.string.loading))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
