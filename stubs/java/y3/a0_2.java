package y3;

// Stands for ExoPlayer's HttpDataSource; b_2 for its Factory.
public interface a0_2 {
  interface b_2 extends j_2.a_2 {
  }
}
