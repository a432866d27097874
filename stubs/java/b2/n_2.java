package b2;

// Stands for ExoPlayer's ExoPlaybackException, in a throws clause only.
public class n_2 extends RuntimeException {
}
