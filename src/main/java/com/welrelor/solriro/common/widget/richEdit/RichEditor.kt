package com.welrelor.solriro.common.widget.richEdit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A rich-text editor: a WebView holding one contenteditable body driven by the small `RE` script
 * below. The page reports its HTML through `re-callback://` and the active styles through
 * `re-state://`; [html] always holds the last HTML known on this side.
 */
@SuppressLint("SetJavaScriptEnabled")
class RichEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    enum class Type {
        BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, ORDEREDLIST, UNORDEREDLIST
    }

    interface OnTextChangeListener {
        fun onTextChange(text: String?)
    }

    interface OnStyleChangeListener {
        fun onStyleChange(text: String?, types: List<Type>)
    }

    private var contents: String? = null
    private var ready = false
    /**
     * Holds scripts sent before the page finished loading, in call order; onPageFinished empties
     * it.
     */
    private val pending = mutableListOf<String>()
    private var textChangeListener: OnTextChangeListener? = null
    private var styleChangeListener: OnStyleChangeListener? = null

    /** The editor's HTML; setting it replaces the whole body. */
    var html: String?
        get() = contents
        set(value) {
            contents = value
            // Uri.encode leaves the apostrophe as is, so it becomes %27 to keep the single-quoted
            // JS string intact; RE.setHtml decodes it with decodeURIComponent. The listener is
            // told at once, even while the script still waits in pending.
            exec("javascript:RE.setHtml('" + Uri.encode(value ?: "").replace("'", "%27") + "');")
            textChangeListener?.onTextChange(value)
        }

    init {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        settings.javaScriptEnabled = true
        webViewClient = EditorClient()
        // The asset base URL lets relative URLs in the page and in inserted HTML resolve against
        // the app's assets.
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "utf-8", null)
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        textChangeListener = listener
    }

    fun setOnDecorationChangeListener(listener: OnStyleChangeListener?) {
        styleChangeListener = listener
    }

    /** Runs one script in the page; scripts sent before the page has loaded wait for it. */
    fun exec(trigger: String) {
        if (ready) {
            // Runs asynchronously, and the null callback drops the script's result.
            evaluateJavascript(trigger, null)
        } else {
            pending.add(trigger)
        }
    }

    /** Draws the known HTML into the page again. */
    fun refresh() {
        exec("javascript:RE.setHtml('" + Uri.encode(contents ?: "").replace("'", "%27") + "');")
    }

    fun focusEditor() {
        requestFocus()
        exec("javascript:RE.focus();")
    }

    fun insertImage(url: String, alt: String) {
        exec("javascript:RE.insertImage('$url', '$alt');")
    }

    fun setPlaceholder(placeholder: String) {
        exec("javascript:RE.setPlaceholder('$placeholder');")
    }

    fun setEditorFontSize(px: Int) {
        exec("javascript:RE.setBaseFontSize('${px}px');")
    }

    fun setEditorFontColor(color: Int) {
        exec("javascript:RE.setBaseTextColor('${cssColor(color)}');")
    }

    fun setEditorBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    private fun cssColor(color: Int) =
        String.format("#%06X", 0xFFFFFF and color).let { if (Color.alpha(color) == 0) "transparent" else it }

    private fun onCallback(url: String) {
        // Replaces the known HTML with what the page reports, without sending it back to the page.
        contents = Uri.decode(url.removePrefix(CALLBACK))
        textChangeListener?.onTextChange(contents)
    }

    private fun onState(url: String) {
        val state = Uri.decode(url.removePrefix(STATE)).uppercase()
        // Keeps each Type whose name appears in the comma list, in enum order: "UNDERLINE,BOLD"
        // gives [BOLD, UNDERLINE]. An empty state splits to [""] and gives none.
        val types = Type.values().filter { state.split(",").contains(it.name) }
        styleChangeListener?.onStyleChange(state, types)
    }

    private inner class EditorClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Set first, so exec calls from here on run directly instead of joining pending.
            ready = true
            // Queued scripts run in the order they were sent, e.g. a setHtml from the html setter
            // runs ahead of a later setPlaceholder.
            pending.forEach { evaluateJavascript(it, null) }
            pending.clear()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: return false
            return when {
                url.startsWith(CALLBACK) -> { onCallback(url); true }
                url.startsWith(STATE) -> { onState(url); true }
                else -> false
            }
        }
    }

    companion object {
        private const val CALLBACK = "re-callback://"
        private const val STATE = "re-state://"
        /**
         * The script keeps RE.editor as the one contenteditable div. Commands (bold, underline,
         * lists, undo, redo, insertImage) go through document.execCommand and then report the new
         * HTML, and style commands also report state. The placeholder shows through the :empty CSS
         * rule.
         */
        private const val PAGE = """<!DOCTYPE html><html><head><meta name="viewport" content="width=device-width,user-scalable=no">
<style>#editor{outline:0;min-height:100%;word-wrap:break-word}#editor:empty:before{content:attr(placeholder);color:#999}img{max-width:100%}</style>
</head><body><div id="editor" contenteditable="true"></div><script>
var RE={};RE.editor=document.getElementById('editor');
RE.callback=function(){window.location.href='re-callback://'+encodeURIComponent(RE.editor.innerHTML);};
RE.state=function(){var s=[];['bold','italic','underline','strikeThrough','insertOrderedList','insertUnorderedList'].forEach(function(c,i){
if(document.queryCommandState(c))s.push(['BOLD','ITALIC','UNDERLINE','STRIKETHROUGH','ORDEREDLIST','UNORDEREDLIST'][i]);});
window.location.href='re-state://'+encodeURIComponent(s.join(','));};
RE.setHtml=function(h){RE.editor.innerHTML=decodeURIComponent(h.replace(/\+/g,'%20'));};
RE.setPlaceholder=function(p){RE.editor.setAttribute('placeholder',p);};
RE.setBaseFontSize=function(s){RE.editor.style.fontSize=s;};RE.setBaseTextColor=function(c){RE.editor.style.color=c;};
RE.focus=function(){RE.editor.focus();};RE.undo=function(){document.execCommand('undo');RE.callback();};
RE.redo=function(){document.execCommand('redo');RE.callback();};
RE.setBold=function(){document.execCommand('bold');RE.callback();RE.state();};
RE.setUnderline=function(){document.execCommand('underline');RE.callback();RE.state();};
RE.setBullets=function(){document.execCommand('insertUnorderedList');RE.callback();RE.state();};
RE.setNumbers=function(){document.execCommand('insertOrderedList');RE.callback();RE.state();};
RE.insertImage=function(u,a){document.execCommand('insertHTML',false,'<img src="'+u+'" alt="'+a+'"/><br/>');RE.callback();};
RE.editor.addEventListener('input',RE.callback);RE.editor.addEventListener('keyup',RE.state);RE.editor.addEventListener('click',RE.state);
</script></body></html>"""
    }
}
