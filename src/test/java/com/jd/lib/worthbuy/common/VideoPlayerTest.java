/*
 * Exercises three video views on a live activity: a ListVideoView and an AlbumVideoPlayer added to
 * a bare host's content, and the WorthBuyDetailVideoView inside the new product detail page's
 * list. Each view holds a CustomIjkPlayer as its first child. The tests play that player, change
 * the window's visibility, and read isPlaying and the position to see where playback picks up. The
 * detail tests show that the position survives a window change and a scroll that rebinds the view.
 * They also show that a pause made by a tap is not undone when the window returns.
 */
package com.jd.lib.worthbuy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.video.AlbumVideoPlayer;
import com.jd.lib.worthbuy.video.ListVideoView;
import com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity;
import com.jd.lib.worthbuy.view.view.WorthBuyDetailVideoView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.widget.custom.CustomIjkPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The module's players on the video stand-in: play, pause, and resume where they stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void listAndAlbumPlayersPlayPauseAndResume() {
        BaseActivity activity = Screens.host();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ListVideoView list = new ListVideoView(activity);
        content.addView(list);
        // Screens.idle runs the work the click queued before the player is read.
        list.findViewById(R.id.iv_play).performClick();
        Screens.idle();
        // The player is looked up again after each play, because the view can hold a different
        // child by then.
        CustomIjkPlayer first = (CustomIjkPlayer) list.getChildAt(0);
        assertTrue(first.isPlaying());
        // The position that must survive both the release and the retry below.
        first.seekTo(4000);

        // Leaving the window releases the player and keeps its position for the next play.
        list.dispatchWindowVisibilityChanged(View.GONE);
        assertFalse(first.isPlaying());
        // The release leaves exactly one child, so getChildAt(0) below reads the player made by
        // the next play.
        assertEquals(1, list.getChildCount());
        list.findViewById(R.id.iv_play).performClick();
        Screens.idle();
        CustomIjkPlayer second = (CustomIjkPlayer) list.getChildAt(0);
        assertTrue(second.isPlaying());
        assertEquals(4000, second.getCurrentPosition());

        // Retry after an error plays a new player, from the same position.
        list.findViewById(R.id.ll_error).performClick();
        Screens.idle();
        CustomIjkPlayer retried = (CustomIjkPlayer) list.getChildAt(0);
        // A retry must build a new player object instead of restarting the old one.
        assertNotSame(second, retried);
        assertTrue(retried.isPlaying());
        assertEquals(4000, retried.getCurrentPosition());

        AlbumVideoPlayer album = new AlbumVideoPlayer(activity);
        content.addView(album);
        // Taken before any path is set; the same object is the one that plays below.
        CustomIjkPlayer albumVideo = (CustomIjkPlayer) album.getChildAt(0);
        album.setVideoPath("file:///album.mp4");
        album.startPlayback();
        Screens.idle();
        assertTrue(albumVideo.isPlaying());
        // The cover is hidden once playback has started.
        assertEquals(View.GONE, album.coverView.getVisibility());
        album.pausePlayback();
        assertFalse(albumVideo.isPlaying());
        // No idle here: resuming a paused album player takes effect at once.
        album.startPlayback();
        assertTrue(albumVideo.isPlaying());
    }

    @Test
    public void detailVideoPausesAndResumesAtSavedPosition() {
        Screens.serve("shared");
        Intent intent = Screens.intent(WorthbuyNewProductDetailActivity.class)
                .putExtra("id", "v5").putExtra("srv", "s").putExtra("subPosition", 96);
        WorthbuyNewProductDetailActivity page = Screens.start(intent, WorthbuyNewProductDetailActivity.class).get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        WorthBuyDetailVideoView video = (WorthBuyDetailVideoView) list.findViewById(R.id.video_view);
        CustomIjkPlayer player = (CustomIjkPlayer) video.getChildAt(0);
        assertEquals("file:///pour.mp4", video.getVideoPath());
        video.startVideo();
        // The position the rebound view must report after scrolling.
        video.seekTo(3000L);
        video.dispatchWindowVisibilityChanged(View.GONE);
        assertFalse(player.isPlaying());
        // The window coming back resumes play, because the pause came from the window and not from
        // the user.
        video.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertTrue(player.isPlaying());

        // Scrolled out of the list and back: a new video view opens the clip at the saved position.
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, 400);
        }
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, -400);
        }
        Screens.idle();
        WorthBuyDetailVideoView back = (WorthBuyDetailVideoView) list.findViewById(R.id.video_view);
        assertNotSame(video, back);
        // The old player stays stopped once its view has left the list.
        assertFalse(player.isPlaying());
        // The new view opens at the saved 3000, but does not play until startVideo.
        assertEquals(3000L, back.getCurrentPosition());
        back.startVideo();
        assertTrue(((CustomIjkPlayer) back.getChildAt(0)).isPlaying());
    }

    @Test
    public void detailVideoPausedByTapStaysPausedWhenTheWindowComesBack() {
        Screens.reset("shared");
        Intent intent = Screens.intent(WorthbuyNewProductDetailActivity.class)
                .putExtra("id", "v5").putExtra("srv", "s").putExtra("subPosition", 96);
        WorthbuyNewProductDetailActivity page = Screens.start(intent, WorthbuyNewProductDetailActivity.class).get();
        WorthBuyDetailVideoView video = (WorthBuyDetailVideoView) page.findViewById(R.id.video_view);
        CustomIjkPlayer player = (CustomIjkPlayer) video.getChildAt(0);
        video.startVideo();
        // A tap on the player pauses it, and that pause must hold when the window comes back.
        player.performClick();
        video.dispatchWindowVisibilityChanged(View.GONE);
        video.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertFalse(player.isPlaying());
    }
}
