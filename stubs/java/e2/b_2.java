package e2;

import com.google.android.exoplayer2.database.DatabaseProvider;

// Stands for ExoPlayer's DatabaseProvider, held.
public class b_2 {
  public final DatabaseProvider provider;

  public b_2(DatabaseProvider provider) {
    this.provider = provider;
  }
}
