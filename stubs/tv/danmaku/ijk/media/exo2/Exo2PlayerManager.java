// Stand-in for GSYVideoPlayer's exo2 module, tv.danmaku.ijk.media.exo2.Exo2PlayerManager (the library can't be had):
// the app names this class as the player kind; the stand-in player (StandardGSYVideoPlayer) always plays
// through Android's VideoView.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
