package app.playback;

import android.view.View;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * Ignores the clicked view and calls start on player's a on each click.
 */
public class PlayButtonListener implements View.OnClickListener {

    public final PrepareView player;

    public PlayButtonListener(PrepareView player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.a.start();
    }
}
