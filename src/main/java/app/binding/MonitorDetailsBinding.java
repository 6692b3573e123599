/*
 * Inflates layout/monitor_details.xml and finds its title bar, VideoView, two ByRecyclerViews,
 * avatar and reply input once in the private constructor, exposing them as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Views of layout/monitor_details.xml (the live camera screen), found once by id.
 */
public final class MonitorDetailsBinding {
    public final View root;
    public final TitleBar titleBar;
    public final VideoView videoPlayer;
    public final ByRecyclerView rvMonitor;
    public final ByRecyclerView rvCommentList;
    public final ImageView ivAvatar;
    public final EditText etPublishReply;

    /**
     * Each lookup's target type comes from the field it is assigned to, so a view of another class
     * throws ClassCastException, while an absent id leaves the field null.
     */
    private MonitorDetailsBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.videoPlayer = root.findViewById(R.id.video_player);
        this.rvMonitor = root.findViewById(R.id.rv_monitor);
        this.rvCommentList = root.findViewById(R.id.rv_comment_list);
        this.ivAvatar = root.findViewById(R.id.iv_avatar);
        this.etPublishReply = root.findViewById(R.id.et_publish_reply);
    }

    /**
     * Inflates with no parent, so the root's XML layout params are applied only once a caller adds
     * it to a container.
     */
    public static MonitorDetailsBinding inflate(LayoutInflater inflater) {
        return new MonitorDetailsBinding(inflater.inflate(R.layout.monitor_details, null, false));
    }
}
