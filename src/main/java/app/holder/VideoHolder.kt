/*
 * Looks up the player, the layoutVideo container, the cover image and the play button once per
 * inflated banner_video row, so binding and VideoClickListener can toggle them without searching
 * again.
 */
package app.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.welrelor.solriro.R

class VideoHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {
    var video: xyz.doikki.videoplayer.player.VideoView = view.findViewById(R.id.video_player)
    val layoutVideo: RelativeLayout = view.findViewById(R.id.layout_video)
    val cover: ImageView = view.findViewById(R.id.image_cover)
    val playButton: ImageView = view.findViewById(R.id.iv_play_btn)
}
