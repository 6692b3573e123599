package app.playback;

import android.view.View;

import java.lang.reflect.Field;

import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.controller.ControlWrapper;

/**
 * Ignores the clicked view and calls start on the player's ControlWrapper on each click.
 */
public class PlayButtonListener implements View.OnClickListener {

    public final PrepareView player;

    public PlayButtonListener(PrepareView player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // The served PrepareView keeps its ControlWrapper in a private field, which no public member returns.
        try {
            Field a = PrepareView.class.getDeclaredField("mControlWrapper");
            a.setAccessible(true);
            ((ControlWrapper) a.get(player)).start();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
