// Stands in for the host app's video library: player state callbacks and options.
package tv.danmaku.ijk.media.example.widget.media;

public interface IPlayerControl {

    interface OnPlayerStateListener {
        void onCreatePlayer();

        void onPrepared(long duration);

        void onCompletion();

        boolean onError(int what, int extra);

        boolean onInfo(int what, int extra);

        void onSeekComplete();
    }

    class PlayerOptions {

        private final boolean isLive;
        private boolean requestAudioFocus = true;
        private float volume = 1f;

        public PlayerOptions(boolean isLive) {
            this.isLive = isLive;
        }

        public void setIsRequestAudioFocus(boolean requestAudioFocus) {
            this.requestAudioFocus = requestAudioFocus;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }
    }
}
